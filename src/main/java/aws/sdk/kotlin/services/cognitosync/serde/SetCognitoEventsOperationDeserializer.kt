/*
 * Turns the HTTP response of the SetCognitoEvents call into its result: a 2xx status ends with
 * Unit, and any other status goes to throwSetCognitoEventsError, which never returns. That
 * function reads the error code from the headers and payload, picks a modeled exception for five
 * codes or falls back to CognitoSyncException, then attaches error metadata and throws.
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
class SetCognitoEventsOperationDeserializer : HttpDeserializer.NonStreaming<Unit> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?) {
        if (!call.response.status.isSuccess()) {
            throwSetCognitoEventsError(context, call, payload)
        }
    }
}

internal fun throwSetCognitoEventsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload is attached to a copy of the response so the per-code deserializers and the
    // error metadata see the same bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // A body that cannot be parsed still becomes a CognitoSyncException that keeps the parse
        // error as its cause, and its metadata gets no error details.
        val err = CognitoSyncException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(err, wrappedCall.response, null)
        throw err
    }

    // For example, the code "InvalidConfigurationException" is not listed here, so it becomes a
    // plain CognitoSyncException carrying the body's message.
    val ex = when (errorDetails.code) {
        "NotAuthorizedException" -> NotAuthorizedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalErrorException" -> InternalErrorExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CognitoSyncException(errorDetails.message)
    }
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}
