/*
 * Decodes an HTTP response body's JSON text into the type given by kType, using one shared lenient
 * format, and returns null for a null body.
 */
package network.json

import okhttp3.ResponseBody
import serialization.JsonFormat
import serializers.Serializers
import types.KTypeSource

class JsonResponseConverter(private val kType: KTypeSource) : BodyConverter<ResponseBody?, Any?> {

    /**
     * use closes the body even when decoding throws.
     */
    override fun convert(value: ResponseBody?): Any? =
        value.use { body ->
            body?.string()?.let { json.decode(Serializers.forType(JsonFormat.DEFAULT.module, kType), it) }
        }

    companion object {
        private val json: JsonFormat =
            com.bumptech.glide.c_2.a {
                ignoreUnknownKeys = true
                encodeDefaults = true
                explicitNulls = false
                isLenient = true
            }
    }
}
