package app.location

import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody

// Parses a MediaType via OkHttpCompat.
fun String.toMediaType(): MediaType? = OkHttpCompat.parseMediaType(this)

// Empty request body with no media type.
fun emptyRequestBody(): RequestBody? = "".toRequestBody(mediaType = null)

/**
 * Create [RequestBody] from string with optional media type.
 */
fun String.toRequestBody(mediaType: MediaType?): RequestBody? =
    OkHttpCompat.createRequestBody(mediaType, this)

/**
 * The [ResponseBody] of an OkHttp Response.
 */
val Response.responseBody: ResponseBody?
    get() = OkHttpCompat.responseBody(this)

// Lazy probes: whether an OkHttpClient and an empty request body can be created.
private val clientProbe
    by lazy {
        // The lazy probe runs once and caches its result. A failed construction yields false
        // instead of throwing.
        runCatching { OkHttpClient() }.getOrNull() != null
    }
/**
 * This is false when creation throws or when it returns null.
 */
private val emptyBodyProbe by lazy { runCatching { emptyRequestBody() }.getOrNull() != null }
