/*
 * Error type with a single nullable message that is forwarded to CognitoSyncException. Instances
 * come only from Builder.build, because the constructor is private.
 */
package aws.sdk.kotlin.services.cognitosync.model

class InvalidLambdaFunctionOutputException private constructor(builder: Builder) : CognitoSyncException(builder.message) {
    class Builder {
        var message: String? = null

        fun build(): InvalidLambdaFunctionOutputException = InvalidLambdaFunctionOutputException(this)

        internal fun correctErrors(): Builder = this
    }
}
