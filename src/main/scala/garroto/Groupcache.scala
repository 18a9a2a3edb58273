/*
 * Protobuf messages for a cache lookup: GetRequest carries a group and a key, and GetResponse
 * carries an optional byte payload and an optional double. Each immutable case class is also its
 * own builder, so build, buildPartial and toBuilder return the same instance and setters return
 * copies. Serialization computes the size and writes fields through CodedOutputStream, and parsing
 * reads tags from CodedInputStream until tag 0, skipping unknown fields. The companion objects
 * hold the field numbers and a shared default instance.
 */
package garroto

import net.sandrogrzicic.scalabuff._
import com.google.protobuf.{ByteString, CodedInputStream, CodedOutputStream, ExtensionRegistryLite}
import com.google.protobuf.CodedOutputStream._

final case class GetRequest(
               group: String = "",
               key: String = ""
      ) extends com.google.protobuf.GeneratedMessageLite with com.google.protobuf.MessageLite.Builder with Message[GetRequest] {
  /**
   * Cached because the instance is immutable. Both strings are counted and written even when
   * empty, so a default request still serializes two fields.
   */
  lazy val getSerializedSize = {
    var __size = 0
    __size += computeStringSize(GetRequest.GROUP_FIELD_NUMBER, this.group)
    __size += computeStringSize(GetRequest.KEY_FIELD_NUMBER, this.key)
    __size
  }
  def writeTo(output: CodedOutputStream) {
    output.writeString(GetRequest.GROUP_FIELD_NUMBER, this.group)
    output.writeString(GetRequest.KEY_FIELD_NUMBER, this.key)
  }
  /**
   * A tag is the field number shifted left three bits, or'ed with the wire type: 10 is field 1 and
   * 18 is field 2, both length-delimited. Tag 0 means the input has ended.
   */
  def mergeFrom(in: CodedInputStream, extensionRegistry: ExtensionRegistryLite): GetRequest = {
    var __group = ""
    var __key = ""
    var done = false
    while (!done) {
      in.readTag match {
        case 0 =>
          done = true
        case 10 =>
          __group = in.readString()
        case 18 =>
          __key = in.readString()
        case default =>
          // skipField returns false on an end-group tag, which also ends the loop.
          if (!in.skipField(default)) {
            done = true
          }
      }
    }
    GetRequest(
        group = __group,
        key = __key
    )
  }
  /**
   * Takes both fields from m, since the strings carry no presence flag.
   */
  def mergeFrom(m: GetRequest): GetRequest = {
      new GetRequest(
        group = m.group
      , key = m.key
    )
  }
  def getDefaultInstanceForType() = GetRequest.defaultInstance
  def clear() = getDefaultInstanceForType
  def isInitialized(): Boolean = {
    return true
  }
  def build() = this
  def buildPartial() = this
  def newBuilderForType() = this
  def toBuilder() = this
}
object GetRequest {
  val defaultInstance = new GetRequest()
  def getDefaultInstance(): GetRequest = defaultInstance
  val GROUP_FIELD_NUMBER = 1
  val KEY_FIELD_NUMBER = 2
}

final case class GetResponse(
               value: Option[ByteString] = None,
               minuteQps: Option[Double] = None
      ) extends com.google.protobuf.GeneratedMessageLite with com.google.protobuf.MessageLite.Builder with Message[GetResponse] {
  lazy val getSerializedSize = {
    var __size = 0
    if (this.value.isDefined) { __size += computeBytesSize(GetResponse.VALUE_FIELD_NUMBER, this.value.get) }
    if (this.minuteQps.isDefined) { __size += computeDoubleSize(GetResponse.MINUTE_QPS_FIELD_NUMBER, this.minuteQps.get) }
    __size
  }
  /**
   * Returns a modified copy and leaves this instance unchanged.
   */
  def setValue(_f: ByteString) = copy(value = _anyToOption(_f))
  def setMinuteQps(_f: Double) = copy(minuteQps = _anyToOption(_f))
  def clearValue = copy(value = None)
  def clearMinuteQps = copy(minuteQps = None)
  def writeTo(output: CodedOutputStream) {
    if (value.isDefined) { output.writeBytes(GetResponse.VALUE_FIELD_NUMBER, value.get) }
    if (minuteQps.isDefined) { output.writeDouble(GetResponse.MINUTE_QPS_FIELD_NUMBER, minuteQps.get) }
  }
  /**
   * Starts from this instance's values, so any field missing from the input keeps its current
   * value.
   */
  def mergeFrom(in: CodedInputStream, extensionRegistry: ExtensionRegistryLite): GetResponse = {
    var __value = this.value
    var __minuteQps = this.minuteQps
    var done = false
    while (!done) {
      in.readTag match {
        case 0 =>
          done = true
        case 10 =>
          __value = _anyToOption(in.readBytes())
        // 17 is field 2 shifted left three bits, or'ed with wire type 1, the fixed 64-bit encoding
        // of a double.
        case 17 =>
          __minuteQps = _anyToOption(in.readDouble())
        case default =>
          if (!in.skipField(default)) {
            done = true
          }
      }
    }
    GetResponse(
        value = __value
      , minuteQps = __minuteQps
    )
  }
  /**
   * Fields that are set in m win; unset ones fall back to this instance, so merging an empty
   * response changes nothing.
   */
  def mergeFrom(m: GetResponse): GetResponse = {
      new GetResponse(
        value = m.value.orElse(value)
      , minuteQps = m.minuteQps.orElse(minuteQps)
    )
  }
  def getDefaultInstanceForType() = GetResponse.defaultInstance
  def clear() = getDefaultInstanceForType
  def isInitialized(): Boolean = {
    return true
  }
  def build() = this
  def buildPartial() = this
  def newBuilderForType() = this
  def toBuilder() = this
}
object GetResponse {
  val defaultInstance = new GetResponse()
  def getDefaultInstance(): GetResponse = defaultInstance
  val VALUE_FIELD_NUMBER = 1
  val MINUTE_QPS_FIELD_NUMBER = 2
}

object Groupcache {
  /**
   * Neither message declares extensions, so there is nothing to register.
   */
  def registerAllExtensions(registry: ExtensionRegistryLite) {
  }
}
