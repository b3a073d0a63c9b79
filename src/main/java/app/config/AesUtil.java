// Stand-in that opens nothing: the key and algorithm of the app's hidden strings are not supplied (the owner's rule),
// so every call fails the way a wrong key does and the caller takes its own failure path.
package app.config;

import android.content.Context;

import java.security.GeneralSecurityException;

public final class AesUtil {
    private AesUtil() {
    }

    static GeneralSecurityException hidden() {
        return new GeneralSecurityException("hidden key not supplied");
    }

    public static String encrypt(String key, String plain) throws GeneralSecurityException {
        throw hidden();
    }

    public static String decrypt(String key, String cipher) throws GeneralSecurityException {
        throw hidden();
    }

    public static String encrypt2(String key, String plain) throws GeneralSecurityException {
        throw hidden();
    }

    public static String decrypt2(String key, String cipher) throws GeneralSecurityException {
        throw hidden();
    }

    public static String deriveCode(Context context, String ip, String timestamp) throws GeneralSecurityException {
        throw hidden();
    }
}
