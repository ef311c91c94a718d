/*
 * Sends signed HTTPS requests and verifies the signed responses. send signs the method, path and
 * body with the decoded secret and the current time, then adds the auth headers. It builds the
 * request through buildRequest and buildUrl and passes it to executeRequest with a ResponseParser
 * that holds that same signature. executeRequest builds a client for each call, with proxy DNS
 * when a proxy is given, and returns any thrown error as a Failure.
 */
package app.location

import com.google.gson.JsonObject
import kotlinx.coroutines.sync.Mutex
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.util.concurrent.TimeUnit

internal open class GtHttpClient(
    private val credentials: Credentials,
    private val base64Codec: Base64Codec2 = DefaultBase64Codec,
    private val clientConfigurer: (OkHttpClient.Builder) -> OkHttpClient.Builder = DefaultClientConfigurator,
    private val timeoutMillis: Long = 12_000L,
) : FallbackLocationProvider {

    private val mutex = Mutex()

    /**
     * Built once on first use; clientConfigurer runs after the timeouts are set, so it can
     * override them. Each call gets its own copy, so a proxy set for one request stays with it.
     */
    private val lazyClientBuilder: OkHttpClient.Builder by lazy {
        OkHttpClient.Builder()
            .connectTimeout(60_000L, TimeUnit.MILLISECONDS)
            .readTimeout(60_000L, TimeUnit.MILLISECONDS)
            .writeTimeout(60_000L, TimeUnit.MILLISECONDS)
            .let(clientConfigurer)
    }

    private fun createClientBuilder(): OkHttpClient.Builder = lazyClientBuilder.build().newBuilder()

    fun defaultHeaders(): Map<String, String> = mapOf(
        "x-sdk-version" to "1.1.0"
    )

    fun buildUrl(path: String): HttpUrl =
        HttpUrl.Builder()
            .scheme("https")
            .host(credentials.host)
            .addPathSegments(path)
            .build()

    /**
     * A proxy only swaps the DNS resolver for ProxyDns; with null the builder comes back
     * unchanged.
     */
    fun applyProxy(builder: OkHttpClient.Builder, proxy: ProxyConfig?) =
        if (proxy != null) builder.dns(ProxyDns(proxy)) else builder

    fun buildRequest(
        path: String,
        body: String,
        contentType: String,
        headers: Map<String, String>,
        method: String
    ): Request {
        val builder = Request.Builder()
            .addHeader("x-api-key", credentials.apiKey)
            .url(buildUrl(path).toString())
        // Only "POST" carries the body; any other method becomes a GET, the body is dropped and
        // the content type is sent as a plain header instead.
        if (method == "POST") {
            builder.post(body.toRequestBody(contentType.toMediaType()))
        } else {
            builder.get().addHeader("content-type", contentType)
        }
        // addHeader appends rather than replaces, so a caller key equal to x-api-key yields two
        // values for it.
        headers.forEach { (key, value) -> builder.addHeader(key, value) }
        return builder.build()
    }

    open fun send(
        method: String,
        path: String,
        body: String,
        headers: Map<String, String>,
        proxy: ProxyConfig?
    ): ResultType {
        val decodedSecret = base64Codec.decodeBase64(credentials.secret)
        val timestamp = System.currentTimeMillis()
        // The body is signed as application/json, and the content type returned by the signer is
        // the one buildRequest sends, so the signed and sent values match.
        val signedRequest = RequestSigner.buildRequest(method, path, body, "application/json", base64Codec, decodedSecret, timestamp)
        // In a map plus, the right side wins on duplicate keys, so caller headers can never
        // override the two signature headers.
        @Suppress("NAME_SHADOWING")
        val headers = headers + mapOf(
            "de-authorization" to "DEApiV1Auth ${signedRequest.keyId}:${signedRequest.signature}",
            "de-timestamp" to signedRequest.timestamp.toString()
        )
        val request = buildRequest(path, body, signedRequest.contentType, headers, method)
        // The parser keeps signedRequest so the response is checked against the same signature and
        // timestamp that went out.
        return executeRequest(request, proxy, ResponseParser(signedRequest, this@GtHttpClient))
    }

    open fun executeRequest(
        request: Request,
        proxy: ProxyConfig?,
        parser: (Response) -> ResultType
    ): ResultType {
        // use closes the response once the parser returns; any Throwable from connecting,
        // executing or parsing becomes a Failure instead of propagating.
        return try {
            applyProxy(createClientBuilder(), proxy)
                .build()
                .newCall(request)
                .execute()
                .use(parser)
        } catch (e: Throwable) {
            ResultType.Failure(e)
        }
    }

    override suspend fun fallbackLocation(): ResultType {
        // An empty JsonObject serializes to "{}", which is signed but never sent, because
        // buildRequest drops the body for GET.
        val payload = JsonObject()
        return send("GET", "anon/gt-settings", payload.toString(), defaultHeaders(), null)
    }

    override suspend fun fallbackLocationWithRequest(
        request: SessionRequest,
        proxy: ProxyConfig?
    ): ResultType {
        val json = LocationJson.toJson(request).toString()
        return send("POST", "anon/gt", json, defaultHeaders(), proxy)
    }

    private class ResponseParser(
        private val signed: SignedRequest,
        private val client: GtHttpClient
    ) : (Response) -> ResultType {

        override fun invoke(response: Response): ResultType {
            // Any status outside 200 to 299 fails at once with the response text, without reading
            // or verifying the body.
            if (!response.isSuccessful) {
                return ResultType.Failure(Throwable(response.toString()))
            }
            val body = response.responseBody
            val verified =
                RequestSigner.verifyResponse(
                    signed,
                    body?.string(),
                    response.headers.toMap(),
                    client.base64Codec,
                    System.currentTimeMillis(),
                    client.timeoutMillis
                )
            return when (verified) {
                is Result.Failure -> ResultType.Failure(verified.exception)
                is Result.Success<*> -> ResultType.Success(verified.value as String)
            }
        }
    }

    private object DefaultClientConfigurator : (OkHttpClient.Builder) -> OkHttpClient.Builder {

        override fun invoke(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder
    }
}
