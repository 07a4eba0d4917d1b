/*
 * Result of an update, holding only a nullable list of Record objects.
 */
package aws.sdk.kotlin.services.cognitosync.model

class UpdateRecordsResponse private constructor(builder: Builder) {
    val records: List<Record>? = builder.records

    class Builder {
        var records: List<Record>? = null

        fun build(): UpdateRecordsResponse = UpdateRecordsResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
