/*
 * Writes a RecordPatch as one JSON object using the keys DeviceLastModifiedDate, Key, Op,
 * SyncCount and Value. It is the write-side counterpart of the record readers in this package.
 */
package aws.sdk.kotlin.services.cognitosync.serde

import aws.sdk.kotlin.services.cognitosync.model.RecordPatch
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.time.TimestampFormat

/**
 * Writes one RecordPatch object into the caller's serializer. Null properties leave their key out,
 * and the device timestamp is written as epoch seconds.
 */
internal fun serializeRecordPatchDocument(serializer: Serializer, input: RecordPatch) {
    val DEVICELASTMODIFIEDDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("DeviceLastModifiedDate"))
    val KEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Key"))
    val OP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Op"))
    val SYNCCOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("SyncCount"))
    val VALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Value"))
    // The object descriptor lists the same five fields. The writes below refer to them by
    // descriptor, not by position.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DEVICELASTMODIFIEDDATE_DESCRIPTOR)
        field(KEY_DESCRIPTOR)
        field(OP_DESCRIPTOR)
        field(SYNCCOUNT_DESCRIPTOR)
        field(VALUE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Keys are written in call order, and only for properties that are set. A patch with just
        // key "k" and op "x" becomes {"Key":"k","Op":"x"}.
        input.deviceLastModifiedDate?.let { field(DEVICELASTMODIFIEDDATE_DESCRIPTOR, it, TimestampFormat.EPOCH_SECONDS) }
        input.key?.let { field(KEY_DESCRIPTOR, it) }
        input.op?.let { field(OP_DESCRIPTOR, it) }
        // The Long is written as a JSON number, so a syncCount of 0 is written and not left out.
        input.syncCount?.let { field(SYNCCOUNT_DESCRIPTOR, it) }
        input.value?.let { field(VALUE_DESCRIPTOR, it) }
    }
}
