/*
 * Turns an error body into an InvalidConfigurationException whose message comes from
 * deserializeErrorMessage. The execution context and HTTP call are ignored.
 */
package aws.sdk.kotlin.services.cognitosync.serde

import aws.sdk.kotlin.services.cognitosync.model.InvalidConfigurationException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class InvalidConfigurationExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidConfigurationException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidConfigurationException {
        val builder = InvalidConfigurationException.Builder()
        // A null payload skips parsing entirely, producing an exception with a null message.
        if (payload != null) {
            deserializeInvalidConfigurationExceptionError(builder, payload)
        }
        return builder.correctErrors().build()
    }
}

/**
 * Overwrites builder.message. If the body has no "message" key, that overwrite sets it to null.
 */
internal fun deserializeInvalidConfigurationExceptionError(builder: InvalidConfigurationException.Builder, payload: ByteArray) {
    builder.message = deserializeErrorMessage(payload)
}
