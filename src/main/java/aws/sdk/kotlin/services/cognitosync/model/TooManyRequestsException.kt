/*
 * Error type carrying only a message, handed to CognitoSyncException. It is created only through
 * Builder.
 */
package aws.sdk.kotlin.services.cognitosync.model

class TooManyRequestsException private constructor(builder: Builder) : CognitoSyncException(builder.message) {
    class Builder {
        var message: String? = null

        fun build(): TooManyRequestsException = TooManyRequestsException(this)

        internal fun correctErrors(): Builder = this
    }
}
