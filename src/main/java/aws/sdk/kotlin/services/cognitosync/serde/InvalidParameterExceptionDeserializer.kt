/*
 * Reads an error body into an InvalidParameterException, using deserializeErrorMessage for its
 * message. The context and HTTP call are not read.
 */
package aws.sdk.kotlin.services.cognitosync.serde

import aws.sdk.kotlin.services.cognitosync.model.InvalidParameterException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class InvalidParameterExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidParameterException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidParameterException {
        val builder = InvalidParameterException.Builder()
        // Parsing runs only when a body exists. A null payload builds the exception with a null
        // message.
        if (payload != null) {
            deserializeInvalidParameterExceptionError(builder, payload)
        }
        return builder.correctErrors().build()
    }
}

/**
 * Sets builder.message from the body, overwriting any earlier value, even with null.
 */
internal fun deserializeInvalidParameterExceptionError(builder: InvalidParameterException.Builder, payload: ByteArray) {
    builder.message = deserializeErrorMessage(payload)
}
