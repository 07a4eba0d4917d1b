/*
 * Builds a TooManyRequestsException from an error response: a fresh builder gets its message from
 * the JSON body when a payload exists, and the built exception is returned. The operation error
 * dispatchers call it when the parsed error code matches this name.
 */
package aws.sdk.kotlin.services.cognitosync.serde

import aws.sdk.kotlin.services.cognitosync.model.TooManyRequestsException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class TooManyRequestsExceptionDeserializer : HttpDeserializer.NonStreaming<TooManyRequestsException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): TooManyRequestsException {
        val builder = TooManyRequestsException.Builder()
        // A null payload leaves the message unset, and the exception is still built and returned.
        if (payload != null) {
            deserializeTooManyRequestsExceptionError(builder, payload)
        }
        return builder.correctErrors().build()
    }
}

internal fun deserializeTooManyRequestsExceptionError(builder: TooManyRequestsException.Builder, payload: ByteArray) {
    builder.message = deserializeErrorMessage(payload)
}
