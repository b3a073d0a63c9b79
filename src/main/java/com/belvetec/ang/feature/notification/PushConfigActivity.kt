/*
 * Shows a config text delivered by push, with a line count in the banner, and lets the user apply
 * or reject it. Applying imports the text into the subscription returned for "Mahsa_notif". If the
 * raw text imports nothing, a decoded copy is tried instead. On success the subscription name is
 * recorded in the key-value store. Both buttons return to MainActivity and finish this screen.
 */
package com.belvetec.ang.feature.notification

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.config.KeyValueStore
import com.belvetec.ang.R
import com.belvetec.ang.feature.main.MainActivity
import com.belvetec.ang.util.AngConfigManager
import com.belvetec.ang.util.MmkvManager
import com.belvetec.ang.util.Utils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PushConfigActivity : AppCompatActivity() {

    private val mystrg: KeyValueStore by lazy { KeyValueStore() }

    private lateinit var tvBannerTitle:  TextView
    private lateinit var tvReceivedTime: TextView
    private lateinit var tvMessage:      TextView
    private lateinit var btnReject:      Button
    private lateinit var btnApply:       Button

    private fun navigateBack() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * Returns how many configs were imported. The decoded text is tried only when the raw text
     * yields zero or less, and switch_sub_to is written only when the final count is positive.
     */
    fun add_config_to_list(config: String?): Int {
        val subId = MmkvManager.import_Mahsa_Subscription("Mahsa_notif")
        var countImportConfig = AngConfigManager.importBatchConfig(config, subId, true)
        if (countImportConfig <= 0) {
            countImportConfig = AngConfigManager.importBatchConfig(Utils.decode(config ?: ""), subId, true)
        }
        if (countImportConfig > 0) {
            mystrg.putString("switch_sub_to", "Mahsa_notif")
        }
        return countImportConfig
    }

    fun count_number_of_configs(config: String?): Int {
        // When decoding yields an empty string the raw text is counted instead. The result is a
        // line count, not a validity check: "a\nb" gives 2, and "a\n" also gives 2 because lines()
        // keeps the trailing empty line.
        val text = Utils.decode(config ?: "").ifEmpty { config ?: "" }
        if (text.isEmpty()) return 0
        return text.lines().size
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_push_config)

        tvBannerTitle  = findViewById(R.id.tv_banner_title)
        tvReceivedTime = findViewById(R.id.tv_received_time)
        tvMessage      = findViewById(R.id.tv_server_message)
        btnReject      = findViewById(R.id.btn_reject)
        btnApply       = findViewById(R.id.btn_apply)

        val configText = intent.getStringExtra("config")
        val description = intent.getStringExtra("description")
        // The banner count can differ from the number that apply later reports, because invalid
        // lines are counted here too.
        val configCount = count_number_of_configs(configText)

        tvBannerTitle.text = getString(R.string.push_config_received, configCount)
        tvMessage.text = description

        // This stamps the moment the screen was created, not when the push arrived.
        tvReceivedTime.text = SimpleDateFormat("yyyy/MM/dd — HH:mm", Locale.getDefault())
            .format(Date())

        btnReject.setOnClickListener { navigateBack() }
        btnApply .setOnClickListener {
            val added = add_config_to_list(configText)
            if (added > 0) {
                Toast.makeText(this, getString(R.string.success_configs_added, added), Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "no valid config found", Toast.LENGTH_SHORT).show()
            }
            // Runs whether or not anything was imported, so a failed apply still leaves this
            // screen.
            navigateBack()
        }
    }
}
