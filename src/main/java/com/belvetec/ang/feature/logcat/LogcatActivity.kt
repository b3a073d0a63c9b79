/*
 * Shows the log lines held by LogcatViewModel in one text view and asks for a fresh read on every
 * onCreate. The copy and clear buttons get listeners tagged 0 and 1. The companion functions act
 * on the view model's current lines.
 */
package com.belvetec.ang.feature.logcat

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belvetec.ang.R
import com.belvetec.ang.extension.toast
import com.belvetec.ang.util.Utils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/** Shows the app's log; its two buttons copy the log and clear it. */
@AndroidEntryPoint
class LogcatActivity : Hilt_LogcatActivity() {
    companion object {
        /** Copies the shown log to the clipboard. */
        @JvmStatic
        fun onFirstButtonClick(activity: LogcatActivity, view: View) {
            // Copies the list as the view model holds it now, joined with newlines just as
            // tv_logcat shows it; an empty log copies an empty string and still toasts success.
            Utils.setClipboard(activity, activity.viewModel.lines.value.joinToString("\n"))
            activity.toast(R.string.toast_success)
        }

        /** Clears the log. */
        @JvmStatic
        fun onSecondButtonClick(activity: LogcatActivity, view: View) {
            activity.viewModel.clear()
        }
    }

    val viewModel: LogcatViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logcat)
        title = getString(R.string.title_logcat)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<View>(R.id.btn_copy_logcat).setOnClickListener(LogcatClickListener(this, 0))
        findViewById<View>(R.id.btn_clear_logcat).setOnClickListener(LogcatClickListener(this, 1))
        val text = findViewById<TextView>(R.id.tv_logcat)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission replaces the whole text, so a cleared list leaves the view empty.
                viewModel.lines.collect { text.text = it.joinToString("\n") }
            }
        }
        // Called after the collector is set up; the StateFlow keeps the latest list, so a result
        // that arrives before start is still shown.
        viewModel.load()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
