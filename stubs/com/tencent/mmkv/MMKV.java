// Stand-in for com.tencent:mmkv, whose native library does not load on the JVM: a key-value store per id,
// kept in memory and written to a file per id under <filesDir>/mmkv. Multi-process mode acts as single-process.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MMKV {
    public static final int MULTI_PROCESS_MODE = 2;

    private static File rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final String id;
    private final HashMap<String, Object> values = new HashMap<>();
    private File file;

    /** Sets the folder of the stores; a new folder starts from what is stored there. */
    public static synchronized String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        if (!dir.equals(rootDir)) {
            rootDir = dir;
            // Stores already handed out (and kept by their users) now read the new folder's files.
            for (MMKV kv : instances.values()) kv.load();
        }
        return dir.getAbsolutePath();
    }

    public static synchronized MMKV mmkvWithID(String mmapID, int mode) {
        if (rootDir == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        MMKV kv = instances.get(mmapID);
        if (kv == null) {
            kv = new MMKV(mmapID);
            instances.put(mmapID, kv);
        }
        return kv;
    }

    private MMKV(String id) {
        this.id = id;
        load();
    }

    @SuppressWarnings("unchecked")
    private void load() {
        synchronized (values) {
            file = new File(rootDir, id);
            values.clear();
            if (!file.isFile()) return;
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                values.putAll((HashMap<String, Object>) in.readObject());
            } catch (Exception ignored) {
                // An unreadable file counts as an empty store, as a corrupt MMKV file does.
            }
        }
    }

    private boolean put(String key, Object value) {
        synchronized (values) {
            if (value == null) values.remove(key);
            else values.put(key, value);
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                out.writeObject(values);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    private Object get(String key) {
        synchronized (values) {
            return values.get(key);
        }
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public boolean encode(String key, Set<String> value) {
        return put(key, value == null ? null : new HashSet<>(value));
    }

    public String decodeString(String key) {
        Object v = get(key);
        return v instanceof String ? (String) v : null;
    }

    public String decodeString(String key, String defaultValue) {
        Object v = get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object v = get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    @SuppressWarnings("unchecked")
    public Set<String> decodeStringSet(String key) {
        Object v = get(key);
        return v instanceof Set ? new HashSet<>((Set<String>) v) : null;
    }

    public String[] allKeys() {
        synchronized (values) {
            return values.keySet().toArray(new String[0]);
        }
    }

    public void remove(String key) {
        put(key, null);
    }
}
