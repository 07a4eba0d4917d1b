/*
 * Fills the URL path for an UpdateRecords call. It first checks that the three path-bound request
 * fields are present, then passes segment building to UpdateRecordsPathSegmentsBlock.
 */
package aws.sdk.kotlin.services.cognitosync.serde

import aws.sdk.kotlin.services.cognitosync.model.UpdateRecordsRequest
import aws.smithy.kotlin.runtime.net.url.Url

internal class UpdateRecordsUrlBlock(private val input: UpdateRecordsRequest) : (Url.Builder) -> Unit {

    override fun invoke(url: Url.Builder) {
        // All checks run before any segment is written, so a null field throws
        // IllegalArgumentException and leaves the path unchanged.
        requireNotNull(input.identityPoolId) { "identityPoolId is bound to the URI and must not be null" }
        requireNotNull(input.identityId) { "identityId is bound to the URI and must not be null" }
        requireNotNull(input.datasetName) { "datasetName is bound to the URI and must not be null" }
        url.path.encodedSegments(UpdateRecordsPathSegmentsBlock(input))
    }
}
