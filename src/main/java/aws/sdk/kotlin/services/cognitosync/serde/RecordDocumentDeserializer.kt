/*
 * Maps one JSON record object onto Record. It reads two timestamps as epoch seconds, a Long sync
 * count and three strings, and skips any key not listed.
 */
package aws.sdk.kotlin.services.cognitosync.serde

import aws.sdk.kotlin.services.cognitosync.model.Record
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

/**
 * Reads one Record object from the caller's deserializer, like deserializeDatasetDocument.
 */
fun deserializeRecordDocument(deserializer: Deserializer): Record {
    val builder = Record.Builder()
    // The descriptors are rebuilt on every call. Their SerialKind describes the field, while the
    // actual read is chosen by the matching branch below.
    val DEVICELASTMODIFIEDDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("DeviceLastModifiedDate"))
    val KEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Key"))
    val LASTMODIFIEDBY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("LastModifiedBy"))
    val LASTMODIFIEDDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("LastModifiedDate"))
    val SYNCCOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("SyncCount"))
    val VALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Value"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DEVICELASTMODIFIEDDATE_DESCRIPTOR)
        field(KEY_DESCRIPTOR)
        field(LASTMODIFIEDBY_DESCRIPTOR)
        field(LASTMODIFIEDDATE_DESCRIPTOR)
        field(SYNCCOUNT_DESCRIPTOR)
        field(VALUE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Epoch seconds means a value of 90 is read as one and a half minutes after the
                // epoch. The same format is used for LastModifiedDate.
                DEVICELASTMODIFIEDDATE_DESCRIPTOR.index -> builder.deviceLastModifiedDate = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                KEY_DESCRIPTOR.index -> builder.key = deserializeString()
                LASTMODIFIEDBY_DESCRIPTOR.index -> builder.lastModifiedBy = deserializeString()
                LASTMODIFIEDDATE_DESCRIPTOR.index -> builder.lastModifiedDate = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                // Read as a Long to match the property, so sync counts above the Int range still
                // fit.
                SYNCCOUNT_DESCRIPTOR.index -> builder.syncCount = deserializeLong()
                VALUE_DESCRIPTOR.index -> builder.value = deserializeString()
                // The end of the object is reported as null, which stops the loop. Each key that
                // was not matched is consumed by skipValue, so the reader stays aligned for the
                // next key.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Properties whose keys never appeared stay null in the returned Record. A repeated key keeps
    // only its last value.
    return builder.correctErrors().build()
}
