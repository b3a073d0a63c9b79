/*
 * Drives the backup screen end to end under Robolectric. It seeds the shared MMKV store with two
 * subscriptions and two configs, types a password and clicks a button. It then answers the system
 * file picker with a content URI backed by a temporary file and reads the dialog the run ends
 * with. The helpers must run in the order click, pick, message, because the picker request and the
 * dialog only appear once the screen's work reaches the main looper, which waitFor drains. The
 * store is shared by the whole process, so emptyStore clears it between a backup and a restore to
 * show that the restore brings the data back.
 */
package com.belvetec.ang.feature.backup

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.belvetec.ang.R
import com.belvetec.ang.util.ConfigBackup
import com.belvetec.ang.util.MmkvManager
import com.tencent.mmkv.MMKV
import java.io.File
import java.util.zip.ZipFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The backup screen: its two buttons, the file pickers they open, and the message each run ends with. */
@RunWith(RobolectricTestRunner::class)
class ConfigBackupActivityTest {
    /**
     * Each test gets fresh files that are deleted afterwards; backups are written to these files
     * and restored from them.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun openStorage() {
        // Runs before every test, so MMKV is ready before seed, emptyStore or the activity touch
        // MmkvManager.
        MMKV.initialize(app)
    }

    /**
     * Restores a hand-written backup holding subscriptions s1 and s2 and configs g1 and g2, each
     * config tied to one subscription. These two-of-each counts are what the (2, 2) arguments of
     * the done messages check, and the !! fails the test at once if the JSON does not parse.
     */
    private fun seed() = ConfigBackup.restore(ConfigBackup.fromJson("""
        {"version":1,"created":1,
         "subscriptions":[{"id":"s1","item":{"remarks":"Work","url":"https://sub.test/1","addedTime":1}},
                          {"id":"s2","item":{"remarks":"Home","url":"","addedTime":2}}],
         "configs":[{"guid":"g1","config":{"configType":"HTTP","subscriptionId":"s1","remarks":"one"}},
                    {"guid":"g2","config":{"configType":"HTTP","subscriptionId":"s2","remarks":"two"}}]}
    """)!!)

    private fun emptyStore() {
        // Both servers and every subscription key must go, or a later restore would find items
        // already there and report different counts.
        MmkvManager.decodeServerList().forEach(MmkvManager::removeServer)
        MmkvManager.getSubStorage()!!.allKeys().forEach { MmkvManager.getSubStorage()!!.remove(it) }
    }

    private fun <T : Any> waitFor(get: () -> T?): T {
        // Gives up after 2000 tries with 5 ms sleeps, so about ten seconds plus the time spent
        // idling.
        repeat(2000) {
            // The looper is drained before each get(), so results posted from background work
            // reach the UI before the check runs.
            ShadowLooper.idleMainLooper()
            get()?.let { return it }
            Thread.sleep(5)
        }
        throw AssertionError("timed out")
    }

    private fun click(screen: Activity, button: Int, password: String) {
        // The password is set before the click so the screen reads it when the button starts its
        // work; an empty string means no password.
        screen.findViewById<EditText>(R.id.et_backup_password).setText(password)
        screen.findViewById<View>(button).performClick()
    }

    /** Answers the file picker the last click opened with [file], as a document provider gives it. */
    private fun pick(screen: Activity, file: File) {
        // The URI only carries the file name; the two suppliers below make the content resolver
        // open that same temp file for writing on backup and for reading on restore. Both must be
        // registered before the result is delivered.
        val uri = Uri.parse("content://documents/" + file.name)
        shadowOf(app.contentResolver).registerOutputStreamSupplier(uri) { file.outputStream() }
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        // Waits until the screen has started the picker for a result, then replies RESULT_OK with
        // the URI as data.
        val picker = waitFor { shadowOf(screen).nextStartedActivityForResult }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    /** The text of the dialog the run ends with; the dialog is closed. */
    private fun message(): String = waitFor {
        // Only a showing dialog counts, and the dialog is dismissed before its text is read, so
        // the next call cannot return this dialog again.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
    }.let { it.dismiss(); it.findViewById<TextView>(android.R.id.message).text.toString() }

    private fun backup(screen: Activity, file: File, password: String): String {
        click(screen, R.id.button_config_backup, password)
        pick(screen, file)
        return message()
    }

    /**
     * Same steps as backup; only the button differs, so the picker opened is the restore one.
     */
    private fun restore(screen: Activity, file: File, password: String): String {
        click(screen, R.id.button_config_restore, password)
        pick(screen, file)
        return message()
    }

    @Test
    fun aPasswordBackupRestoresIntoAnEmptyStoreAndIntoOneThatHoldsSome() {
        seed()
        val screen = Robolectric.buildActivity(ConfigBackupActivity::class.java).setup().get()
        val file = tmp.newFile("locked.zip")
        assertEquals(
            app.getString(R.string.config_backup_done, 2, 2) + "\n\n" + app.getString(R.string.config_backup_done_protected),
            backup(screen, file, "s3cret"),
        )
        // With a password the zip holds exactly two entries in this order: a manifest and an
        // encrypted configs entry.
        assertEquals(listOf("manifest.json", "configs.json.enc"), ZipFile(file).use { z -> z.entries().toList().map { it.name } })

        emptyStore()
        // Restoring into an empty store brings back both configs and both subscriptions, checked
        // by guid and by subscription remarks in their original order.
        assertEquals(app.getString(R.string.config_restore_done, 2, 2), restore(screen, file, "s3cret"))
        assertEquals(setOf("g1", "g2"), MmkvManager.decodeServerList().toSet())
        assertEquals(listOf("Work", "Home"), MmkvManager.decodeSubscriptions().map { it.second.remarks })

        // With only g2 missing, the second restore adds 1 config and 0 subscriptions and reports 3
        // items already present: g1 and both subscriptions.
        MmkvManager.removeServer("g2")
        assertEquals(
            app.getString(R.string.config_restore_done, 1, 0) + "\n\n" + app.getString(R.string.config_restore_already_there, 3),
            restore(screen, file, "s3cret"),
        )
        assertEquals("two", MmkvManager.decodeServerConfig("g2")!!.remarks)
    }

    @Test
    fun anEmptyStoreAPlainBackupAndWrongInputsGiveTheirMessages() {
        val screen = Robolectric.buildActivity(ConfigBackupActivity::class.java).setup().get()
        // With nothing stored, the backup ends in its own message and no picker is started.
        click(screen, R.id.button_config_backup, "")
        assertEquals(app.getString(R.string.config_backup_nothing), message())
        assertNull(shadowOf(screen).nextStartedActivityForResult)

        seed()
        val plain = tmp.newFile("plain.zip")
        assertEquals(app.getString(R.string.config_backup_done, 2, 2), backup(screen, plain, ""))
        emptyStore()
        assertEquals(app.getString(R.string.config_restore_done, 2, 2), restore(screen, plain, ""))

        val locked = tmp.newFile("locked.zip")
        backup(screen, locked, "right")
        // A password-protected backup read without a password and read with the wrong one give two
        // different messages.
        assertEquals(app.getString(R.string.config_restore_need_password), restore(screen, locked, ""))
        assertEquals(app.getString(R.string.config_restore_wrong_password), restore(screen, locked, "wrong"))
        // A plain text file is not a backup, so the restore gives the general failure message.
        val text = tmp.newFile("notes.txt").apply { writeText("not a backup") }
        assertEquals(app.getString(R.string.config_restore_failed), restore(screen, text, ""))
    }
}
