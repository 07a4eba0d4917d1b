/*
 * Converts an error body into a LambdaThrottledException whose message is parsed by
 * deserializeErrorMessage. The context and call arguments go unused.
 */
package aws.sdk.kotlin.services.cognitosync.serde

import aws.sdk.kotlin.services.cognitosync.model.LambdaThrottledException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class LambdaThrottledExceptionDeserializer : HttpDeserializer.NonStreaming<LambdaThrottledException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): LambdaThrottledException {
        val builder = LambdaThrottledException.Builder()
        // A missing body bypasses parsing, so the exception is returned with its message still
        // null.
        if (payload != null) {
            deserializeLambdaThrottledExceptionError(builder, payload)
        }
        return builder.correctErrors().build()
    }
}

/**
 * Copies the parsed message onto the builder. If the key is absent, the message is set to null.
 */
internal fun deserializeLambdaThrottledExceptionError(builder: LambdaThrottledException.Builder, payload: ByteArray) {
    builder.message = deserializeErrorMessage(payload)
}
