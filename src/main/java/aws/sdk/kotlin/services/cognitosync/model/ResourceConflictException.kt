/*
 * Service error whose sole content is a message passed to CognitoSyncException. It is created only
 * via its Builder.
 */
package aws.sdk.kotlin.services.cognitosync.model

class ResourceConflictException private constructor(builder: Builder) : CognitoSyncException(builder.message) {
    class Builder {
        var message: String? = null

        fun build(): ResourceConflictException = ResourceConflictException(this)

        internal fun correctErrors(): Builder = this
    }
}
