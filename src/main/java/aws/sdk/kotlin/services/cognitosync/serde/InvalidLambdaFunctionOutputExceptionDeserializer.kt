/*
 * Produces an InvalidLambdaFunctionOutputException from an error body, taking its message from
 * deserializeErrorMessage. Only the payload is used; context and call are unused.
 */
package aws.sdk.kotlin.services.cognitosync.serde

import aws.sdk.kotlin.services.cognitosync.model.InvalidLambdaFunctionOutputException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class InvalidLambdaFunctionOutputExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidLambdaFunctionOutputException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidLambdaFunctionOutputException {
        val builder = InvalidLambdaFunctionOutputException.Builder()
        // With no body, parsing is skipped and the resulting exception's message is null rather
        // than an empty string.
        if (payload != null) {
            deserializeInvalidLambdaFunctionOutputExceptionError(builder, payload)
        }
        return builder.correctErrors().build()
    }
}

/**
 * Assigns the parsed message directly. A body without the "message" key leaves builder.message
 * null.
 */
internal fun deserializeInvalidLambdaFunctionOutputExceptionError(builder: InvalidLambdaFunctionOutputException.Builder, payload: ByteArray) {
    builder.message = deserializeErrorMessage(payload)
}
