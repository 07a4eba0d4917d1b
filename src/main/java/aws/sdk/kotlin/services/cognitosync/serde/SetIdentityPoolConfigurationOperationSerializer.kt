/*
 * Builds the POST request for SetIdentityPoolConfiguration: the identity pool id goes into the URL
 * path as identitypools/{id}/configuration, and the JSON body carries two optional nested objects.
 * serializeSetIdentityPoolConfigurationOperationBody writes the top-level object and passes each
 * non-null nested value to its private helper, serializeCognitoStreamsDocument or
 * serializePushSyncDocument. Each helper writes into the same serializer, so the nested objects
 * appear in place inside the outer object. Within every object, a null property omits its key.
 */
package aws.sdk.kotlin.services.cognitosync.serde

import aws.sdk.kotlin.services.cognitosync.model.CognitoStreams
import aws.sdk.kotlin.services.cognitosync.model.PushSync
import aws.sdk.kotlin.services.cognitosync.model.SetIdentityPoolConfigurationRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class SetIdentityPoolConfigurationOperationSerializer : HttpSerializer.NonStreaming<SetIdentityPoolConfigurationRequest> {
    override fun serialize(context: ExecutionContext, input: SetIdentityPoolConfigurationRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url {
            // Fails with IllegalArgumentException before the path is built; the smart cast makes
            // the id non-null for the encode call below.
            requireNotNull(input.identityPoolId) { "identityPoolId is bound to the URI and must not be null" }
            path.encodedSegments {
                add(PercentEncoding.Path.encode("identitypools"))
                // The id uses label encoding, unlike the Path encoding of the fixed segments.
                add(PercentEncoding.SmithyLabel.encode(input.identityPoolId))
                add(PercentEncoding.Path.encode("configuration"))
            }
        }
        body = HttpBody.fromBytes(serializeSetIdentityPoolConfigurationOperationBody(context, input))
        if (body !is HttpBody.Empty) {
            // An existing Content-Type header is kept; one is only added when missing and the body
            // is non-empty.
            headers.setMissing("Content-Type", "application/json")
        }
    }
}

/**
 * PushSync and CognitoStreams go into the JSON body as nested objects, because identityPoolId is
 * sent in the URI path. A null one leaves its key out.
 */
internal fun serializeSetIdentityPoolConfigurationOperationBody(context: ExecutionContext, input: SetIdentityPoolConfigurationRequest): ByteArray {
    val serializer = JsonSerializer()
    val cognitoStreamsDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("CognitoStreams"))
    val pushSyncDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("PushSync"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(cognitoStreamsDescriptor)
        field(pushSyncDescriptor)
    }
    serializer.serializeStruct(objDescriptor) {
        // The function reference receives the same serializer, so the helper's struct is written
        // as the value of the CognitoStreams key.
        input.cognitoStreams?.let { field(cognitoStreamsDescriptor, it, ::serializeCognitoStreamsDocument) }
        input.pushSync?.let { field(pushSyncDescriptor, it, ::serializePushSyncDocument) }
    }
    return serializer.toByteArray()
}

/**
 * Writes up to three string fields; with roleArn "r", streamName null and streamingStatus "s", the
 * output is {"RoleArn":"r","StreamingStatus":"s"}.
 */
private fun serializeCognitoStreamsDocument(serializer: Serializer, input: CognitoStreams) {
    val roleArnDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("RoleArn"))
    val streamNameDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamName"))
    val streamingStatusDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamingStatus"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(roleArnDescriptor)
        field(streamNameDescriptor)
        field(streamingStatusDescriptor)
    }
    serializer.serializeStruct(objDescriptor) {
        input.roleArn?.let { field(roleArnDescriptor, it) }
        input.streamName?.let { field(streamNameDescriptor, it) }
        input.streamingStatus?.let { field(streamingStatusDescriptor, it) }
    }
}

/**
 * ApplicationArns is written as a JSON array of strings in list order; an empty list gives []
 * while a null list drops the key.
 */
private fun serializePushSyncDocument(serializer: Serializer, input: PushSync) {
    val applicationArnsDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ApplicationArns"))
    val roleArnDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("RoleArn"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(applicationArnsDescriptor)
        field(roleArnDescriptor)
    }
    serializer.serializeStruct(objDescriptor) {
        input.applicationArns?.let {
            listField(applicationArnsDescriptor) {
                for (el0 in it) {
                    serializeString(el0)
                }
            }
        }
        // RoleArn is written after the array and omitted when null.
        input.roleArn?.let { field(roleArnDescriptor, it) }
    }
}
