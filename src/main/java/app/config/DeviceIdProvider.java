package app.config;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The 16-character key the GitHub config file is opened with: two 8-character halves opened from
 * the stored seeds (e3 with ik9, e4 with ik8), as the older GitHub screen built it. A half that
 * can't be opened keeps its preset; if the first can't, neither is replaced.
 */
@Singleton
public final class DeviceIdProvider {
    private final KeyValueStore storage;

    @Inject
    public DeviceIdProvider(KeyValueStore storage) {
        this.storage = storage;
    }

    public String key() {
        String first = "12345678";
        String second = "90abcdef";
        try {
            first = AesUtil.decrypt(storage.getString("ik9", ""), storage.getString("e3", ""));
            second = AesUtil.decrypt(storage.getString("ik8", ""), storage.getString("e4", ""));
        } catch (Exception ignored) {
        }
        return first + second;
    }
}
