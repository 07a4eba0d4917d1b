package aws.sdk.kotlin.services.cognitosync.serde

import aws.sdk.kotlin.services.cognitosync.model.UpdateRecordsRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeUpdateRecordsOperationBody(context: ExecutionContext, input: UpdateRecordsRequest): ByteArray {
    val serializer = JsonSerializer()
    // The JsonSerialName values are the exact keys written to the body.
    val DEVICEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DeviceId"))
    val RECORDPATCHES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("RecordPatches"))
    val SYNCSESSIONTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SyncSessionToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DEVICEID_DESCRIPTOR)
        field(RECORDPATCHES_DESCRIPTOR)
        field(SYNCSESSIONTOKEN_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null properties are skipped, so an absent field leaves its key out of the JSON instead
        // of writing null.
        input.deviceId?.let { field(DEVICEID_DESCRIPTOR, it) }
        // Only a null list is omitted; an empty list still writes "RecordPatches": [].
        input.recordPatches?.let {
            listField(RECORDPATCHES_DESCRIPTOR) {
                // Patches keep their list order, each written by serializeRecordPatchDocument.
                for (el0 in it) {
                    serializeSdkSerializable(el0.asSdkSerializable(::serializeRecordPatchDocument))
                }
            }
        }
        input.syncSessionToken?.let { field(SYNCSESSIONTOKEN_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
