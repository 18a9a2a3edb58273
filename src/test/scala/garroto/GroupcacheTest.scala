/*
 * Checks the exact protobuf wire bytes that GetRequest and GetResponse produce, and their sizes.
 * Also checks that decoding returns the original message, how unknown and end-group tags are
 * handled, the merge rules and the refusal of cut-short input.
 */
package garroto

import com.google.protobuf.{ByteString, CodedInputStream, ExtensionRegistryLite, InvalidProtocolBufferException}
import org.junit.Assert._
import org.junit.Test

class GroupcacheTest {
  /**
   * Each space-separated pair becomes one byte, and toByte wraps values above 7f, so "f8" gives
   * 248 and then -8.
   */
  def bytes(hex: String): Array[Byte] = hex.split(" ").map(Integer.parseInt(_, 16).toByte)

  @Test def requestEncodesToWireBytesAndReadsBack() {
    val request = GetRequest("users", "alice")
    val encoded = request.toByteArray
    // Tag 0a is field 1 length-delimited (1<<3|2) and tag 12 is field 2, each followed by a length
    // byte and the string's bytes.
    assertArrayEquals(bytes("0a 05 75 73 65 72 73 12 05 61 6c 69 63 65"), encoded)
    // The size is 14: two tags, two length bytes and the 5 bytes of each of the two strings.
    assertEquals(encoded.length, request.getSerializedSize)
    assertEquals(request, GetRequest.defaultInstance.mergeFrom(encoded))
    // an empty group is still written: tag and zero length, 2 bytes
    assertArrayEquals(bytes("0a 00 12 02 61 62"), GetRequest("", "ab").toByteArray)
    assertEquals(6, GetRequest("", "ab").getSerializedSize)
  }

  @Test def requestDecodingSkipsUnknownFieldsAndStopsAtEndGroup() {
    // field 3 as a varint (18 07) is skipped; an end-group tag (1c) ends the message.
    assertEquals(GetRequest("ab", "cd"), GetRequest.defaultInstance.mergeFrom(bytes("0a 02 61 62 18 07 12 02 63 64")))
    val stopped = bytes("0a 02 61 62 1c 12 02 63 64")
    // With a stream, the end-group tag 1c (field 3, wire type 4) ends reading, so the key is never
    // read and stays empty.
    assertEquals(GetRequest("ab", ""), GetRequest.defaultInstance.mergeFrom(
      CodedInputStream.newInstance(stopped), ExtensionRegistryLite.getEmptyRegistry))
    // Decoding a byte array must consume all input, so that same end-group tag is refused.
    try { GetRequest.defaultInstance.mergeFrom(stopped); fail() }
    catch { case _: InvalidProtocolBufferException => }
  }

  @Test def requestMergeTakesBothFieldsFromOther() {
    // The other message sets both fields, so it replaces both.
    assertEquals(GetRequest("g2", "k2"), GetRequest("g1", "k1").mergeFrom(GetRequest("g2", "k2")))
  }

  @Test def responseEncodesSetFieldsOnlyAndReadsBack() {
    val response = GetResponse.defaultInstance.setValue(ByteString.copyFromUtf8("hi")).setMinuteQps(1.5)
    val encoded = response.toByteArray
    // Tag 11 is field 2 as a 64-bit fixed value, here 1.5 as a little-endian IEEE double.
    assertArrayEquals(bytes("0a 02 68 69 11 00 00 00 00 00 00 f8 3f"), encoded)
    assertEquals(encoded.length, response.getSerializedSize)
    assertEquals(response, GetResponse.defaultInstance.mergeFrom(encoded))
    // With the value cleared, only the 9 bytes of minuteQps remain.
    assertArrayEquals(bytes("11 00 00 00 00 00 00 f8 3f"), response.clearValue.toByteArray)
  }

  @Test def responseMergeKeepsFieldsTheInputLacks() {
    val base = GetResponse(Some(ByteString.copyFromUtf8("old")), Some(2.0))
    val qpsOnly = GetResponse(None, Some(3.0))
    // The input has no field 1, so base keeps its value and only minuteQps is replaced.
    assertEquals(GetResponse(base.value, Some(3.0)), base.mergeFrom(qpsOnly.toByteArray))
    assertEquals(GetResponse(base.value, Some(3.0)), base.mergeFrom(qpsOnly))
  }

  @Test(expected = classOf[InvalidProtocolBufferException])
  def truncatedInputIsRefused() {
    // The length byte promises 5 bytes but only 2 follow.
    GetRequest.defaultInstance.mergeFrom(bytes("0a 05 75 73"))
  }
}
