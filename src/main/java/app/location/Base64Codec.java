/*
 * Singleton adapter that passes Base64Operations calls to android.util.Base64 with the caller's
 * flags unchanged.
 */
package app.location;

import android.util.Base64;

public final class Base64Codec implements Base64Operations {
    public static final Base64Codec instance = new Base64Codec();

    private Base64Codec() {
    }

    @Override
    public byte[] decodeBase64(String data, int flags) {
        return Base64.decode(data, flags);
    }

    @Override
    public String encodeToBase64String(String data, int flags) {
        // The text is turned into UTF-8 bytes before encoding, so decoding the result gives those
        // UTF-8 bytes, whatever the platform's default charset is.
        return Base64.encodeToString(data.getBytes(kotlin.text.Charsets.UTF_8), flags);
    }

    @Override
    public String encodeToBase64(byte[] bytes, int flags) {
        return Base64.encodeToString(bytes, flags);
    }
}
