/*
 * Modeled error that keeps nothing except the message handed up to CognitoSyncException. The
 * private constructor means Builder is the only way to create it.
 */
package aws.sdk.kotlin.services.cognitosync.model

class InvalidConfigurationException private constructor(builder: Builder) : CognitoSyncException(builder.message) {
    class Builder {
        var message: String? = null

        fun build(): InvalidConfigurationException = InvalidConfigurationException(this)

        internal fun correctErrors(): Builder = this
    }
}
