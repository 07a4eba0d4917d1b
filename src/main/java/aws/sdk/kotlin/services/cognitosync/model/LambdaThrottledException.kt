/*
 * Modeled error with no state beyond the message it gives CognitoSyncException. Its Builder is the
 * sole way to construct it.
 */
package aws.sdk.kotlin.services.cognitosync.model

class LambdaThrottledException private constructor(builder: Builder) : CognitoSyncException(builder.message) {
    class Builder {
        var message: String? = null

        fun build(): LambdaThrottledException = LambdaThrottledException(this)

        internal fun correctErrors(): Builder = this
    }
}
