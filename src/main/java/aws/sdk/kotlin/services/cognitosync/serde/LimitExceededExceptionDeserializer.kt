/*
 * Builds a LimitExceededException from an error body, reading the message with
 * deserializeErrorMessage. The context and call are not used.
 */
package aws.sdk.kotlin.services.cognitosync.serde

import aws.sdk.kotlin.services.cognitosync.model.LimitExceededException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class LimitExceededExceptionDeserializer : HttpDeserializer.NonStreaming<LimitExceededException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): LimitExceededException {
        val builder = LimitExceededException.Builder()
        // If the payload is null, nothing is parsed and the message remains null.
        if (payload != null) {
            deserializeLimitExceededExceptionError(builder, payload)
        }
        return builder.correctErrors().build()
    }
}

/**
 * Overwrites the builder's message with the parsed value, which may be null.
 */
internal fun deserializeLimitExceededExceptionError(builder: LimitExceededException.Builder, payload: ByteArray) {
    builder.message = deserializeErrorMessage(payload)
}
