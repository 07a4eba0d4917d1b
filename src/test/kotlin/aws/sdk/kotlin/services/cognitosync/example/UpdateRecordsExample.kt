/*
 * Drives UpdateRecords by hand through the same steps the operation pipeline takes, printing each
 * one. The serializer turns a filled request into a method, path, headers and JSON body. The
 * deserializer then reads a success body into records and turns an error body into a thrown
 * exception. The private call helper wraps a status and body into an HttpCall tied to the built
 * request. The same bytes are also passed as the payload argument, because the deserializers read
 * the body from that argument.
 */
package aws.sdk.kotlin.services.cognitosync.example

import aws.sdk.kotlin.services.cognitosync.model.CognitoSyncException
import aws.sdk.kotlin.services.cognitosync.model.RecordPatch
import aws.sdk.kotlin.services.cognitosync.model.UpdateRecordsRequest
import aws.sdk.kotlin.services.cognitosync.serde.UpdateRecordsOperationDeserializer
import aws.sdk.kotlin.services.cognitosync.serde.UpdateRecordsOperationSerializer
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.request.HttpRequest
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.time.Instant

/**
 * Plays the operation pipeline's part for UpdateRecords: serializes a request, then hands a success
 * and an error response to the deserializer.
 */
fun main() {
    val context = ExecutionContext()
    // The three identifiers fill the URI path, and the URL block rejects a null in any of them.
    val input = UpdateRecordsRequest {
        identityPoolId = "us-east-1:pool"
        identityId = "us-east-1:identity"
        datasetName = "settings"
        // clientContext is sent as the x-amz-Client-Context header, not in the JSON body.
        clientContext = "eyJjbGllbnQiOiJleGFtcGxlIn0="
        deviceId = "device-1"
        syncSessionToken = "session-1"
        recordPatches = listOf(
            RecordPatch { op = "replace"; key = "theme"; value = "dark"; syncCount = 3; deviceLastModifiedDate = Instant.fromEpochSeconds(1700000000) },
            RecordPatch { op = "remove"; key = "font"; syncCount = 5 },
        )
    }
    // build() turns the builder into a request so that its url, headers and body can be read.
    val request = UpdateRecordsOperationSerializer().serialize(context, input).build()
    println("1. Request")
    println("${request.method} ${request.url.path}")
    request.headers.entries().forEach { (name, values) -> println("$name: ${values.joinToString()}") }
    // The cast expects an in-memory byte body; any other body type throws ClassCastException here.
    println((request.body as HttpBody.Bytes).bytes().decodeToString())

    println("2. Response 200")
    val ok = """{"Records":[{"Key":"theme","Value":"dark","SyncCount":4,"LastModifiedDate":1700000001},{"Key":"font","SyncCount":6}]}"""
    // orEmpty() gives an empty list when the response has no Records, so the loop prints nothing.
    val records = UpdateRecordsOperationDeserializer().deserialize(context, call(request, 200, ok), ok.encodeToByteArray()).records.orEmpty()
    records.forEach { println("key=${it.key} value=${it.value} syncCount=${it.syncCount}") }

    println("3. Response 400")
    // The code travels in __type, which the error parser reads because the helper sends no
    // headers.
    val failed = """{"__type":"ResourceConflictException","message":"Current SyncCount for: theme is: 4 not: 3"}"""
    // The catch takes the base type, so it receives whichever subclass the code maps to, or the
    // base exception for an unmapped code.
    try {
        UpdateRecordsOperationDeserializer().deserialize(context, call(request, 400, failed), failed.encodeToByteArray())
    } catch (e: CognitoSyncException) {
        // errorCode comes from the metadata attached after dispatch, so it shows the __type value
        // whichever class was thrown.
        println("${e::class.simpleName} code=${e.sdkErrorMetadata.errorCode} message=${e.message}")
    }
}

/**
 * Both timestamps are Instant.now(), so the call's timing is not meaningful, and the headers are
 * empty.
 */
private fun call(request: HttpRequest, status: Int, body: String): HttpCall {
    val response = HttpResponse(HttpStatusCode.fromValue(status), Headers.Empty, HttpBody.fromBytes(body.encodeToByteArray()))
    return HttpCall(request, response, Instant.now(), Instant.now())
}
