/*
 * Shows the terms-of-service text in a simple screen. The activity gets its TermsServiceViewModel,
 * collects that model's text flow into one TextView and closes itself when the action bar's home
 * button is tapped.
 */
package com.belvetec.ang.feature.terms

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
class TermsServiceActivity : Hilt_TermsServiceActivity() {

    private val viewModel: TermsServiceViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms_service)

        supportActionBar?.title = getString(R.string.about_terms)
        // The title set just above is not shown on Android TV, because the whole action bar is
        // hidden there.
        if (isAndroidTV(this)) getSupportActionBar()?.hide()

        val textView = findViewById<TextView>(R.id.textView_terms_service)
        // The StateFlow gives its current value first, so the view shows an empty string until the
        // asset has been read. Collection runs until the activity's lifecycle scope is cancelled.
        lifecycleScope.launch {
            viewModel.termsServiceText.collect { text ->
                textView.text = text
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // This is the action bar's up/home button, which just finishes this screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
