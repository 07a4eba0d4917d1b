package aws.sdk.kotlin.services.cognitosync.serde

import aws.sdk.kotlin.services.cognitosync.model.SetIdentityPoolConfigurationRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class SetIdentityPoolConfigurationOperationSerializer : HttpSerializer.NonStreaming<SetIdentityPoolConfigurationRequest> {
    override fun serialize(context: ExecutionContext, input: SetIdentityPoolConfigurationRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url {
            // identityPoolId fills a path segment, so a null value fails here before any request
            // is built.
            requireNotNull(input.identityPoolId) { "identityPoolId is bound to the URI and must not be null" }
            path.encodedSegments {
                add(PercentEncoding.Path.encode("identitypools"))
                // Label encoding keeps the pool id inside a single segment between "identitypools"
                // and "configuration".
                add(PercentEncoding.SmithyLabel.encode(input.identityPoolId))
                add(PercentEncoding.Path.encode("configuration"))
            }
        }
        body = HttpBody.fromBytes(serializeSetIdentityPoolConfigurationOperationBody(context, input))
        // The JSON Content-Type is added only when a body exists, and never overrides one the
        // caller already set.
        if (body !is HttpBody.Empty) {
            headers.setMissing("Content-Type", "application/json")
        }
    }
}
