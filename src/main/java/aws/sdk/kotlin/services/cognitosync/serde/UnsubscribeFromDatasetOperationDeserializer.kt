/*
 * Turns the HTTP response of the UnsubscribeFromDataset call into its result: a 2xx status yields
 * Unit, and anything else is handed to throwUnsubscribeFromDatasetError, which always throws. That
 * function parses the restJson1 error code, maps six codes to their modeled exceptions or
 * otherwise builds a base CognitoSyncException, and sets the error metadata before throwing.
 */
package aws.sdk.kotlin.services.cognitosync.serde

import aws.sdk.kotlin.services.cognitosync.model.CognitoSyncException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * The operation has no output, so a success response returns Unit.
 */
class UnsubscribeFromDatasetOperationDeserializer : HttpDeserializer.NonStreaming<Unit> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?) {
        if (!call.response.status.isSuccess()) {
            throwUnsubscribeFromDatasetError(context, call, payload)
        }
    }
}

internal fun throwUnsubscribeFromDatasetError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?,
): Nothing {
    // The copied call carries the payload in its response, because the per-code deserializers
    // receive the call as well as the raw bytes.
    val payloadResponse = call.response.withPayload(payload)
    val payloadCall = call.copy(response = payloadResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // The parse failure is rethrown as the service's base exception with the original cause,
        // and its metadata is set from the response alone because no code or message is known.
        throw CognitoSyncException("Failed to parse response as 'restJson1' error", ex).also { setAseErrorMetadata(it, payloadCall.response, null) }
    }
    // Unlike SetCognitoEvents, this mapping models InvalidConfigurationException. For example, the
    // code "ResourceNotFoundException" selects its deserializer, while an unlisted code keeps only
    // errorDetails.message.
    val ex = when (errorDetails.code) {
        "InternalErrorException" -> InternalErrorExceptionDeserializer().deserialize(context, payloadCall, payload)
        "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, payloadCall, payload)
        "InvalidConfigurationException" -> InvalidConfigurationExceptionDeserializer().deserialize(context, payloadCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, payloadCall, payload)
        "NotAuthorizedException" -> NotAuthorizedExceptionDeserializer().deserialize(context, payloadCall, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, payloadCall, payload)
        else -> CognitoSyncException(errorDetails.message)
    }
    // Metadata is set after the exception is chosen, so every branch, modeled or fallback, carries
    // the parsed error details.
    setAseErrorMetadata(ex, payloadResponse, errorDetails)

    throw ex
}
