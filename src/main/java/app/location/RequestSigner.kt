package app.location

import android.security.keystore.KeyProperties
import java.io.IOException
import java.security.Key

/**
 * Handles request signing and response verification for the API client.
 */
object RequestSigner {

    // Decodes, decrypts and unzips a text/plain response body
    @Throws(IOException::class)
    fun decryptPayload(
        secret: Key,
        transform: String,
        decoder: Base64Codec2,
        encoded: String
    ): String {
        val encrypted = decoder.decodeBase64(encoded)
        val decrypted = CryptoHelper.decrypt(secret, encrypted, transform)
        return GzipUtils.gunzip(decrypted).decodeToString()
    }

    fun verifyResponse(
        requestData: SignedRequest,
        responseContent: String?,
        headers: Map<String, String>,
        decoder: Base64Codec2,
        nowMillis: Long,
        maxAgeMillis: Long
    ): Result<String?> = Result.FACTORY.runCatching {

        val timestampHeader = headers["de-timestamp"]

        val timestamp = timestampHeader?.toLongOrNull() ?: throw PassiveProvider()

        if (nowMillis - timestamp > maxAgeMillis) {
            throw LocationTimeoutException()
        }

        val signatureHeaderValue = headers["de-signature"] ?: throw FusedProvider()

        val base64Signature = signatureHeaderValue
            .substringAfter("DEApiV1Sig")
            .trim()

        if (base64Signature.isBlank()) {
            throw LocationError()
        }

        val origSig = decoder.decodeBase64(base64Signature)

        val contentTypeHeader = headers["content-type"]
        val contentType = contentTypeHeader?.substringBefore(";") ?: throw LocationTimeoutError()
        if (contentType.isBlank()) {
            throw WifiProvider()
        }

        val localSig = CryptoHelper.hmacSha256(
            requestData.key,
            buildSignatureInput(
                bodyMd5 = CryptoHelper.md5(responseContent?.toByteArray(charset = Charsets.UTF_8) ?: ByteArray(0)),
                contentType = contentType,
                timestamp = timestamp,
                path = requestData.path
            )
        )

        if (!localSig.contentEquals(origSig)) {
            throw NetworkProvider()
        }

        responseContent?.let {
            when (contentType) {
                "application/json" -> it
                "text/plain" -> decryptPayload(
                    requestData.key,
                    requestData.key.algorithm,
                    decoder,
                    it
                )
                else -> throw GpsProvider()
            }
        }
    }

    fun buildRequest(
        method: String,
        path: String,
        body: String,
        contentType: String,
        decoder: Base64Codec2,
        publicKey: ByteArray,
        timestamp: Long
    ): SignedRequest {

        val key = CryptoHelper.parsePublicKey(
            KeyProperties.KEY_ALGORITHM_RSA,
            publicKey
        )

        val absolutePath = if (!path.startsWith("/")) "/$path" else path

        val secret =
            CryptoHelper.generateSecretKey(KeyProperties.KEY_ALGORITHM_AES, 256)

        val encryptedSecret = decoder.encodeToBase64(
            CryptoHelper.encrypt(
                key,
                secret.encoded,
                KeyProperties.KEY_ALGORITHM_RSA + "/NONE/PKCS1Padding"
            )
        )

        val bodyMd5 = when (method) {
            "POST" -> CryptoHelper.md5(body.toByteArray(Charsets.UTF_8))
            else -> null
        }

        val signatureInput = buildSignatureInput(
            bodyMd5,
            contentType,
            timestamp,
            absolutePath
        )

        val signatureBase64 = CryptoHelper.hmacSha256(secret, signatureInput)
            .let(decoder::encodeToBase64)

        return SignedRequest(
            signature = signatureBase64,
            key = secret,
            timestamp = timestamp,
            contentType = contentType,
            signatureInput = signatureInput,
            method = method,
            path = absolutePath,
            encryptedKeyBase64 = encryptedSecret
        )
    }

    fun buildSignatureInput(
        bodyMd5: ByteArray?,
        contentType: String,
        timestamp: Long,
        path: String
    ): ByteArray {

        val contentBytes =
            (contentType + timestamp + path).toByteArray(Charsets.UTF_8)

        return if (bodyMd5 == null) contentBytes
        else (bodyMd5 + contentBytes)
    }
}
