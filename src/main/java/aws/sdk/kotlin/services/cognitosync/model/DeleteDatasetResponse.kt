/*
 * Result wrapping the deleted dataset's metadata as one nullable Dataset, which stays null if the
 * builder never sets it.
 */
package aws.sdk.kotlin.services.cognitosync.model

class DeleteDatasetResponse private constructor(builder: Builder) {
    val dataset: Dataset? = builder.dataset

    class Builder {
        var dataset: Dataset? = null

        fun build(): DeleteDatasetResponse = DeleteDatasetResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
