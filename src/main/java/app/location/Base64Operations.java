package app.location;

/**
 * Base64 encoding and decoding with android.util.Base64 flags.
 */
public interface Base64Operations {

    byte[] decodeBase64(String data, int flags);

    String encodeToBase64String(String data, int flags);

    String encodeToBase64(byte[] bytes, int flags);
}
