/*
 * Request for one identity pool's configuration, nesting optional CognitoStreams and PushSync
 * objects beside the pool ID. Either nested object may be left null.
 */
package aws.sdk.kotlin.services.cognitosync.model

class SetIdentityPoolConfigurationRequest private constructor(builder: Builder) {
    val cognitoStreams: CognitoStreams? = builder.cognitoStreams
    val identityPoolId: String? = builder.identityPoolId
    val pushSync: PushSync? = builder.pushSync

    companion object {
        /**
         * Nested values can be built inline, for example pushSync = PushSync { roleArn = ... }
         * inside this block.
         */
        operator fun invoke(block: Builder.() -> Unit): SetIdentityPoolConfigurationRequest = Builder().apply(block).build()
    }

    class Builder {
        var cognitoStreams: CognitoStreams? = null
        var identityPoolId: String? = null
        var pushSync: PushSync? = null

        fun build(): SetIdentityPoolConfigurationRequest = SetIdentityPoolConfigurationRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
