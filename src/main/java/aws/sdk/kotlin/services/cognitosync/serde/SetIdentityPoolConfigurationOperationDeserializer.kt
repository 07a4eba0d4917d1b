package aws.sdk.kotlin.services.cognitosync.serde

import aws.sdk.kotlin.services.cognitosync.model.SetIdentityPoolConfigurationResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class SetIdentityPoolConfigurationOperationDeserializer : HttpDeserializer.NonStreaming<SetIdentityPoolConfigurationResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): SetIdentityPoolConfigurationResponse {
        // Non-success statuses never reach the builder, because the error helper always throws.
        if (!call.response.status.isSuccess()) {
            throwSetIdentityPoolConfigurationError(context, call, payload)
        }

        val builder = SetIdentityPoolConfigurationResponse.Builder()
        // With no payload, every response field stays unset.
        if (payload != null) {
            deserializeSetIdentityPoolConfigurationOperationBody(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}
