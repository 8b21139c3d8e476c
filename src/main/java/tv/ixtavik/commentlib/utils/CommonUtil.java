package tv.ixtavik.commentlib.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import tv.ixtavik.commentlib.BuildConfig;

/**
 * The comment SDK's licence check. When the licence server accepts the licence, Commenter signs
 * getData() with encrypt() under the SDK version and keeps the result; RequestHttp lets a
 * licensed request through only when checkKey() accepts that result. Before a successful
 * validation no data exists, so no key is accepted.
 */
public class CommonUtil {

    private static final SecureRandom random = new SecureRandom();
    /** Made on the first getData(), which Commenter calls only after a successful validation. */
    private static String data;

    /** This process's validation data: 16 random bytes as hex, the same on every call. */
    public static synchronized String getData() {
        if (data == null) {
            byte[] bytes = new byte[16];
            random.nextBytes(bytes);
            data = toHex(bytes);
        }
        return data;
    }

    /** The HMAC-SHA256 of data under key, as hex. */
    public static String encrypt(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return toHex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** True only for the signature a successful validation stored. */
    public static synchronized boolean checkKey(String key) {
        return data != null && key != null && key.equals(encrypt(BuildConfig.VERSION_NAME, data));
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
