/*
 * Encodes a request built from the group and key arguments, prints its bytes as hex and decodes
 * them again, then does the same for a response holding the UTF-8 value and the parsed
 * queries-per-minute figure.
 */
package garroto

import com.google.protobuf.ByteString

/** Encodes a GetRequest and a GetResponse from the arguments: group key value minuteQps. */
object Example {
  def main(args: Array[String]) {
    // The pattern match throws a MatchError unless exactly four arguments are given.
    val Array(group, key, value, minuteQps) = args
    def hex(bytes: Array[Byte]) = bytes.map("%02x".format(_)).mkString(" ")
    val request = GetRequest(group, key).toByteArray
    println("request bytes: " + hex(request))
    println("request read back: " + GetRequest.defaultInstance.mergeFrom(request))

    val response = GetResponse.defaultInstance.setValue(ByteString.copyFromUtf8(value))
      .setMinuteQps(minuteQps.toDouble).toByteArray
    println("response bytes: " + hex(response))
    val read = GetResponse.defaultInstance.mergeFrom(response)
    println("response read back: value " + read.value.get.toStringUtf8 + ", minuteQps " + read.minuteQps.get)
  }
}
