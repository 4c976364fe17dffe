/*
 * Supplies the shared Retrofit instance and lets a Model annotation pick the response type:
 * ModelConverterFactory finds the first Model on a method and asks the converters after it to
 * decode the body as that class.
 */
package api.client

import com.zenrilix.ai.data.data.api.ApiClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type
import kotlin.reflect.KClass

object RetrofitClient {
    fun getRetrofit(): Retrofit? = ApiClient.getClient()
}

/**
 * The model a `Call<Any>` body is read as; the callbacks cast the body to it.
 */
@Target(AnnotationTarget.FUNCTION)
annotation class Model(val value: KClass<*>)

object ModelConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // A method without Model gets null here, so Retrofit tries the other converter factories.
        val model = annotations.filterIsInstance<Model>().firstOrNull() ?: return null
        return retrofit.nextResponseBodyConverter<Any>(this, model.value.java, annotations)
    }
}
