package com.belvetec.ang.util

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.SecureRandom
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

import org.bouncycastle.crypto.InvalidCipherTextException
import org.bouncycastle.crypto.PBEParametersGenerator
import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.crypto.engines.AESEngine
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator
import org.bouncycastle.crypto.modes.GCMBlockCipher
import org.bouncycastle.crypto.params.AEADParameters
import org.bouncycastle.crypto.params.KeyParameter
import org.bouncycastle.util.encoders.Base64
import org.json.JSONObject

/**
 * MahsaNG's backup file: a zip with a manifest.json and the config list,
 * either in clear text (configs.json) or encrypted with AES-256-GCM under a
 * PBKDF2-HMAC-SHA256 key derived from a password (configs.json.enc).
 */
object BackupArchive {

    /** Value of the manifest's "format" field. */
    const val FORMAT = "MahsaNG-backup"
    /**
     * Readers throw TooNew for manifests whose version is above this, so raising it makes older
     * readers refuse the new files.
     */
    const val VERSION = 1

    private const val MANIFEST = "manifest.json"
    private const val PAYLOAD = "configs.json"
    private const val PAYLOAD_ENC = "configs.json.enc"

    /** Upper bound on the bytes read from a single zip entry. */
    private const val MAX_ENTRY_BYTES = 32L * 1024 * 1024

    private const val SALT_BYTES = 16
    private const val NONCE_BYTES = 12        // GCM's standard IV
    private const val KEY_BITS = 256
    /**
     * A 128-bit tag makes the encrypted entry 16 bytes longer than the UTF-8 payload; for example,
     * 100 bytes become 116.
     */
    private const val TAG_BITS = 128
    /** The number of rounds to compute the key from the password. */
    private const val ITERATIONS = 150_000

    /** The input is not a readable MahsaNG backup. */
    class NotABackup(message: String) : Exception(message)

    /** This backup file is password protected, but the caller gave no password. */
    class NeedPassword : Exception("this backup is password protected")

    /** GCM authentication failed, so the password is wrong. */
    class WrongPassword : Exception("wrong password")

    /** The backup was made by a newer format version than this reader knows. */
    class TooNew : Exception("made by a newer version of MahsaNG")

    /**
     * Reads the configs.json payload from the zip stream.
     *
     * @param password the password for an encrypted backup; not needed for a
     *                 backup without password.
     * @throws NotABackup    not a backup for MahsaNG.
     * @throws NeedPassword  password protected file, but no password was given.
     * @throws WrongPassword the password is wrong.
     * @throws TooNew        made by a too new version.
     */
    @Throws(NotABackup::class, NeedPassword::class, WrongPassword::class, TooNew::class)
    fun read(input: InputStream, password: String?): String {
        val entries = readEntries(input)
        val manifest = manifestOf(entries)

        /**
         * A missing version reads as -1, so it never counts as too new.
         */
        if (manifest.optInt("version", -1) > VERSION) throw TooNew()

        /**
         * A missing "encrypted" flag reads as false, so the file is treated as a clear-text
         * backup.
         */
        if (!manifest.optBoolean("encrypted")) {
            val payload = entries[PAYLOAD] ?: throw NotABackup("no $PAYLOAD in the file")
            return String(payload, Charsets.UTF_8)
        }

        /**
         * This check runs before the encrypted entry is looked up, so a protected file with no
         * password gives NeedPassword even if that entry is absent.
         */
        if (password.isNullOrEmpty()) throw NeedPassword()
        val encrypted = entries[PAYLOAD_ENC] ?: throw NotABackup("no $PAYLOAD_ENC in the file")

        val salt = decodeField(manifest, "salt")
        val nonce = decodeField(manifest, "nonce")
        /**
         * The count comes from the file, not ITERATIONS, so backups written with another count
         * still open.
         */
        val iterations = manifest.optInt("iterations", 0)
        if (iterations <= 0) throw NotABackup("bad iteration count")

        val key = deriveKey(password, salt, iterations)
        return try {
            // GCM checks the tag in doFinal. A wrong password, an altered salt or nonce, and a
            // corrupted entry all raise InvalidCipherTextException, so all of them are reported as
            // WrongPassword.
            String(gcm(encrypt = false, key, nonce, encrypted), Charsets.UTF_8)
        } catch (e: InvalidCipherTextException) {
            throw WrongPassword()
        }
    }

