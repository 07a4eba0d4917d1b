/*
 * Appends the UpdateRecords path to the segment list, in this order: identitypools, pool id,
 * identities, identity id, datasets, dataset name. The path reads
 * identitypools/{pool}/identities/{identity}/datasets/{dataset}.
 */
package aws.sdk.kotlin.services.cognitosync.serde

import aws.sdk.kotlin.services.cognitosync.model.UpdateRecordsRequest
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class UpdateRecordsPathSegmentsBlock(private val input: UpdateRecordsRequest) : (MutableList<String>) -> Unit {

    override fun invoke(encodedSegments: MutableList<String>) {
        encodedSegments.add(PercentEncoding.Path.encode("identitypools"))
        // The request fields use SmithyLabel encoding, while the fixed words use Path encoding.
        // When UpdateRecordsUrlBlock calls this, all three fields have already been checked for
        // null.
        encodedSegments.add(PercentEncoding.SmithyLabel.encode(input.identityPoolId.toString()))
        encodedSegments.add(PercentEncoding.Path.encode("identities"))
        encodedSegments.add(PercentEncoding.SmithyLabel.encode(input.identityId.toString()))
        encodedSegments.add(PercentEncoding.Path.encode("datasets"))
        encodedSegments.add(PercentEncoding.SmithyLabel.encode(input.datasetName.toString()))
    }
}
