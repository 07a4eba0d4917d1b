/*
 * Query for the records of one dataset, identified by dataset name, identity ID and identity pool
 * ID. It adds optional paging values (maxResults, nextToken), a last sync count and a sync session
 * token.
 */
package aws.sdk.kotlin.services.cognitosync.model

class ListRecordsRequest private constructor(builder: Builder) {
    val datasetName: String? = builder.datasetName
    val identityId: String? = builder.identityId
    val identityPoolId: String? = builder.identityPoolId
    val lastSyncCount: Long? = builder.lastSyncCount
    val maxResults: Int? = builder.maxResults
    val nextToken: String? = builder.nextToken
    val syncSessionToken: String? = builder.syncSessionToken

    companion object {
        operator fun invoke(block: Builder.() -> Unit): ListRecordsRequest = Builder().apply(block).build()
    }

    /**
     * Every field starts as null and build checks none of them. Any value the service needs must
     * therefore be set before the request is sent.
     */
    class Builder {
        var datasetName: String? = null
        var identityId: String? = null
        var identityPoolId: String? = null
        var lastSyncCount: Long? = null
        var maxResults: Int? = null
        var nextToken: String? = null
        var syncSessionToken: String? = null

        fun build(): ListRecordsRequest = ListRecordsRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