    /**
     * Writes the payload into the zip stream.
     *
     * @param password if empty or null, it is written in clear text. Otherwise it is
     *                 encrypted; GCM tells a wrong password apart at open time.
     */
    @Throws(IOException::class)
    fun write(out: OutputStream, payload: String, password: String?) {
        val plain = payload.toByteArray(Charsets.UTF_8)
        val manifest = JSONObject()
            .put("format", FORMAT)
            .put("version", VERSION)

        val payloadName: String
        val stored: ByteArray

        if (password.isNullOrEmpty()) {
            payloadName = PAYLOAD
            stored = plain
            manifest.put("encrypted", false)
        } else {
            // A fresh salt and nonce on every write means two backups with the same password never
            // share a key and nonce pair.
            val random = SecureRandom()
            val salt = ByteArray(SALT_BYTES).also(random::nextBytes)
            val nonce = ByteArray(NONCE_BYTES).also(random::nextBytes)
            val key = deriveKey(password, salt, ITERATIONS)

            manifest
                .put("encrypted", true)
                .put("kdf", "PBKDF2-HMAC-SHA256")
                .put("iterations", ITERATIONS)
                .put("salt", Base64.toBase64String(salt))
                .put("cipher", "AES-256-GCM")
                .put("nonce", Base64.toBase64String(nonce))

            payloadName = PAYLOAD_ENC
            stored = gcm(encrypt = true, key, nonce, plain)
        }

        ZipOutputStream(out).use { zip ->
            zip.putNextEntry(ZipEntry(MANIFEST))
            zip.write(manifest.toString(2).toByteArray(Charsets.UTF_8))
            zip.closeEntry()

            zip.putNextEntry(ZipEntry(payloadName))
            zip.write(stored)
            zip.closeEntry()
        }
    }

    /** Collects the manifest and payload entries of the zip, keyed by name. */
    private fun readEntries(input: InputStream): Map<String, ByteArray> {
        // Entries with other names are skipped unread, so extra files in the zip are not a reason
        // to reject it.
        val wanted = setOf(MANIFEST, PAYLOAD, PAYLOAD_ENC)
        val entries = HashMap<String, ByteArray>()

        try {
            ZipInputStream(input).use { zip ->
                var entry = zip.nextEntry
                while (entry != null) {
                    if (!entry.isDirectory && entry.name in wanted) {
                        val buffer = ByteArrayOutputStream()
                        val chunk = ByteArray(16 * 1024)
                        var total = 0L
                        while (true) {
                            val read = zip.read(chunk)
                            if (read < 0) break
                            total += read
                            // The limit counts decompressed bytes and is checked before appending,
                            // so the buffer never holds more than 32 MiB, whatever the compressed
                            // size.
                            if (total > MAX_ENTRY_BYTES) {
                                throw NotABackup("${entry.name} is too large")
                            }
                            buffer.write(chunk, 0, read)
                        }
                        // If a name appears twice, the later entry replaces the earlier one.
                        entries[entry.name] = buffer.toByteArray()
                    }
                    entry = zip.nextEntry
                }
            }
        } catch (e: NotABackup) {
            // This is rethrown so that the size message is not replaced by the generic "not a zip
            // file" below.
            throw e
        } catch (e: Exception) {
            // Any other failure means the input is not a readable zip.
            throw NotABackup("not a zip file")
        }
        // An empty stream yields no entries and an empty map, and manifestOf then reports the
        // missing manifest.
        return entries
    }

    private fun manifestOf(entries: Map<String, ByteArray>): JSONObject {
        val raw = entries[MANIFEST] ?: throw NotABackup("no $MANIFEST in the file")
        val manifest = try {
            JSONObject(String(raw, Charsets.UTF_8))
        } catch (e: Exception) {
            throw NotABackup("unreadable $MANIFEST")
        }
        // A missing "format" reads as an empty string and fails this check.
        if (manifest.optString("format") != FORMAT) throw NotABackup("not a MahsaNG backup")
        return manifest
    }

    private fun decodeField(manifest: JSONObject, name: String): ByteArray {
        val encoded = manifest.optString(name)
        return try {
            // An undecodable or empty field is rejected.
            Base64.decode(encoded).takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            null
        } ?: throw NotABackup("bad $name")
    }

    /** Stretches the password into a 256-bit key with PBKDF2-HMAC-SHA256. */
    private fun deriveKey(password: String, salt: ByteArray, iterations: Int): ByteArray {
        val generator = PKCS5S2ParametersGenerator(SHA256Digest())
        // The password is encoded as UTF-8, so the same password gives the same key whatever the
        // platform's default charset.
        generator.init(PBEParametersGenerator.PKCS5PasswordToUTF8Bytes(password.toCharArray()), salt, iterations)
        val key = generator.generateDerivedParameters(KEY_BITS) as KeyParameter
        return key.key
    }

    private fun gcm(encrypt: Boolean, key: ByteArray, nonce: ByteArray, input: ByteArray): ByteArray {
        val cipher = GCMBlockCipher(AESEngine())
        cipher.init(encrypt, AEADParameters(KeyParameter(key), TAG_BITS, nonce))
        // getOutputSize is an upper bound: the input plus the tag when encrypting, the input minus
        // the tag when decrypting. The copy below trims to the bytes actually written.
        val output = ByteArray(cipher.getOutputSize(input.size))
        val written = cipher.processBytes(input, 0, input.size, output, 0)
        val end = written + cipher.doFinal(output, written)
        return if (end == output.size) output else output.copyOf(end)
    }
}
