package aws.sdk.kotlin.services.cognitosync.serde

import aws.sdk.kotlin.services.cognitosync.model.SetCognitoEventsRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class SetCognitoEventsOperationSerializer : HttpSerializer.NonStreaming<SetCognitoEventsRequest> {
    override fun serialize(context: ExecutionContext, input: SetCognitoEventsRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url {
            // identityPoolId fills a path segment, so a null value fails here instead of producing
            // a malformed URI.
            requireNotNull(input.identityPoolId) { "identityPoolId is bound to the URI and must not be null" }
            path.encodedSegments {
                add(PercentEncoding.Path.encode("identitypools"))
                // Label encoding keeps the whole pool id inside one path segment.
                add(PercentEncoding.SmithyLabel.encode(input.identityPoolId))
                add(PercentEncoding.Path.encode("events"))
            }
        }
        body = HttpBody.fromBytes(serializeSetCognitoEventsOperationBody(context, input))
        // setMissing leaves any Content-Type the caller already set unchanged.
        if (body !is HttpBody.Empty) {
            headers.setMissing("Content-Type", "application/json")
        }
    }
}
