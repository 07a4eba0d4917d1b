/*
 * Builds the HTTP request for UnsubscribeFromDataset as a DELETE with no body or headers, carrying
 * all four inputs in the URL path. The four requireNotNull checks run before any segment is added,
 * so a missing value fails with IllegalArgumentException. For example, identityPoolId "p",
 * identityId "i", datasetName "d" and deviceId "x" yield
 * /identitypools/p/identities/i/datasets/d/subscriptions/x.
 */
package aws.sdk.kotlin.services.cognitosync.serde

import aws.sdk.kotlin.services.cognitosync.model.UnsubscribeFromDatasetRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class UnsubscribeFromDatasetOperationSerializer : HttpSerializer.NonStreaming<UnsubscribeFromDatasetRequest> {
    override fun serialize(context: ExecutionContext, input: UnsubscribeFromDatasetRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.DELETE
        builder.url {
            requireNotNull(input.identityPoolId) { "identityPoolId is bound to the URI and must not be null" }
            requireNotNull(input.identityId) { "identityId is bound to the URI and must not be null" }
            requireNotNull(input.datasetName) { "datasetName is bound to the URI and must not be null" }
            requireNotNull(input.deviceId) { "deviceId is bound to the URI and must not be null" }
            // Fixed words use Path encoding and caller values use SmithyLabel encoding; literals
            // and labels alternate in this order.
            path.encodedSegments {
                add(PercentEncoding.Path.encode("identitypools"))
                add(PercentEncoding.SmithyLabel.encode(input.identityPoolId))
                add(PercentEncoding.Path.encode("identities"))
                add(PercentEncoding.SmithyLabel.encode(input.identityId))
                add(PercentEncoding.Path.encode("datasets"))
                add(PercentEncoding.SmithyLabel.encode(input.datasetName))
                add(PercentEncoding.Path.encode("subscriptions"))
                add(PercentEncoding.SmithyLabel.encode(input.deviceId))
            }
        }
        return builder
    }
}
