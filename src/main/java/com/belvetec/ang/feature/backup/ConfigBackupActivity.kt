/*
 * Backs up the app's configs and subscriptions to a zip file, optionally password protected, and
 * restores them from one, using the system document picker. Backup and restore each read the
 * password field on the main thread and then do the work on Dispatchers.IO. Each returns either a
 * success value or an error value, and the result is shown in a dialog. A shared busy flag dims
 * both buttons and makes the companion click handlers ignore taps while a job runs. The picker
 * launchers are registered when the activity is constructed, and a picked URI reaches writeBackup
 * or readBackup through the companion result handlers.
 */
package com.belvetec.ang.feature.backup

import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.belvetec.ang.R
import com.belvetec.ang.databinding.ActivityConfigBackupBinding
import com.belvetec.ang.extension.addFocusScaleAnimation
import com.belvetec.ang.extension.isAndroidTV
import com.belvetec.ang.extension.toast
import com.belvetec.ang.feature.base.BaseActivity
import com.belvetec.ang.util.BackupArchive
import com.belvetec.ang.util.ConfigBackup
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Backs up all configs and subscriptions into a single zip file chosen through the
 * system file picker, optionally protected by a password, and restores them from one.
 */
class ConfigBackupActivity : BaseActivity() {
    private lateinit var binding: ActivityConfigBackupBinding

    /**
     * True from the start of each background job until its result is back on the main thread; the
     * companion click handlers return early while it is set.
     */
    private var busy = false

    /**
     * registerForActivityResult must run before the activity reaches STARTED, so both launchers
     * are created as field initializers rather than on click.
     */
    private val createFile =
        registerForActivityResult(ActivityResultContracts.CreateDocument(MIME_ZIP), BackupResultCallback(this, 0))

    private val openFile =
        registerForActivityResult(ActivityResultContracts.OpenDocument(), BackupResultCallback(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConfigBackupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.title_config_backup)

        binding.buttonConfigBackup.setOnClickListener(BackupClickListener(this, 0))
        binding.buttonConfigRestore.setOnClickListener(BackupClickListener(this, 1))

        if (isAndroidTV(this)) {
            binding.buttonConfigBackup.addFocusScaleAnimation()
            binding.buttonConfigRestore.addFocusScaleAnimation()
        }
    }

    private fun setBusy(value: Boolean) {
        busy = value
        // Dimming is only a visual cue; the buttons stay enabled and the busy check is what drops
        // repeated taps.
        val alpha = if (value) 0.5f else 1f
        binding.buttonConfigBackup.alpha = alpha
        binding.buttonConfigRestore.alpha = alpha
    }

    /**
     * Read on the main thread before each launch, because the EditText must not be touched from
     * the IO dispatcher; an empty field gives an empty string.
     */
    private fun password(): String = binding.etBackupPassword.text?.toString().orEmpty()

    // ---------------------------------------------------------------------------------
    // Backup
    // ---------------------------------------------------------------------------------

    /** Collects everything to back up, then asks where the file should be created. */
    private fun startBackup() {
        setBusy(true)
        lifecycleScope.launch {
            val payload =
                try {
                    withContext(Dispatchers.IO) { ConfigBackup.collect() }
                } catch (e: Exception) {
                    message(getString(R.string.config_backup_failed, e.message ?: e.toString()))
                    return@launch
                } finally {
                    // Runs on the main thread after withContext returns, so busy is already
                    // cleared when the picker opens and stays cleared while it is shown.
                    setBusy(false)
                }

            // Nothing to back up: say so instead of opening the picker.
            if (payload.configs.isEmpty() && payload.subscriptions.isEmpty()) {
                message(getString(R.string.config_backup_nothing))
                return@launch
            }

            // Locale.US keeps the digits in the file name ASCII whatever the device language is.
            // The minutes-level stamp means two backups within the same minute suggest the same
            // name.
            val stamp = SimpleDateFormat("yyyy-MM-dd_HHmm", Locale.US).format(Date())
            openPicker { createFile.launch("MahsaNG_backup_$stamp.zip") }
        }
    }

