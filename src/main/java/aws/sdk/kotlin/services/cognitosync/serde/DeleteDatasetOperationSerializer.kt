package aws.sdk.kotlin.services.cognitosync.serde

import aws.sdk.kotlin.services.cognitosync.model.DeleteDatasetRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

/**
 * Serializer for DeleteDataset operation
 * @param context [ExecutionContext]
 * @param input The [DeleteDatasetRequest] to serialize
 * @return [HttpRequestBuilder] that represents a request equivalent to the [input]
 */
class DeleteDatasetOperationSerializer : HttpSerializer.NonStreaming<DeleteDatasetRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteDatasetRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        // No body is set, because every input travels in the path.
        builder.method = HttpMethod.DELETE

        // Each label forms a path segment. A null label throws IllegalArgumentException before any
        // URL is built.
        requireNotNull(input.identityPoolId) { "identityPoolId is bound to the URI and must not be null" }
        requireNotNull(input.identityId) { "identityId is bound to the URI and must not be null" }
        requireNotNull(input.datasetName) { "datasetName is bound to the URI and must not be null" }
        // Builds /identitypools/{identityPoolId}/identities/{identityId}/datasets/{datasetName}.
        // Labels use SmithyLabel encoding, so a value like "a/b" stays one segment.
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("identitypools"))
            add(PercentEncoding.SmithyLabel.encode(input.identityPoolId))
            add(PercentEncoding.Path.encode("identities"))
            add(PercentEncoding.SmithyLabel.encode(input.identityId))
            add(PercentEncoding.Path.encode("datasets"))
            add(PercentEncoding.SmithyLabel.encode(input.datasetName))
        }

        return builder
    }
}
