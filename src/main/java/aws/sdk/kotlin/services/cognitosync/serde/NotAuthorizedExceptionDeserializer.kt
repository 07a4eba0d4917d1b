/*
 * Builds a NotAuthorizedException from a restJson1 error body, and throwListRecordsError uses it
 * when the error code matches. Only the "message" key is read, and all other keys are skipped.
 */
package aws.sdk.kotlin.services.cognitosync.serde

import aws.sdk.kotlin.services.cognitosync.model.NotAuthorizedException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class NotAuthorizedExceptionDeserializer : HttpDeserializer.NonStreaming<NotAuthorizedException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): NotAuthorizedException {
        val builder = NotAuthorizedException.Builder()

        // Without a payload the exception is built with no message set.
        if (payload != null) {
            deserializeNotAuthorizedExceptionError(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}

internal fun deserializeNotAuthorizedExceptionError(builder: NotAuthorizedException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The JSON key is lowercase "message", and the lookup matches it as written.
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Loops until the object ends. Any key other than "message" has its value skipped.
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
