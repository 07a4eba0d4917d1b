/*
 * Checks the rules all six operations share. Error codes become their modeled exceptions, unknown
 * codes and non-JSON bodies fall back to CognitoSyncException, path labels are required and each
 * stays one segment, and a null record fails deserialization. The class keeps one deserializer per
 * operation. error() sends a 400 through answer() and returns the thrown exception. serializeAll()
 * makes one deferred serializer call per operation, so the same label value can be tried on all
 * six.
 */
package aws.sdk.kotlin.services.cognitosync.serde

import aws.sdk.kotlin.services.cognitosync.model.CognitoSyncException
import aws.sdk.kotlin.services.cognitosync.model.ConcurrentModificationException
import aws.sdk.kotlin.services.cognitosync.model.DeleteDatasetRequest
import aws.sdk.kotlin.services.cognitosync.model.InternalErrorException
import aws.sdk.kotlin.services.cognitosync.model.InvalidConfigurationException
import aws.sdk.kotlin.services.cognitosync.model.InvalidLambdaFunctionOutputException
import aws.sdk.kotlin.services.cognitosync.model.InvalidParameterException
import aws.sdk.kotlin.services.cognitosync.model.LambdaThrottledException
import aws.sdk.kotlin.services.cognitosync.model.LimitExceededException
import aws.sdk.kotlin.services.cognitosync.model.ListRecordsRequest
import aws.sdk.kotlin.services.cognitosync.model.NotAuthorizedException
import aws.sdk.kotlin.services.cognitosync.model.ResourceConflictException
import aws.sdk.kotlin.services.cognitosync.model.ResourceNotFoundException
import aws.sdk.kotlin.services.cognitosync.model.SetCognitoEventsRequest
import aws.sdk.kotlin.services.cognitosync.model.SetIdentityPoolConfigurationRequest
import aws.sdk.kotlin.services.cognitosync.model.TooManyRequestsException
import aws.sdk.kotlin.services.cognitosync.model.UnsubscribeFromDatasetRequest
import aws.sdk.kotlin.services.cognitosync.model.UpdateRecordsRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class RulesTest {
    private val context = ExecutionContext()
    private val deleteDataset = DeleteDatasetOperationDeserializer()
    private val listRecords = ListRecordsOperationDeserializer()
    private val setCognitoEvents = SetCognitoEventsOperationDeserializer()
    private val setIdentityPoolConfiguration = SetIdentityPoolConfigurationOperationDeserializer()
    private val unsubscribeFromDataset = UnsubscribeFromDatasetOperationDeserializer()
    private val updateRecords = UpdateRecordsOperationDeserializer()

    /**
     * assertThrows accepts subclasses, so the modeled exceptions are returned here too, and any
     * other exception or no exception fails the test.
     */
    private fun error(deserializer: aws.smithy.kotlin.runtime.http.operation.HttpDeserializer.NonStreaming<*>, body: String) =
        assertThrows<CognitoSyncException> { deserializer.answer(400, body) }

    @Test
    fun errorCodesBecomeTheirExceptionsWithMessageAndCode() {
        // Each triple pairs an operation's deserializer with one error code it maps and the class
        // expected for that code.
        val cases = listOf(
            Triple(deleteDataset, "ResourceConflictException", ResourceConflictException::class),
            Triple(deleteDataset, "InternalErrorException", InternalErrorException::class),
            Triple(listRecords, "NotAuthorizedException", NotAuthorizedException::class),
            Triple(listRecords, "TooManyRequestsException", TooManyRequestsException::class),
            Triple(setCognitoEvents, "ResourceNotFoundException", ResourceNotFoundException::class),
            Triple(setCognitoEvents, "InvalidParameterException", InvalidParameterException::class),
            Triple(setIdentityPoolConfiguration, "ConcurrentModificationException", ConcurrentModificationException::class),
            Triple(unsubscribeFromDataset, "InvalidConfigurationException", InvalidConfigurationException::class),
            Triple(updateRecords, "InvalidLambdaFunctionOutputException", InvalidLambdaFunctionOutputException::class),
            Triple(updateRecords, "LambdaThrottledException", LambdaThrottledException::class),
            Triple(updateRecords, "LimitExceededException", LimitExceededException::class),
        )
        for ((deserializer, code, type) in cases) {
            // The body puts the code in __type and a message built from that same code, so every
            // case can check both.
            val e = error(deserializer, """{"__type":"$code","message":"failed: $code"}""")
            // This compares exact classes, so a base CognitoSyncException thrown for a mapped code
            // fails; the code is passed as the failure message.
            assertEquals(type, e::class, code)
            assertEquals("failed: $code", e.message)
            // errorCode is read from the metadata attached after dispatch, so it must equal the
            // code sent in __type.
            assertEquals(code, e.sdkErrorMetadata.errorCode)
        }
    }

    @Test
    fun unknownCodesAndUnparsableBodiesBecomeTheBaseException() {
        for (deserializer in listOf(deleteDataset, listRecords, setCognitoEvents, setIdentityPoolConfiguration, unsubscribeFromDataset, updateRecords)) {
            // An unknown code takes the fallback branch, which keeps the server's message and the
            // code in the metadata.
            val unknown = error(deserializer, """{"__type":"SomethingNewException","message":"new"}""")
            assertEquals(CognitoSyncException::class, unknown::class)
            assertEquals("new", unknown.message)
            assertEquals("SomethingNewException", unknown.sdkErrorMetadata.errorCode)

            // HTML is not JSON, so the error parser throws; the catch wraps that in the base
            // exception with a fixed message and no error details.
            val unparsable = error(deserializer, "<html>busy</html>")
            assertEquals(CognitoSyncException::class, unparsable::class)
            assertEquals("Failed to parse response as 'restJson1' error", unparsable.message)
            // The parser's own failure is kept as the cause, and here it is a
            // DeserializationException.
            assertInstanceOf(DeserializationException::class.java, unparsable.cause)
        }
    }

    /**
     * Each call is wrapped in a lambda so that it runs later, inside assertThrows or the loop; the
     * two identity-pool operations set only identityPoolId, their one path label.
     */
    private fun serializeAll(label: String?) = listOf(
        { DeleteDatasetOperationSerializer().serialize(context, DeleteDatasetRequest { identityPoolId = label; identityId = label; datasetName = label }) },
        { ListRecordsOperationSerializer().serialize(context, ListRecordsRequest { identityPoolId = label; identityId = label; datasetName = label }) },
        { SetCognitoEventsOperationSerializer().serialize(context, SetCognitoEventsRequest { identityPoolId = label }) },
        { SetIdentityPoolConfigurationOperationSerializer().serialize(context, SetIdentityPoolConfigurationRequest { identityPoolId = label }) },
        { UnsubscribeFromDatasetOperationSerializer().serialize(context, UnsubscribeFromDatasetRequest { identityPoolId = label; identityId = label; datasetName = label; deviceId = label }) },
        { UpdateRecordsOperationSerializer().serialize(context, UpdateRecordsRequest { identityPoolId = label; identityId = label; datasetName = label }) },
    )

    @Test
    fun pathLabelsAreRequiredAndStayOneSegment() {
        for (serialize in serializeAll(null)) {
            // A null label throws IllegalArgumentException before any path is built, because
            // requireNotNull runs first in the URL block.
            assertThrows<IllegalArgumentException> { serialize() }
        }
        // The counts follow the serializeAll order: three labels for DeleteDataset and
        // ListRecords, one for each identity-pool operation, four for UnsubscribeFromDataset and
        // three for UpdateRecords.
        val labels = listOf(3, 3, 1, 1, 4, 3)
        for ((serialize, count) in serializeAll("a/b").zip(labels)) {
            val path = serialize().target()
            // The slash must be sent as %2F; the regex counts segments equal to a%2Fb, each
            // followed by a slash or the end of the path.
            assertEquals(count, Regex("/a%2Fb(/|$)").findAll(path).count(), path)
            // A raw a/b anywhere in the path would mean a label had been split into two segments.
            assertEquals(false, path.contains("a/b"), path)
        }
    }

    @Test
    fun aNullRecordFailsTheResponse() {
        for (deserializer in listOf(listRecords, updateRecords)) {
            // A null element in Records throws DeserializationException even with status 200; it
            // is neither dropped nor kept as a null entry.
            assertThrows<DeserializationException> { deserializer.answer(200, """{"Records":[{"Key":"k"},null]}""") }
        }
    }
}
