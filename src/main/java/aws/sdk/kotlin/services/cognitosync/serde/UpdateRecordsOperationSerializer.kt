/*
 * Builds the HTTP request for UpdateRecords as a POST. The URL path carries the pool, identity and
 * dataset. An optional x-amz-Client-Context header is added. The JSON body holds DeviceId,
 * RecordPatches and SyncSessionToken. serialize sets the method, path and header, then calls
 * serializeUpdateRecordsOperationBody for the bytes. Content-Type is added last, and only for a
 * non-empty body.
 */
package aws.sdk.kotlin.services.cognitosync.serde

import aws.sdk.kotlin.services.cognitosync.model.UpdateRecordsRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.headers
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class UpdateRecordsOperationSerializer : HttpSerializer.NonStreaming<UpdateRecordsRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateRecordsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The three checks run before any segment is added, so a null label fails with
            // IllegalArgumentException.
            requireNotNull(input.identityPoolId) { "identityPoolId is bound to the URI and must not be null" }
            requireNotNull(input.identityId) { "identityId is bound to the URI and must not be null" }
            requireNotNull(input.datasetName) { "datasetName is bound to the URI and must not be null" }
            // With identityPoolId "p", identityId "i" and datasetName "d", the path becomes
            // /identitypools/p/identities/i/datasets/d.
            path.encodedSegments {
                add(PercentEncoding.Path.encode("identitypools"))
                add(PercentEncoding.SmithyLabel.encode(input.identityPoolId))
                add(PercentEncoding.Path.encode("identities"))
                add(PercentEncoding.SmithyLabel.encode(input.identityId))
                add(PercentEncoding.Path.encode("datasets"))
                add(PercentEncoding.SmithyLabel.encode(input.datasetName))
            }
        }
        builder.headers {
            // The header is appended only when clientContext is non-null.
            input.clientContext?.let { append("x-amz-Client-Context", it) }
        }
        val payload = serializeUpdateRecordsOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already present instead of replacing it.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

/**
 * Writes only the non-null fields, in descriptor order. For example, a request with only deviceId
 * "x" produces an object holding just DeviceId.
 */
internal fun serializeUpdateRecordsOperationBody(context: ExecutionContext, input: UpdateRecordsRequest): ByteArray {
    val serializer = JsonSerializer()
    val DEVICEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DeviceId"))
    val RECORDPATCHES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("RecordPatches"))
    val SYNCSESSIONTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SyncSessionToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DEVICEID_DESCRIPTOR)
        field(RECORDPATCHES_DESCRIPTOR)
        field(SYNCSESSIONTOKEN_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.deviceId?.let { field(DEVICEID_DESCRIPTOR, it) }
        input.recordPatches?.let {
            listField(RECORDPATCHES_DESCRIPTOR) {
                // Each patch is written in list order through serializeRecordPatchDocument,
                // wrapped by asSdkSerializable.
                for (el0 in it) {
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializeRecordPatchDocument))
                }
            }
        }
        input.syncSessionToken?.let { field(SYNCSESSIONTOKEN_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
