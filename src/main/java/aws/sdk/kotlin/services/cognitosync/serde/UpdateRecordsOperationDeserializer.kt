/*
 * Turns the HTTP response of UpdateRecords into an UpdateRecordsResponse, or throws. deserialize
 * checks the status first and hands any non-success response to throwUpdateRecordsError. That
 * function reads the restJson1 error details, maps the error code to one of nine exception
 * deserializers, attaches error metadata and throws. A success body goes to
 * deserializeUpdateRecordsOperationBody, which fills only the Records list on the builder and
 * skips every other JSON field.
 */
package aws.sdk.kotlin.services.cognitosync.serde

import aws.sdk.kotlin.services.cognitosync.model.CognitoSyncException
import aws.sdk.kotlin.services.cognitosync.model.Record
import aws.sdk.kotlin.services.cognitosync.model.UpdateRecordsResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class UpdateRecordsOperationDeserializer : HttpDeserializer.NonStreaming<UpdateRecordsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateRecordsResponse {
        // throwUpdateRecordsError returns Nothing, so the builder code below runs only for
        // successful statuses.
        if (!call.response.status.isSuccess()) throwUpdateRecordsError(context, call, payload)

        val builder = UpdateRecordsResponse.Builder()
        // A null payload leaves records unset, and correctErrors still runs before build.
        if (payload != null) deserializeUpdateRecordsOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwUpdateRecordsError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?,
): Nothing {
    // Rebuilds the response and call around the bytes already read, so each per-code deserializer
    // and the metadata step can read the same body.
    val payloadResponse = call.response.withPayload(payload)
    val payloadCall = call.copy(response = payloadResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // When the error body itself cannot be parsed, the cause is kept and the metadata is set
        // with null error details.
        throw CognitoSyncException("Failed to parse response as 'restJson1' error", ex).also { setAseErrorMetadata(it, payloadCall.response, null) }
    }
    // Maps the error code to its deserializer, for example "ResourceNotFoundException" to
    // ResourceNotFoundExceptionDeserializer; any code not listed falls back to a plain
    // CognitoSyncException with the parsed message.
    val ex = when (errorDetails.code) {
        "InvalidLambdaFunctionOutputException" -> InvalidLambdaFunctionOutputExceptionDeserializer().deserialize(context, payloadCall, payload)
        "InternalErrorException" -> InternalErrorExceptionDeserializer().deserialize(context, payloadCall, payload)
        "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, payloadCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, payloadCall, payload)
        "NotAuthorizedException" -> NotAuthorizedExceptionDeserializer().deserialize(context, payloadCall, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, payloadCall, payload)
        "LambdaThrottledException" -> LambdaThrottledExceptionDeserializer().deserialize(context, payloadCall, payload)
        "ResourceConflictException" -> ResourceConflictExceptionDeserializer().deserialize(context, payloadCall, payload)
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, payloadCall, payload)
        else -> CognitoSyncException(errorDetails.message)
    }
    // Runs for every branch, so known and fallback exceptions both carry the response and error
    // details.
    setAseErrorMetadata(ex, payloadResponse, errorDetails)

    throw ex
}

internal fun deserializeUpdateRecordsOperationBody(builder: UpdateRecordsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The field descriptors are built on each call, and their index is what findNextFieldIndex is
    // matched against.
    val RECORDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Records"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(RECORDS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Loops until findNextFieldIndex returns null at the end of the object; unknown fields are
        // skipped, so extra response keys do not fail parsing.
        loop@while(true) {
            when (findNextFieldIndex()) {
                RECORDS_DESCRIPTOR.index -> builder.records =
                    deserializer.deserializeList(RECORDS_DESCRIPTOR) {
                        val col0 = mutableListOf<Record>()
                        while (hasNextElement()) {
                            // A null element inside Records throws rather than being added, so the
                            // list never holds nulls.
                            val el0 = if (nextHasValue()) { deserializeRecordDocument(deserializer) } else { throw DeserializationException("Invalid server response, missing required field from 'Records'.") }
                            col0.add(el0)
                        }
                        col0
                    }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
