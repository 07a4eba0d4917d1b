/*
 * Request carrying a list of RecordPatch changes for one dataset of one identity. It also holds a
 * device ID, a client context string and a sync session token.
 */
package aws.sdk.kotlin.services.cognitosync.model

class UpdateRecordsRequest private constructor(builder: Builder) {
    val clientContext: String? = builder.clientContext
    val datasetName: String? = builder.datasetName
    val deviceId: String? = builder.deviceId
    val identityId: String? = builder.identityId
    val identityPoolId: String? = builder.identityPoolId
    /**
     * The list is kept in the order given. A null or empty list is accepted by build.
     */
    val recordPatches: List<RecordPatch>? = builder.recordPatches
    val syncSessionToken: String? = builder.syncSessionToken

    companion object {
        operator fun invoke(block: Builder.() -> Unit): UpdateRecordsRequest = Builder().apply(block).build()
    }

    class Builder {
        var clientContext: String? = null
        var datasetName: String? = null
        var deviceId: String? = null
        var identityId: String? = null
        var identityPoolId: String? = null
        var recordPatches: List<RecordPatch>? = null
        var syncSessionToken: String? = null

        fun build(): UpdateRecordsRequest = UpdateRecordsRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
