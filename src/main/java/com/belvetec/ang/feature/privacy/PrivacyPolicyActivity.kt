/*
 * Shows the privacy policy text that PrivacyPolicyViewModel supplies and keeps the TextView in
 * step with it. The action bar title is set, the bar is hidden on Android TV, and the Up button
 * closes the screen.
 */
package com.belvetec.ang.feature.privacy

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.belvetec.ang.R
import com.belvetec.ang.extension.isAndroidTV
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PrivacyPolicyActivity : Hilt_PrivacyPolicyActivity() {
    private val viewModel: PrivacyPolicyViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_policy)
        supportActionBar?.title = this.getString(R.string.about_privacy)
        if (isAndroidTV(this)) {
            supportActionBar?.hide()
        }

        val policyTextView = findViewById<TextView>(R.id.textView_privacy_policy)

        // The StateFlow first emits an empty string, so the view starts blank until the asset has
        // been read. This collect runs until lifecycleScope is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            viewModel.privacyPolicyText.collect { text ->
                policyTextView.text = text
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow just finishes, returning to whatever screen is underneath rather than a
        // declared parent.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
