/*
 * Request that names the dataset to delete by dataset name, identity ID and identity pool ID. It
 * is built through the companion invoke block or directly through Builder.
 */
package aws.sdk.kotlin.services.cognitosync.model

class DeleteDatasetRequest private constructor(builder: Builder) {
    val datasetName: String? = builder.datasetName
    val identityId: String? = builder.identityId
    val identityPoolId: String? = builder.identityPoolId

    companion object {
        operator fun invoke(block: Builder.() -> Unit): DeleteDatasetRequest = Builder().apply(block).build()
    }

    class Builder {
        var datasetName: String? = null
        var identityId: String? = null
        var identityPoolId: String? = null

        /**
         * Performs no validation, so a request with any of the three fields still null builds
         * without error.
         */
        fun build(): DeleteDatasetRequest = DeleteDatasetRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
