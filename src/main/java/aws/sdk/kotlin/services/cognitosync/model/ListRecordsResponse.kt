/*
 * One page of a dataset's records together with the dataset's state. That state covers its sync
 * count, whether it exists or was deleted after the requested sync count, its last modifier,
 * merged dataset names, a paging token and a sync session token.
 */
package aws.sdk.kotlin.services.cognitosync.model

class ListRecordsResponse private constructor(builder: Builder) {
    /**
     * count is an Int while datasetSyncCount is a Long. Nothing here checks that count equals
     * records.size.
     */
    val count: Int? = builder.count
    val datasetDeletedAfterRequestedSyncCount: Boolean? = builder.datasetDeletedAfterRequestedSyncCount
    val datasetExists: Boolean? = builder.datasetExists
    val datasetSyncCount: Long? = builder.datasetSyncCount
    val lastModifiedBy: String? = builder.lastModifiedBy
    val mergedDatasetNames: List<String>? = builder.mergedDatasetNames
    val nextToken: String? = builder.nextToken
    val records: List<Record>? = builder.records
    val syncSessionToken: String? = builder.syncSessionToken

    class Builder {
        var count: Int? = null
        var datasetDeletedAfterRequestedSyncCount: Boolean? = null
        var datasetExists: Boolean? = null
        var datasetSyncCount: Long? = null
        var lastModifiedBy: String? = null
        var mergedDatasetNames: List<String>? = null
        var nextToken: String? = null
        var records: List<Record>? = null
        var syncSessionToken: String? = null

        fun build(): ListRecordsResponse = ListRecordsResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