    /**
     * Collects the data again at the moment of writing and stores it in the chosen file.
     * The result is either the written payload or an error text.
     */
    private fun writeBackup(uri: Uri) {
        val password = password()
        setBusy(true)
        lifecycleScope.launch {
            val result: Any =
                withContext(Dispatchers.IO) {
                    try {
                        // Collected again rather than reusing the payload from startBackup, so
                        // changes made while the picker was open are included.
                        val payload = ConfigBackup.collect()
                        val out =
                            contentResolver.openOutputStream(uri)
                                ?: return@withContext "cannot open the file"
                        // use closes the stream even when the write throws. The exception is then
                        // caught below and its message becomes the result.
                        out.use { BackupArchive.write(it, ConfigBackup.toJson(payload), password) }
                        payload
                    } catch (e: Exception) {
                        e.message ?: e.toString()
                    }
                }
            setBusy(false)

            if (result is ConfigBackup.Payload) {
                message(
                    getString(
                        R.string.config_backup_done,
                        result.configs.size,
                        result.subscriptions.size,
                    ) + if (password.isNotEmpty()) "\n\n" + getString(R.string.config_backup_done_protected) else "",
                )
            } else {
                message(getString(R.string.config_backup_failed, result.toString()))
            }
        }
    }

    // ---------------------------------------------------------------------------------
    // Restore
    // ---------------------------------------------------------------------------------

    /** The result is either the restore counts or the exception that stopped it. */
    private fun readBackup(uri: Uri) {
        val password = password()
        setBusy(true)
        lifecycleScope.launch {
            val result: Any =
                withContext(Dispatchers.IO) {
                    try {
                        val input =
                            contentResolver.openInputStream(uri)
                                ?: return@withContext BackupArchive.NotABackup("cannot open the file")
                        val json = input.use { BackupArchive.read(it, password) }
                        val payload =
                            ConfigBackup.fromJson(json)
                                ?: return@withContext BackupArchive.NotABackup("unreadable contents")
                        ConfigBackup.restore(payload)
                    } catch (e: Exception) {
                        // The exception is returned as the result, so the when below can match its
                        // type.
                        e
                    }
                }
            setBusy(false)

            when (result) {
                is ConfigBackup.Counts -> {
                    val done =
                        getString(
                            R.string.config_restore_done,
                            result.configs,
                            result.subscriptions,
                        )
                    // Mention entries that were skipped because they already exist.
                    message(
                        if (result.alreadyThere != 0) {
                            "$done\n\n" +
                                getString(R.string.config_restore_already_there, result.alreadyThere)
                        } else {
                            done
                        },
                    )
                }
                is BackupArchive.NeedPassword -> message(getString(R.string.config_restore_need_password))
                is BackupArchive.WrongPassword -> message(getString(R.string.config_restore_wrong_password))
                is BackupArchive.TooNew -> message(getString(R.string.config_restore_too_new))
                else -> message(getString(R.string.config_restore_failed))
            }
        }
    }

    // ---------------------------------------------------------------------------------
    // Plumbing.
    // ---------------------------------------------------------------------------------

    /** Runs a picker launch and shows a toast when no file manager can handle it. */
    private fun openPicker(block: () -> Unit) {
        try {
            block()
        } catch (e: ActivityNotFoundException) {
            // Thrown when no installed app handles the document intent, which can happen on some
            // TV or stripped-down devices.
            toast(this, R.string.toast_require_file_manager)
        }
    }

    private fun message(text: String) {
        // Results arrive asynchronously, so the activity may already be closing. Showing a dialog
        // then would attach a window to an activity that is going away.
        if (isFinishing || isDestroyed) return
        AlertDialog
            .Builder(this)
            .setTitle(R.string.title_config_backup)
            .setMessage(text)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    companion object {
        private const val MIME_ZIP = "application/zip"

        @JvmStatic
        fun onClickCase0(activity: ConfigBackupActivity, view: View) {
            // Ignores the tap while a collect, write or read is still running.
            if (activity.busy) return
            activity.startBackup()
        }

        @JvmStatic
        fun onClickDefault(activity: ConfigBackupActivity, view: View) {
            if (activity.busy) return
            // Opens the picker for all MIME types, so a backup is still selectable when its
            // provider does not report it as application/zip.
            activity.openPicker { activity.openFile.launch(arrayOf("*/*")) }
        }

        @JvmStatic
        fun onActivityResultCase0(activity: ConfigBackupActivity, uri: Uri?) {
            // The document contracts deliver a null URI when the user cancels the picker; nothing
            // happens then.
            if (uri != null) activity.writeBackup(uri)
        }

        @JvmStatic
        fun onActivityResultDefault(activity: ConfigBackupActivity, uri: Uri?) {
            if (uri != null) activity.readBackup(uri)
        }
    }
}
