/*
 * Carries the same three fields as the request: pool ID, CognitoStreams and PushSync. It has no
 * companion invoke, so instances come only from Builder.build.
 */
package aws.sdk.kotlin.services.cognitosync.model

class SetIdentityPoolConfigurationResponse private constructor(builder: Builder) {
    val cognitoStreams: CognitoStreams? = builder.cognitoStreams
    val identityPoolId: String? = builder.identityPoolId
    val pushSync: PushSync? = builder.pushSync

    class Builder {
        var cognitoStreams: CognitoStreams? = null
        var identityPoolId: String? = null
        var pushSync: PushSync? = null

        fun build(): SetIdentityPoolConfigurationResponse = SetIdentityPoolConfigurationResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
