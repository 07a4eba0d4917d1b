/*
 * Reads one Dataset object from a Deserializer the caller already holds, so it can serve a nested
 * member such as the Dataset field of a response body. Seven members are matched by their JSON
 * names: two timestamps in epoch seconds, two longs and three strings. Unmatched members are
 * skipped, and the filled builder goes through correctErrors before build.
 */
package aws.sdk.kotlin.services.cognitosync.serde

import aws.sdk.kotlin.services.cognitosync.model.Dataset
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

fun deserializeDatasetDocument(deserializer: Deserializer): Dataset {
    val builder = Dataset.Builder()
    // Timestamps are read as EPOCH_SECONDS, so a CreationDate of 1700000000 becomes the Instant
    // 1700000000 seconds after the Unix epoch.
    val CREATIONDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreationDate"))
    val DATASTORAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("DataStorage"))
    val DATASETNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DatasetName"))
    val IDENTITYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("IdentityId"))
    val LASTMODIFIEDBY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("LastModifiedBy"))
    val LASTMODIFIEDDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("LastModifiedDate"))
    val NUMRECORDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("NumRecords"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CREATIONDATE_DESCRIPTOR)
        field(DATASTORAGE_DESCRIPTOR)
        field(DATASETNAME_DESCRIPTOR)
        field(IDENTITYID_DESCRIPTOR)
        field(LASTMODIFIEDBY_DESCRIPTOR)
        field(LASTMODIFIEDDATE_DESCRIPTOR)
        field(NUMRECORDS_DESCRIPTOR)
    }
    // The struct is read from the passed-in deserializer, so when this returns the caller's cursor
    // sits after the Dataset object.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Members may arrive in any order; each is routed by comparing the returned index with
            // the descriptor indices, and a repeated member overwrites the earlier value in the
            // builder.
            when (findNextFieldIndex()) {
                CREATIONDATE_DESCRIPTOR.index -> builder.creationDate = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                DATASTORAGE_DESCRIPTOR.index -> builder.dataStorage = deserializeLong()
                DATASETNAME_DESCRIPTOR.index -> builder.datasetName = deserializeString()
                IDENTITYID_DESCRIPTOR.index -> builder.identityId = deserializeString()
                LASTMODIFIEDBY_DESCRIPTOR.index -> builder.lastModifiedBy = deserializeString()
                LASTMODIFIEDDATE_DESCRIPTOR.index -> builder.lastModifiedDate = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                NUMRECORDS_DESCRIPTOR.index -> builder.numRecords = deserializeLong()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.correctErrors().build()
}
