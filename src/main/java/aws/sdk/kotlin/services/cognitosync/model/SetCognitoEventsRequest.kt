/*
 * Pairs an identity pool ID with a map from string keys to string values. The map is kept exactly
 * as passed, with no check that it is non-empty.
 */
package aws.sdk.kotlin.services.cognitosync.model

class SetCognitoEventsRequest private constructor(builder: Builder) {
    val events: Map<String, String>? = builder.events
    val identityPoolId: String? = builder.identityPoolId

    companion object {
        operator fun invoke(block: Builder.() -> Unit): SetCognitoEventsRequest = Builder().apply(block).build()
    }

    class Builder {
        var events: Map<String, String>? = null
        var identityPoolId: String? = null

        fun build(): SetCognitoEventsRequest = SetCognitoEventsRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
