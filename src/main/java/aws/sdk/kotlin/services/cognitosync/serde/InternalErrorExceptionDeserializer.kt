/*
 * Builds an InternalErrorException from an error response body by reading its message through
 * deserializeErrorMessage. Neither context nor call is consulted.
 */
package aws.sdk.kotlin.services.cognitosync.serde

import aws.sdk.kotlin.services.cognitosync.model.InternalErrorException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class InternalErrorExceptionDeserializer : HttpDeserializer.NonStreaming<InternalErrorException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InternalErrorException {
        val builder = InternalErrorException.Builder()
        // When there is no body, the helper is not called and the exception's message stays null.
        if (payload != null) {
            deserializeInternalErrorExceptionError(builder, payload)
        }
        return builder.correctErrors().build()
    }
}

/**
 * Replaces any message already on the builder, including with null when the body lacks the key.
 */
internal fun deserializeInternalErrorExceptionError(builder: InternalErrorException.Builder, payload: ByteArray) {
    builder.message = deserializeErrorMessage(payload)
}
