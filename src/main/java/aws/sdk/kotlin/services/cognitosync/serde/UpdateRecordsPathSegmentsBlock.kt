package aws.sdk.kotlin.services.cognitosync.serde

import aws.sdk.kotlin.services.cognitosync.model.UpdateRecordsRequest
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class UpdateRecordsPathSegmentsBlock(private val input: UpdateRecordsRequest) : (MutableList<String>) -> Unit {

    /**
     * Segments are added in order to form
     * identitypools/{identityPoolId}/identities/{identityId}/datasets/{datasetName}; reordering
     * changes the request URI.
     */
    override fun invoke(encodedSegments: MutableList<String>) {
        encodedSegments.add(PercentEncoding.path.encode("identitypools"))
        // Values are label-encoded so that reserved characters stay inside their own segment
        // instead of altering the path.
        encodedSegments.add(PercentEncoding.smithyLabel.encode(input.identityPoolId.toString()))
        encodedSegments.add(PercentEncoding.path.encode("identities"))
        encodedSegments.add(PercentEncoding.smithyLabel.encode(input.identityId.toString()))
        encodedSegments.add(PercentEncoding.path.encode("datasets"))
        encodedSegments.add(PercentEncoding.smithyLabel.encode(input.datasetName.toString()))
    }
}
