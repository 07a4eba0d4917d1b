/*
 * Read-only snapshot of one dataset's metadata: creation and last-modified timestamps, storage
 * size, record count, name, owner identity and last modifier. Each value is nullable and is copied
 * unchanged from a Builder that starts every field at null.
 */
package aws.sdk.kotlin.services.cognitosync.model

import aws.smithy.kotlin.runtime.time.Instant

class Dataset private constructor(builder: Builder) {
    val creationDate: Instant? = builder.creationDate
    val dataStorage: Long? = builder.dataStorage
    val datasetName: String? = builder.datasetName
    val identityId: String? = builder.identityId
    val lastModifiedBy: String? = builder.lastModifiedBy
    val lastModifiedDate: Instant? = builder.lastModifiedDate
    val numRecords: Long? = builder.numRecords

    class Builder {
        var creationDate: Instant? = null
        var dataStorage: Long? = null
        var datasetName: String? = null
        var identityId: String? = null
        var lastModifiedBy: String? = null
        var lastModifiedDate: Instant? = null
        var numRecords: Long? = null

        /**
         * There is no companion invoke here, so a Dataset can only be made by filling a Builder
         * and calling build.
         */
        fun build(): Dataset = Dataset(this)

        internal fun correctErrors(): Builder = this
    }
}
