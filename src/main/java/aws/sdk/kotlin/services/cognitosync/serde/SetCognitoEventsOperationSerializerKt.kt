package aws.sdk.kotlin.services.cognitosync.serde

import aws.sdk.kotlin.services.cognitosync.model.SetCognitoEventsRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Only Events goes into the JSON body, because identityPoolId is sent in the URI path.
 */
internal fun serializeSetCognitoEventsOperationBody(context: ExecutionContext, input: SetCognitoEventsRequest): ByteArray {
    val serializer = JsonSerializer()
    val eventsDescriptor = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Events"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(eventsDescriptor)
    }
    serializer.serializeStruct(objDescriptor) {
        // A null map leaves the Events key out entirely. An empty map is written as an empty
        // object.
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
