/*
 * Checks, for each of the six operations, that the serializer builds the expected method, path
 * with query, headers and JSON body from a filled request. It also checks that the deserializer
 * maps a 200 JSON body onto the output's fields. Requests are read through target() and bodyText()
 * from Calls.kt. Responses go through answer(), which wraps a status and body the way the pipeline
 * does. The tests share only the ExecutionContext and hold no other state.
 */
package aws.sdk.kotlin.services.cognitosync.serde

import aws.sdk.kotlin.services.cognitosync.model.CognitoStreams
import aws.sdk.kotlin.services.cognitosync.model.DeleteDatasetRequest
import aws.sdk.kotlin.services.cognitosync.model.ListRecordsRequest
import aws.sdk.kotlin.services.cognitosync.model.PushSync
import aws.sdk.kotlin.services.cognitosync.model.RecordPatch
import aws.sdk.kotlin.services.cognitosync.model.SetCognitoEventsRequest
import aws.sdk.kotlin.services.cognitosync.model.SetIdentityPoolConfigurationRequest
import aws.sdk.kotlin.services.cognitosync.model.UnsubscribeFromDatasetRequest
import aws.sdk.kotlin.services.cognitosync.model.UpdateRecordsRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.time.Instant
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class OperationsTest {
    /**
     * JUnit makes a new instance for each test by default, so each test gets its own context.
     */
    private val context = ExecutionContext()

    @Test
    fun deleteDataset() {
        val request = DeleteDatasetOperationSerializer().serialize(context, DeleteDatasetRequest { identityPoolId = "pool"; identityId = "id"; datasetName = "ds" })
        assertEquals(HttpMethod.DELETE, request.method)
        // The labels fill the path in the order pool, identity, dataset, and target() adds no
        // query because none is set.
        assertEquals("/identitypools/pool/identities/id/datasets/ds", request.target())

        // The Dataset object carries an extra "Other" key; because the test passes, the
        // deserializer must skip unknown members rather than fail on them.
        val dataset = DeleteDatasetOperationDeserializer().answer(200, """{"Dataset":{"CreationDate":1500000000.5,"DataStorage":3000000000,
            "DatasetName":"ds","IdentityId":"id","LastModifiedBy":"dev","LastModifiedDate":1500000100,"NumRecords":2,"Other":1}}""").dataset!!
        // CreationDate 1500000000.5 is fractional epoch seconds, so the .5 becomes 500_000_000
        // nanoseconds.
        assertEquals(Instant.fromEpochSeconds(1500000000, 500_000_000), dataset.creationDate)
        assertEquals(Instant.fromEpochSeconds(1500000100), dataset.lastModifiedDate)
        // 3000000000 is above Int.MAX_VALUE (2147483647), so DataStorage has to be read as a Long.
        assertEquals(3000000000L, dataset.dataStorage)
        // The values are grouped into one list for a single assertion; numRecords is compared to
        // 2L, so it must be a Long, because an Int 2 is not equal to it.
        assertEquals(listOf("ds", "id", "dev", 2L), listOf(dataset.datasetName, dataset.identityId, dataset.lastModifiedBy, dataset.numRecords))
    }

    @Test
    fun listRecords() {
        val request = ListRecordsOperationSerializer().serialize(context, ListRecordsRequest {
            identityPoolId = "pool"; identityId = "id"; datasetName = "ds"
            lastSyncCount = 5; maxResults = 10; nextToken = "next"; syncSessionToken = "session"
        })
        assertEquals(HttpMethod.GET, request.method)
        // The four optional fields go into the query string, not the path or body, joined with &
        // in this order.
        assertEquals("/identitypools/pool/identities/id/datasets/ds/records?lastSyncCount=5&maxResults=10&nextToken=next&syncSessionToken=session", request.target())

        val response = ListRecordsOperationDeserializer().answer(200, """{"Count":2,"DatasetExists":true,"DatasetDeletedAfterRequestedSyncCount":false,
            "DatasetSyncCount":7,"MergedDatasetNames":["a","b"],"NextToken":"more","SyncSessionToken":"session2","LastModifiedBy":"dev",
            "Records":[{"Key":"k1","Value":"v1","SyncCount":1,"LastModifiedDate":1500000000,"LastModifiedBy":"dev"},{"Key":"k2","SyncCount":2,"DeviceLastModifiedDate":1500000001}]}""")
        // count is compared to the Int 2 and datasetSyncCount to 7L, so the two fields differ in
        // type; equals fails on a type mismatch even when the numbers match.
        assertEquals(listOf(2, true, false, 7L), listOf(response.count, response.datasetExists, response.datasetDeletedAfterRequestedSyncCount, response.datasetSyncCount))
        assertEquals(listOf("a", "b"), response.mergedDatasetNames)
        assertEquals(listOf("more", "session2", "dev"), listOf(response.nextToken, response.syncSessionToken, response.lastModifiedBy))
        // Destructuring reads the first two records, and the !! fails the test if Records is
        // absent.
        val (first, second) = response.records!!
        assertEquals(listOf("k1", "v1", 1L, Instant.fromEpochSeconds(1500000000), "dev"), listOf(first.key, first.value, first.syncCount, first.lastModifiedDate, first.lastModifiedBy))
        // k2 has no Value, so it reads as null, and its DeviceLastModifiedDate is a separate field
        // from LastModifiedDate.
        assertEquals(listOf("k2", null, 2L, Instant.fromEpochSeconds(1500000001)), listOf(second.key, second.value, second.syncCount, second.deviceLastModifiedDate))
    }

    @Test
    fun setCognitoEvents() {
        val request = SetCognitoEventsOperationSerializer().serialize(context, SetCognitoEventsRequest {
            identityPoolId = "pool"; events = mapOf("SyncTrigger" to "arn:fn", "Other" to "arn:other")
        })
        assertEquals(HttpMethod.POST, request.method)
        assertEquals("/identitypools/pool/events", request.target())
        assertEquals("application/json", request.headers["Content-Type"])
        // mapOf keeps insertion order, so the body must list SyncTrigger before Other for the
        // string comparison to hold.
        assertEquals("""{"Events":{"SyncTrigger":"arn:fn","Other":"arn:other"}}""", request.bodyText())

        // An empty object with status 200 gives Unit, because the deserializer checks only the
        // status.
        assertEquals(Unit, SetCognitoEventsOperationDeserializer().answer(200, "{}"))
    }

    @Test
    fun setIdentityPoolConfiguration() {
        val request = SetIdentityPoolConfigurationOperationSerializer().serialize(context, SetIdentityPoolConfigurationRequest {
            identityPoolId = "pool"
            pushSync = PushSync { applicationArns = listOf("arn:a", "arn:b"); roleArn = "arn:role" }
            cognitoStreams = CognitoStreams { streamName = "stream"; roleArn = "arn:role2"; streamingStatus = "ENABLED" }
        })
        assertEquals(HttpMethod.POST, request.method)
        assertEquals("/identitypools/pool/configuration", request.target())
        // The keys come out in alphabetical order at each level (CognitoStreams before PushSync;
        // RoleArn, StreamName, StreamingStatus), not in the order the builder set them.
        assertEquals("""{"CognitoStreams":{"RoleArn":"arn:role2","StreamName":"stream","StreamingStatus":"ENABLED"},""" +
            """"PushSync":{"ApplicationArns":["arn:a","arn:b"],"RoleArn":"arn:role"}}""", request.bodyText())

        val response = SetIdentityPoolConfigurationOperationDeserializer().answer(200, """{"IdentityPoolId":"pool",
            "PushSync":{"ApplicationArns":["arn:a","arn:b"],"RoleArn":"arn:role"},
            "CognitoStreams":{"StreamName":"stream","RoleArn":"arn:role2","StreamingStatus":"DISABLED"}}""")
        assertEquals("pool", response.identityPoolId)
        assertEquals(listOf("arn:a", "arn:b"), response.pushSync!!.applicationArns)
        // No second !! is needed because the compiler smart-casts pushSync after the !! on the
        // line above.
        assertEquals("arn:role", response.pushSync.roleArn)
        val streams = response.cognitoStreams!!
        // The response says DISABLED where the request said ENABLED, which shows the value is read
        // from the body rather than echoed back.
        assertEquals(listOf("stream", "arn:role2", "DISABLED"), listOf(streams.streamName, streams.roleArn, streams.streamingStatus))
    }

    @Test
    fun unsubscribeFromDataset() {
        val request = UnsubscribeFromDatasetOperationSerializer().serialize(context, UnsubscribeFromDatasetRequest {
            identityPoolId = "pool"; identityId = "id"; datasetName = "ds"; deviceId = "device"
        })
        assertEquals(HttpMethod.DELETE, request.method)
        // deviceId becomes a fourth path label after the subscriptions segment.
        assertEquals("/identitypools/pool/identities/id/datasets/ds/subscriptions/device", request.target())

        assertEquals(Unit, UnsubscribeFromDatasetOperationDeserializer().answer(200, "{}"))
    }

    @Test
    fun updateRecords() {
        val request = UpdateRecordsOperationSerializer().serialize(context, UpdateRecordsRequest {
            identityPoolId = "pool"; identityId = "id"; datasetName = "ds"
            clientContext = "ctx"; deviceId = "device"; syncSessionToken = "session"
            recordPatches = listOf(
                RecordPatch { op = "replace"; key = "k1"; value = "v1"; syncCount = 1; deviceLastModifiedDate = Instant.fromEpochSeconds(1500000000) },
                RecordPatch { op = "remove"; key = "k2"; syncCount = 2 },
            )
        })
        assertEquals(HttpMethod.POST, request.method)
        assertEquals("/identitypools/pool/identities/id/datasets/ds", request.target())
        // The client context goes out as a header and is left out of the body checked below.
        assertEquals("ctx", request.headers["x-amz-Client-Context"])
        // Patch keys come out in alphabetical order and the date as whole epoch seconds
        // 1500000000; the remove patch has no Value or DeviceLastModifiedDate keys.
        assertEquals("""{"DeviceId":"device","RecordPatches":[{"DeviceLastModifiedDate":1500000000,"Key":"k1","Op":"replace","SyncCount":1,"Value":"v1"},""" +
            """{"Key":"k2","Op":"remove","SyncCount":2}],"SyncSessionToken":"session"}""", request.bodyText())

        val records = UpdateRecordsOperationDeserializer().answer(200, """{"Records":[{"Key":"k1","Value":"v1","SyncCount":2},{"Key":"k2","SyncCount":3}]}""").records!!
        // Each record is paired with its SyncCount as a Long, in the order the response lists
        // them.
        assertEquals(listOf("k1" to 2L, "k2" to 3L), records.map { it.key to it.syncCount })
        assertEquals("v1", records[0].value)
    }
}
