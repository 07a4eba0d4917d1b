package aws.sdk.kotlin.services.cognitosync.serde

import aws.sdk.kotlin.services.cognitosync.model.UpdateRecordsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class UpdateRecordsOperationDeserializer : HttpDeserializer.NonStreaming<UpdateRecordsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateRecordsResponse {
        // A non-success status never reaches the builder, because the error function always
        // throws.
        if (!call.response.status.isSuccess()) throwUpdateRecordsError(context, call, payload)

        val builder = UpdateRecordsResponse.Builder()
        // With a null payload, records stays unset and correctErrors still runs before build.
        if (payload != null) deserializeUpdateRecordsOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}
