/*
 * A modeled service error that carries only a message. Its constructor is private, so it can be
 * created only through Builder.build.
 */
package aws.sdk.kotlin.services.cognitosync.model

class ConcurrentModificationException private constructor(builder: Builder) : CognitoSyncException(builder.message) {
    class Builder {
        var message: String? = null

        fun build(): ConcurrentModificationException = ConcurrentModificationException(this)

        internal fun correctErrors(): Builder = this
    }
}
