/*
 * Reads one JSON object into CognitoStreams by matching its RoleArn, StreamName and
 * StreamingStatus keys against field descriptors and storing each string in a Builder. Keys not
 * listed are skipped, and absent keys leave their property null.
 */
package aws.sdk.kotlin.services.cognitosync.serde

import aws.sdk.kotlin.services.cognitosync.model.CognitoStreams
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeCognitoStreamsDocument(deserializer: Deserializer): CognitoStreams {
    val builder = CognitoStreams.Builder()
    // findNextFieldIndex reports each key by the index of the descriptor registered for it in
    // OBJ_DESCRIPTOR, which is what the when branches compare against.
    val ROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("RoleArn"))
    val STREAMNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamName"))
    val STREAMINGSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamingStatus"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ROLEARN_DESCRIPTOR)
        field(STREAMNAME_DESCRIPTOR)
        field(STREAMINGSTATUS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ROLEARN_DESCRIPTOR.index -> builder.roleArn = deserializeString()
                STREAMNAME_DESCRIPTOR.index -> builder.streamName = deserializeString()
                STREAMINGSTATUS_DESCRIPTOR.index -> builder.streamingStatus = deserializeString()
                // A null index means the object has no more keys, which ends the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors returns the builder unchanged, so build sees exactly the fields that were
    // read.
    return builder.correctErrors().build()
}
