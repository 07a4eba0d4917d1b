/*
 * Pairs a list of application ARNs with a role ARN. The list reference is kept as given, so later
 * changes to a mutable list passed to the builder stay visible.
 */
package aws.sdk.kotlin.services.cognitosync.model

class PushSync private constructor(builder: Builder) {
    val applicationArns: List<String>? = builder.applicationArns
    val roleArn: String? = builder.roleArn

    companion object {
        operator fun invoke(block: Builder.() -> Unit): PushSync = Builder().apply(block).build()
    }

    class Builder {
        var applicationArns: List<String>? = null
        var roleArn: String? = null

        fun build(): PushSync = PushSync(this)

        internal fun correctErrors(): Builder = this
    }
}
