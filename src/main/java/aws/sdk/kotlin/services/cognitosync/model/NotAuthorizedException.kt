/*
 * Modeled error that only carries a message, forwarded to CognitoSyncException. It is built solely
 * via its Builder.
 */
package aws.sdk.kotlin.services.cognitosync.model

class NotAuthorizedException private constructor(builder: Builder) : CognitoSyncException(builder.message) {
    class Builder {
        var message: String? = null

        fun build(): NotAuthorizedException = NotAuthorizedException(this)

        internal fun correctErrors(): Builder = this
    }
}
