/*
 * Converts Retrofit request and response bodies to and from JSON with a given Moshi. Retrofit asks
 * the factory for one converter per declared body type. In both directions the factory looks up a
 * Moshi adapter for that exact type and wraps it in a small Converter lambda. The constructor is
 * private, so instances are made only through create.
 */
package com.zennetec.nowchat.di

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Reads and writes the bodies of the chat's REST calls as JSON with the chat's Moshi.
 */
class MoshiConverterFactory private constructor(private val moshi: Moshi) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // Retrofit asks for the converter when it sets up a service method, so the adapter is
        // looked up then and not on each call.
        val adapter: JsonAdapter<Any> = moshi.adapter(type)
        // body.use closes the response body after reading, even when fromJson throws.
        return Converter<ResponseBody, Any?> { body -> body.use { adapter.fromJson(it.source()) } }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        val adapter: JsonAdapter<Any> = moshi.adapter(type)
        // Every request body is labelled application/json with UTF-8, the charset toRequestBody
        // uses when it encodes the JSON string.
        return Converter<Any, RequestBody> { value -> adapter.toJson(value).toRequestBody(JSON) }
    }

    companion object {
        private val JSON = "application/json; charset=UTF-8".toMediaType()

        fun create(moshi: Moshi): MoshiConverterFactory = MoshiConverterFactory(moshi)
    }
}
