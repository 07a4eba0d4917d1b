/*
 * Turns the HTTP response of a ListRecords call into either a filled ListRecordsResponse or a
 * thrown exception. The deserializer class checks the status first. A failed status goes to
 * throwListRecordsError, which never returns. A successful status has its JSON body read into a
 * builder by deserializeListRecordsOperationBody, and the builder then runs correctErrors before
 * build. The error path reads the restJson1 error code and hands the call to the matching error
 * deserializer, whose exception gets error metadata attached.
 */
package aws.sdk.kotlin.services.cognitosync.serde

import aws.sdk.kotlin.services.cognitosync.model.CognitoSyncException
import aws.sdk.kotlin.services.cognitosync.model.ListRecordsResponse
import aws.sdk.kotlin.services.cognitosync.model.Record
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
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

class ListRecordsOperationDeserializer : HttpDeserializer.NonStreaming<ListRecordsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListRecordsResponse {
        // throwListRecordsError returns Nothing, so a failed status never reaches the builder
        // below.
        if (!call.response.status.isSuccess()) {
            throwListRecordsError(context, call, payload)
        }

        val builder = ListRecordsResponse.Builder()
        // A null payload leaves every builder field unset, but a response is still built and
        // returned.
        if (payload != null) {
            deserializeListRecordsOperationBody(builder, payload)
        }
        return builder.correctErrors().build()
    }
}

// Maps the error code of a failed response to the matching modeled exception and throws it.
internal fun throwListRecordsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The error deserializers and the metadata step receive this copied call, whose response
    // carries the already-read payload bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the error body itself cannot be parsed, a generic CognitoSyncException is thrown with the
    // parse failure as its cause and null error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw CognitoSyncException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }

    // For example, the code "TooManyRequestsException" is built by its own deserializer. Any code
    // not listed, including an unknown one, becomes a plain CognitoSyncException with the parsed
    // message.
    val ex = when (errorDetails.code) {
        "NotAuthorizedException" -> NotAuthorizedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalErrorException" -> InternalErrorExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CognitoSyncException(errorDetails.message)
    }

    // Metadata is attached in every branch, including the generic fallback, before the throw.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

/**
 * The descriptors are built fresh on each call. The indices that findNextFieldIndex returns are
 * compared against the indices these descriptors receive when registered in OBJ_DESCRIPTOR.
 */
internal fun deserializeListRecordsOperationBody(builder: ListRecordsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val COUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("Count"))
    val DATASETDELETEDAFTERREQUESTEDSYNCCOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("DatasetDeletedAfterRequestedSyncCount"))
    val DATASETEXISTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("DatasetExists"))
    val DATASETSYNCCOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("DatasetSyncCount"))
    val LASTMODIFIEDBY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("LastModifiedBy"))
    val MERGEDDATASETNAMES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("MergedDatasetNames"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val RECORDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Records"))
    val SYNCSESSIONTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SyncSessionToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COUNT_DESCRIPTOR)
        field(DATASETDELETEDAFTERREQUESTEDSYNCCOUNT_DESCRIPTOR)
        field(DATASETEXISTS_DESCRIPTOR)
        field(DATASETSYNCCOUNT_DESCRIPTOR)
        field(LASTMODIFIEDBY_DESCRIPTOR)
        field(MERGEDDATASETNAMES_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(RECORDS_DESCRIPTOR)
        field(SYNCSESSIONTOKEN_DESCRIPTOR)
    }

    // The loop reads keys in whatever order the JSON gives them and ends when findNextFieldIndex
    // returns null at the end of the object. Keys it does not know are skipped, so extra fields
    // from the server do not fail parsing.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                COUNT_DESCRIPTOR.index -> builder.count = deserializeInt()
                DATASETDELETEDAFTERREQUESTEDSYNCCOUNT_DESCRIPTOR.index -> builder.datasetDeletedAfterRequestedSyncCount = deserializeBoolean()
                DATASETEXISTS_DESCRIPTOR.index -> builder.datasetExists = deserializeBoolean()
                DATASETSYNCCOUNT_DESCRIPTOR.index -> builder.datasetSyncCount = deserializeLong()
                LASTMODIFIEDBY_DESCRIPTOR.index -> builder.lastModifiedBy = deserializeString()
                // The names are collected into a new list. A JSON null element throws, so ["a",
                // null] fails the whole response at its second element.
                MERGEDDATASETNAMES_DESCRIPTOR.index -> builder.mergedDatasetNames =
                    deserializer.deserializeList(MERGEDDATASETNAMES_DESCRIPTOR) {
                        val col0 = ArrayList<String>()
                        while (hasNextElement()) {
                            if (!nextHasValue()) {
                                throw DeserializationException("Invalid server response, missing required field from 'MergedDatasetNames'.")
                            }
                            val el0 = deserializeString()
                            col0.add(el0)
                        }
                        col0
                    }
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                RECORDS_DESCRIPTOR.index -> builder.records =
                    deserializer.deserializeList(RECORDS_DESCRIPTOR) {
                        val col0 = ArrayList<Record>()
                        while (hasNextElement()) {
                            if (!nextHasValue()) {
                                throw DeserializationException("Invalid server response, missing required field from 'Records'.")
                            }
                            // The shared deserializer is passed on, so each Record is read from
                            // the current position in the same stream.
                            val el0 = deserializeRecordDocument(deserializer)
                            col0.add(el0)
                        }
                        col0
                    }
                SYNCSESSIONTOKEN_DESCRIPTOR.index -> builder.syncSessionToken = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
