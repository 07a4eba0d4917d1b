/*
 * Turns a SetIdentityPoolConfiguration HTTP response into a response object, or throws. A
 * non-success status goes to throwSetIdentityPoolConfigurationError, which never returns. It reads
 * the error code and maps it to one of six typed exceptions or to the base CognitoSyncException.
 * On success, deserializeSetIdentityPoolConfigurationOperationBody fills the builder field by
 * field from the JSON body, and then correctErrors and build run in that order.
 */
package aws.sdk.kotlin.services.cognitosync.serde

import aws.sdk.kotlin.services.cognitosync.model.CognitoSyncException
import aws.sdk.kotlin.services.cognitosync.model.SetIdentityPoolConfigurationResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class SetIdentityPoolConfigurationOperationDeserializer : HttpDeserializer.NonStreaming<SetIdentityPoolConfigurationResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): SetIdentityPoolConfigurationResponse {
        // The error function returns Nothing, so everything below runs only for a success status.
        if (!call.response.status.isSuccess()) {
            throwSetIdentityPoolConfigurationError(context, call, payload)
        }

        val builder = SetIdentityPoolConfigurationResponse.Builder()
        // With no payload the builder keeps its defaults and is still built.
        if (payload != null) {
            deserializeSetIdentityPoolConfigurationOperationBody(builder, payload)
        }

        // Runs on every success path, whether or not a body was read.
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwSetIdentityPoolConfigurationError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // Wraps the response around the payload bytes that were already read, so the per-error
    // deserializers and the metadata step can still see the body.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        // Parses the error details from the original headers and payload.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error body cannot be parsed, the parse failure becomes the cause of a generic
        // CognitoSyncException, and no error details are attached.
        val err = CognitoSyncException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(err, wrappedCall.response, null)
        throw err
    }

    // The code must match one of the six names exactly; any other code, for example
    // "LimitExceededException", falls to else and yields a base CognitoSyncException carrying the
    // service's message.
    val ex = when (errorDetails.code) {
        "ConcurrentModificationException" -> ConcurrentModificationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotAuthorizedException" -> NotAuthorizedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalErrorException" -> InternalErrorExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CognitoSyncException(errorDetails.message)
    }
    // Error metadata is attached to whichever exception was chosen, just before it is thrown.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeSetIdentityPoolConfigurationOperationBody(builder: SetIdentityPoolConfigurationResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val cognitoStreamsDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("CognitoStreams"))
    val identityPoolIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("IdentityPoolId"))
    val pushSyncDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("PushSync"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(cognitoStreamsDescriptor)
        field(identityPoolIdDescriptor)
        field(pushSyncDescriptor)
    }
    deserializer.deserializeStruct(objDescriptor) {
        // Reads fields until findNextFieldIndex returns null at the end of the object; keys not in
        // objDescriptor are skipped, so they do not fail parsing.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // The nested objects are read by helpers that share this deserializer and continue
                // from its current position.
                cognitoStreamsDescriptor.index -> builder.cognitoStreams = deserializeCognitoStreamsDocument(deserializer)
                identityPoolIdDescriptor.index -> builder.identityPoolId = deserializeString()
                pushSyncDescriptor.index -> builder.pushSync = deserializePushSyncDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
