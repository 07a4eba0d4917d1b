/*
 * Service error whose only state is the message it passes to CognitoSyncException. It is built
 * only through its Builder.
 */
package aws.sdk.kotlin.services.cognitosync.model

class InternalErrorException private constructor(builder: Builder) : CognitoSyncException(builder.message) {
    class Builder {
        var message: String? = null

        fun build(): InternalErrorException = InternalErrorException(this)

        internal fun correctErrors(): Builder = this
    }
}
