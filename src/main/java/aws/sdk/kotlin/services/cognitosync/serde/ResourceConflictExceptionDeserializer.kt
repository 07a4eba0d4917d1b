/*
 * Builds a ResourceConflictException from an error response body, getting the message from
 * deserializeErrorMessage. The context and call parameters are ignored.
 */
package aws.sdk.kotlin.services.cognitosync.serde

import aws.sdk.kotlin.services.cognitosync.model.ResourceConflictException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ResourceConflictExceptionDeserializer : HttpDeserializer.NonStreaming<ResourceConflictException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ResourceConflictException {
        val builder = ResourceConflictException.Builder()
        // Only a non-null body is parsed. Otherwise the exception is built with a null message.
        if (payload != null) {
            deserializeResourceConflictExceptionError(builder, payload)
        }
        return builder.correctErrors().build()
    }
}

/**
 * Writes the parsed message into the builder, replacing any earlier value, including with null.
 */
internal fun deserializeResourceConflictExceptionError(builder: ResourceConflictException.Builder, payload: ByteArray) {
    builder.message = deserializeErrorMessage(payload)
}
