// Stand-in that opens nothing: the key and algorithm of the app's hidden strings are not supplied (the owner's rule),
// so every call fails the way a wrong key does and the caller takes its own failure path.
package app.config;

import java.security.GeneralSecurityException;

public final class ConfigCipher {
    private ConfigCipher() {
    }

    public static String decrypt(String key, String text) throws GeneralSecurityException {
        throw AesUtil.hidden();
    }
}
