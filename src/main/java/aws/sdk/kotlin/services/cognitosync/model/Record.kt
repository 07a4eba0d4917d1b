/*
 * One key/value record with its sync count, last modifier and two timestamps, lastModifiedDate and
 * deviceLastModifiedDate. It is built only through Builder because it has no companion invoke.
 */
package aws.sdk.kotlin.services.cognitosync.model

import aws.smithy.kotlin.runtime.time.Instant

class Record private constructor(builder: Builder) {
    val deviceLastModifiedDate: Instant? = builder.deviceLastModifiedDate
    val key: String? = builder.key
    val lastModifiedBy: String? = builder.lastModifiedBy
    val lastModifiedDate: Instant? = builder.lastModifiedDate
    /**
     * A Long, so counts beyond the Int range are kept exactly. It is null when the builder never
     * sets it.
     */
    val syncCount: Long? = builder.syncCount
    val value: String? = builder.value

    class Builder {
        var deviceLastModifiedDate: Instant? = null
        var key: String? = null
        var lastModifiedBy: String? = null
        var lastModifiedDate: Instant? = null
        var syncCount: Long? = null
        var value: String? = null

        fun build(): Record = Record(this)

        internal fun correctErrors(): Builder = this
    }
}
