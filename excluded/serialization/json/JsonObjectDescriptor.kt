package serialization.json

import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Map descriptor with [String] keys, reported under the serial name of the JSON object type.
 */
public object JsonObjectDescriptor : SerialDescriptor by (MapSerializer(
    String.serializer(),
    JsonElementSerializer
).descriptor) {
    @Suppress("PrivatePropertyName")
    internal const val SERIAL_NAME: String = "kotlinx.serialization.json.JsonObject"

    /**
     * Only the serial name is replaced. Kind, elements and element descriptors still come from the
     * map descriptor.
     */
    override val serialName: String = SERIAL_NAME
}
