package aws.sdk.kotlin.services.cognitosync.serde

import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.time.Instant

/** The request's path and query, as sent. */
internal fun HttpRequestBuilder.target(): String = build().url.let { "${it.path}${it.parameters}" }

internal fun HttpRequestBuilder.bodyText(): String = (body as HttpBody.Bytes).bytes().decodeToString()

/** Hands a response with [status] and the JSON [body] to the deserializer, as the operation pipeline does. */
internal fun <T> HttpDeserializer.NonStreaming<T>.answer(status: Int, body: String): T {
    val payload = body.encodeToByteArray()
    val response = HttpResponse(HttpStatusCode.fromValue(status), Headers.Empty, HttpBody.fromBytes(payload))
    val call = HttpCall(HttpRequestBuilder().build(), response, Instant.now(), Instant.now())
    return deserialize(ExecutionContext(), call, payload)
}
