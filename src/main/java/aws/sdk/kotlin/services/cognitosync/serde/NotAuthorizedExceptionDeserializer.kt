package aws.sdk.kotlin.services.cognitosync.serde

import aws.sdk.kotlin.services.cognitosync.model.NotAuthorizedException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class NotAuthorizedExceptionDeserializer : HttpDeserializer.NonStreaming<NotAuthorizedException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): NotAuthorizedException {
        val builder = NotAuthorizedException.Builder()

        // A response with no body still yields an exception, just without a message.
        if (payload != null) {
            deserializeNotAuthorizedExceptionError(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}
