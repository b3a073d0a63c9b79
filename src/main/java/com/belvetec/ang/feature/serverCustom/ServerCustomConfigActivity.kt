/*
 * Loads the stored server named by the GUID extra and closes at once unless it exists and is of
 * the CUSTOM type; otherwise it shows the server's remarks and the raw JSON, which is kept in a
 * separate raw storage under the same GUID. Save checks that the text parses as JSON before it
 * writes both the config and the raw text back. Delete goes through ServerActivity.confirmRemove,
 * and the companion's handler removes the server and finishes the activity.
 */
package com.belvetec.ang.feature.serverCustom

import com.belvetec.ang.feature.ipScanner.DialogClickHandler
import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import com.belvetec.ang.R
import com.belvetec.ang.dto.EConfigType
import com.belvetec.ang.dto.ServerConfig
import com.belvetec.ang.extension.toast
import com.belvetec.ang.feature.base.BaseActivity
import com.belvetec.ang.feature.server.ServerActivity
import com.belvetec.ang.util.JsonUtil
import com.belvetec.ang.util.MmkvManager

/** Edits a CUSTOM server [ServerActivity.EXTRA_GUID]: its name and the raw Xray JSON the connection runs as it is. */
class ServerCustomConfigActivity : BaseActivity() {
    /**
     * A missing extra yields an empty string, not null, and that string is still passed to every
     * storage call.
     */
    private val guid by lazy { intent.getStringExtra(ServerActivity.EXTRA_GUID).orEmpty() }
    /**
     * Assigned only when the stored server is CUSTOM; otherwise onCreate finishes without ever
     * setting it.
     */
    private lateinit var config: ServerConfig
    /**
     * Each of these getters looks its view up on every access, so it works only after
     * setContentView.
     */
    private val remarks get() = findViewById<EditText>(R.id.et_remarks)
    private val json get() = findViewById<EditText>(R.id.et_config)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `return finish()` compiles because finish returns Unit, as onCreate does; setContentView
        // is then skipped, so no UI is built.
        config = MmkvManager.decodeServerConfig(guid)?.takeIf { it.configType == EConfigType.CUSTOM } ?: return finish()
        setContentView(R.layout.activity_server_custom_config)
        title = config.configType?.name
        remarks.setText(config.remarks)
        // The JSON comes from the raw storage keyed by the same GUID, not from config; a null
        // storage or a missing key leaves the field blank.
        json.setText(MmkvManager.getServerRawStorage()?.decodeString(guid))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.action_server, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.save_config -> {
            // Only a JSON object is stored; the rest of the config is the user's.
            val raw = json.text.toString().trim()
            // A null result from JsonUtil.parseString blocks the save and keeps the editor open,
            // so neither the config nor the raw text is touched.
            if (JsonUtil.parseString(raw) == null) toast(R.string.server_custom_invalid)
            else {
                // Remarks are taken into config only after the JSON passes, and then both records
                // are written under the same GUID.
                config.remarks = remarks.text.toString().trim()
                MmkvManager.encodeServerConfig(guid, config)
                MmkvManager.getServerRawStorage()?.encode(guid, raw)
                toast(R.string.server_saved)
                finish()
            }
            // Returns true on both branches, so the menu event is consumed even when the input is
            // rejected.
            true
        }
        R.id.del_config -> {
            // The confirmation text shows the stored remarks, not any unsaved edit in the remarks
            // field.
            ServerActivity.confirmRemove(this, config.remarks, DialogClickHandler(this, 4))
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    companion object {
        /** The remove dialog's button: removes the server with its raw JSON and closes the editor. */
        @JvmStatic
        fun onDialogButtonClick(activity: ServerCustomConfigActivity, dialog: DialogInterface, position: Int) {
            MmkvManager.removeServer(activity.guid)
            dialog.dismiss()
            activity.finish()
        }
    }
}
