/*
 * Turns a DeleteDataset HTTP response into a DeleteDatasetResponse or a thrown exception. A
 * non-success status sends control to throwDeleteDatasetError, which returns Nothing, so the body
 * is parsed as a response only for successful statuses. That function reads the error code and
 * message, picks a per-code exception deserializer or falls back to CognitoSyncException, attaches
 * error metadata and throws. A successful body's Dataset member is handed to
 * deserializeDatasetDocument on the same JsonDeserializer.
 */
package aws.sdk.kotlin.services.cognitosync.serde

import aws.sdk.kotlin.services.cognitosync.model.CognitoSyncException
import aws.sdk.kotlin.services.cognitosync.model.DeleteDatasetResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class DeleteDatasetOperationDeserializer : HttpDeserializer.NonStreaming<DeleteDatasetResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteDatasetResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwDeleteDatasetError(context, call, payload)
        }

        val builder = DeleteDatasetResponse.Builder()
        // A missing body gives a response whose dataset stays unset.
        if (payload != null) {
            deserializeDeleteDatasetOperationBody(builder, payload)
        }
        return builder.correctErrors().build()
    }
}

internal fun throwDeleteDatasetError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    // The copied call carries the byte payload in its response, so the chosen error deserializer
    // and the metadata see the same body.
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error body cannot be parsed, a generic CognitoSyncException wrapping the cause is
        // thrown, with metadata set but no error details.
        val e = CognitoSyncException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(e, wrappedCall.response, null)
        throw e
    }

    // For example, code ResourceNotFoundException picks its deserializer; any unlisted code,
    // ConcurrentModificationException included, gives null and so a plain CognitoSyncException
    // carrying the parsed message.
    val deserializer = when (errorDetails.code) {
        "NotAuthorizedException" -> NotAuthorizedExceptionDeserializer()
        "ResourceConflictException" -> ResourceConflictExceptionDeserializer()
        "InternalErrorException" -> InternalErrorExceptionDeserializer()
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer()
        "InvalidParameterException" -> InvalidParameterExceptionDeserializer()
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer()
        else -> null
    }

    val e = when (deserializer) {
        null -> CognitoSyncException(errorDetails.message)
        else -> deserializer.deserialize(context, wrappedCall, payload)
    }
    setAseErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}

internal fun deserializeDeleteDatasetOperationBody(builder: DeleteDatasetResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    val DATASET_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Dataset"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DATASET_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The nested read shares this deserializer, so it consumes the whole Dataset
                // object before the loop looks for the next member.
                DATASET_DESCRIPTOR.index -> builder.dataset = deserializeDatasetDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
