/*
 * Request that identifies one device's subscription to a dataset by four nullable strings: dataset
 * name, device ID, identity ID and identity pool ID.
 */
package aws.sdk.kotlin.services.cognitosync.model

class UnsubscribeFromDatasetRequest private constructor(builder: Builder) {
    val datasetName: String? = builder.datasetName
    val deviceId: String? = builder.deviceId
    val identityId: String? = builder.identityId
    val identityPoolId: String? = builder.identityPoolId

    companion object {
        /**
         * Builds a request from a block, for example UnsubscribeFromDatasetRequest { datasetName =
         * ...; deviceId = ... }, leaving unset fields null.
         */
        operator fun invoke(block: Builder.() -> Unit): UnsubscribeFromDatasetRequest = Builder().apply(block).build()
    }

    class Builder {
        var datasetName: String? = null
        var deviceId: String? = null
        var identityId: String? = null
        var identityPoolId: String? = null

        fun build(): UnsubscribeFromDatasetRequest = UnsubscribeFromDatasetRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
