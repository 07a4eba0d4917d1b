package aws.sdk.kotlin.services.cognitosync.serde

import aws.sdk.kotlin.services.cognitosync.model.DeleteDatasetResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteDatasetOperationDeserializer : HttpDeserializer.NonStreaming<DeleteDatasetResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteDatasetResponse {
        val response = call.response
        // A non-success status always throws here, because throwDeleteDatasetError returns
        // Nothing. The body below is parsed only for success responses.
        if (!response.status.isSuccess()) {
            throwDeleteDatasetError(context, call, payload)
        }

        val builder = DeleteDatasetResponse.Builder()
        // With no payload, the response is built with dataset unset.
        if (payload != null) {
            deserializeDeleteDatasetOperationBody(builder, payload)
        }
        return builder.correctErrors().build()
    }
}
