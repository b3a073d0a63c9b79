/*
 * Wraps one named multi-process MMKV instance behind string get, put and remove calls.
 */
package app.config;

import com.tencent.mmkv.MMKV;

public final class KeyValueStore {
    public final MMKV kv;

    public KeyValueStore() {
        kv = MMKV.mmkvWithID("GFW_STORAGE", MMKV.MULTI_PROCESS_MODE);
    }

    public final String getString(String key, String fallback) {
        // An empty stored value counts as absent, so getString returns "" only when the fallback
        // is "".
        if (kv == null || key.isEmpty()) return fallback;
        String value = kv.decodeString(key);
        return (value != null && !value.isEmpty()) ? value : fallback;
    }

    public final void putString(String key, String value) {
        if (!key.isEmpty() && kv != null) {
            kv.encode(key, value);
        }
    }

    public final void saveCfIpList(String[] ipList) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ipList.length; i++) {
            if (!ipList[i].isEmpty()) {
                sb.append(ipList[i] + ";#;");
            }
        }
        putString("cfip_list", sb.toString());
    }

    public final void remove(String key) {
        if (!key.isEmpty() && kv != null) {
            kv.remove(key);
        }
    }
}
