/*
 * Builds the GET request for ListRecords. Three required identifiers become labelled path
 * segments, and four optional inputs become query parameters. Nothing is written to the request
 * body.
 */
package aws.sdk.kotlin.services.cognitosync.serde

import aws.sdk.kotlin.services.cognitosync.model.ListRecordsRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class ListRecordsOperationSerializer : HttpSerializer.NonStreaming<ListRecordsRequest> {
    override fun serialize(context: ExecutionContext, input: ListRecordsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET

        builder.url {
            // Each of the three checks throws IllegalArgumentException before any path segment is
            // added.
            requireNotNull(input.identityPoolId) { "identityPoolId is bound to the URI and must not be null" }
            requireNotNull(input.identityId) { "identityId is bound to the URI and must not be null" }
            requireNotNull(input.datasetName) { "datasetName is bound to the URI and must not be null" }
            // With identityPoolId "p", identityId "i" and datasetName "d", the path is
            // /identitypools/p/identities/i/datasets/d/records. The fixed words use Path encoding
            // and the labels use SmithyLabel encoding.
            path.encodedSegments {
                add(PercentEncoding.Path.encode("identitypools"))
                add(PercentEncoding.SmithyLabel.encode(input.identityPoolId))
                add(PercentEncoding.Path.encode("identities"))
                add(PercentEncoding.SmithyLabel.encode(input.identityId))
                add(PercentEncoding.Path.encode("datasets"))
                add(PercentEncoding.SmithyLabel.encode(input.datasetName))
                add(PercentEncoding.Path.encode("records"))
            }
            // A null input adds no parameter at all. Numbers are sent through toString, so a
            // maxResults of 50 becomes "50".
            parameters.decodedParameters(PercentEncoding.SmithyLabel) {
                input.lastSyncCount?.let { add("lastSyncCount", it.toString()) }
                input.maxResults?.let { add("maxResults", it.toString()) }
                input.nextToken?.let { add("nextToken", it) }
                input.syncSessionToken?.let { add("syncSessionToken", it) }
            }
        }
        return builder
    }
}
