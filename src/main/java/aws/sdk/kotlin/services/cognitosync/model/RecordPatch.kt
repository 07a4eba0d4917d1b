/*
 * One change to a record: an op string, a key, an optional value, the sync count it refers to and
 * a device timestamp. Every field is optional at build time.
 */
package aws.sdk.kotlin.services.cognitosync.model

import aws.smithy.kotlin.runtime.time.Instant

class RecordPatch private constructor(builder: Builder) {
    val deviceLastModifiedDate: Instant? = builder.deviceLastModifiedDate
    val key: String? = builder.key
    /**
     * A plain string. Nothing in this class limits it to particular values.
     */
    val op: String? = builder.op
    val syncCount: Long? = builder.syncCount
    val value: String? = builder.value

    companion object {
        operator fun invoke(block: Builder.() -> Unit): RecordPatch = Builder().apply(block).build()
    }

    class Builder {
        var deviceLastModifiedDate: Instant? = null
        var key: String? = null
        var op: String? = null
        var syncCount: Long? = null
        var value: String? = null

        fun build(): RecordPatch = RecordPatch(this)

        internal fun correctErrors(): Builder = this
    }
}
