/*
 * Service error carrying just a message, which is passed to the CognitoSyncException constructor.
 * It can be created only via its Builder.
 */
package aws.sdk.kotlin.services.cognitosync.model

class InvalidParameterException private constructor(builder: Builder) : CognitoSyncException(builder.message) {
    class Builder {
        var message: String? = null

        fun build(): InvalidParameterException = InvalidParameterException(this)

        internal fun correctErrors(): Builder = this
    }
}
