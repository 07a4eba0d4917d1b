/*
 * Immutable holder of three optional strings (role ARN, stream name, streaming status) that are
 * copied from its nested Builder when build runs.
 */
package aws.sdk.kotlin.services.cognitosync.model

class CognitoStreams private constructor(builder: Builder) {
    val roleArn: String? = builder.roleArn
    val streamName: String? = builder.streamName
    val streamingStatus: String? = builder.streamingStatus

    companion object {
        /**
         * Lets callers write CognitoStreams { roleArn = ... }, running the block on a fresh
         * Builder and then building it.
         */
        operator fun invoke(block: Builder.() -> Unit): CognitoStreams = Builder().apply(block).build()
    }

    class Builder {
        var roleArn: String? = null
        var streamName: String? = null
        var streamingStatus: String? = null

        fun build(): CognitoStreams = CognitoStreams(this)

        internal fun correctErrors(): Builder = this
    }
}
