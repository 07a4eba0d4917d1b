/*
 * Builds the POST request for SetCognitoEvents: the identity pool id is placed in the URL path
 * between the fixed segments "identitypools" and "events", and the JSON body comes from
 * serializeSetCognitoEventsOperationBody. That body holds only the optional Events map. The id
 * check runs before the path is built. Content-Type is added only when the body is non-empty and
 * no Content-Type is set yet.
 */
package aws.sdk.kotlin.services.cognitosync.serde

import aws.sdk.kotlin.services.cognitosync.model.SetCognitoEventsRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class SetCognitoEventsOperationSerializer : HttpSerializer.NonStreaming<SetCognitoEventsRequest> {
    override fun serialize(context: ExecutionContext, input: SetCognitoEventsRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url {
            // Throws IllegalArgumentException before any path segment is added; after it, the
            // smart cast lets identityPoolId be passed as non-null below.
            requireNotNull(input.identityPoolId) { "identityPoolId is bound to the URI and must not be null" }
            path.encodedSegments {
                add(PercentEncoding.Path.encode("identitypools"))
                // The id is encoded with the label rules, not the Path rules used for the two
                // fixed segments.
                add(PercentEncoding.SmithyLabel.encode(input.identityPoolId))
                add(PercentEncoding.Path.encode("events"))
            }
        }
        body = HttpBody.fromBytes(serializeSetCognitoEventsOperationBody(context, input))
        if (body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type already present on the builder untouched.
            headers.setMissing("Content-Type", "application/json")
        }
    }
}

internal fun serializeSetCognitoEventsOperationBody(context: ExecutionContext, input: SetCognitoEventsRequest): ByteArray {
    val serializer = JsonSerializer()
    val eventsDescriptor = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Events"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(eventsDescriptor)
    }
    serializer.serializeStruct(objDescriptor) {
        // A null events map leaves the Events key out, but an object is still written; events {"k"
        // to "v"} gives {"Events":{"k":"v"}}, with entries in the map's iteration order.
        input.events?.let { events ->
            mapField(eventsDescriptor) {
                for ((key, value) in events) {
                    entry(key, value)
                }
            }
        }
    }

    return serializer.toByteArray()
}
