/*
 * Error subtype holding only a nullable message, passed to its CognitoSyncException parent. It is
 * constructed only through Builder.
 */
package aws.sdk.kotlin.services.cognitosync.model

class LimitExceededException private constructor(builder: Builder) : CognitoSyncException(builder.message) {
    class Builder {
        var message: String? = null

        fun build(): LimitExceededException = LimitExceededException(this)

        internal fun correctErrors(): Builder = this
    }
}
