package aws.sdk.kotlin.services.cognitosync.serde

import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * The operation has no output, so a success response returns Unit.
 */
class SetCognitoEventsOperationDeserializer : HttpDeserializer.NonStreaming<Unit> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?) {
        if (!call.response.status.isSuccess()) {
            throwSetCognitoEventsError(context, call, payload)
        }
    }
}
