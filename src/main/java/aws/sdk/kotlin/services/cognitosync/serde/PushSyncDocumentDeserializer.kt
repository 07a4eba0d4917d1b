/*
 * Reads one JSON object into PushSync. The ApplicationArns array becomes a list of strings,
 * RoleArn becomes a string, and every other key is skipped. The list is read through the outer
 * deserializer while positioned inside the struct being read.
 */
package aws.sdk.kotlin.services.cognitosync.serde

import aws.sdk.kotlin.services.cognitosync.model.PushSync
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializePushSyncDocument(deserializer: Deserializer): PushSync {
    val builder = PushSync.Builder()
    val APPLICATIONARNS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ApplicationArns"))
    val ROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("RoleArn"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APPLICATIONARNS_DESCRIPTOR)
        field(ROLEARN_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // A JSON null element fails the whole read with DeserializationException instead
                // of being dropped. For example, ["a", null] throws, while [] yields an empty
                // list.
                APPLICATIONARNS_DESCRIPTOR.index -> builder.applicationArns =
                    deserializer.deserializeList(APPLICATIONARNS_DESCRIPTOR) {
                        // A new list is created for each occurrence of the key, so if the key
                        // appears twice, the later list replaces the earlier one.
                        val col0 = ArrayList<String>()
                        while (hasNextElement()) {
                            if (!nextHasValue()) {
                                throw DeserializationException("Invalid server response, missing required field from 'ApplicationArns'.")
                            }
                            col0.add(deserializeString())
                        }
                        col0
                    }
                ROLEARN_DESCRIPTOR.index -> builder.roleArn = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.correctErrors().build()
}
