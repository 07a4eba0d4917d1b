/*
 * Modeled error holding only the message it forwards to CognitoSyncException. It is constructible
 * only through Builder.
 */
package aws.sdk.kotlin.services.cognitosync.model

class ResourceNotFoundException private constructor(builder: Builder) : CognitoSyncException(builder.message) {
    class Builder {
        var message: String? = null

        fun build(): ResourceNotFoundException = ResourceNotFoundException(this)

        internal fun correctErrors(): Builder = this
    }
}
