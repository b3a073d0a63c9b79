/*
 * Sets up the YouTube config screen: it inflates the layout, looks up the fetch button and
 * progress indicator, and hands click handling to YoutubeConfigClickListener and flow collection
 * to YoutubeConfigLifecycleBlock, both of which receive this activity. The view model and the
 * internal views are module-visible, so those helpers can read them through the activity. On
 * Android TV the action bar is hidden, focusable views get a scale animation, and two source links
 * are wired. On other devices only the window title is set.
 */
package com.belvetec.ang.feature.youtube

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.youtube.InjectableBaseActivity
import app.youtube.YoutubeConfigClickListener
import app.youtube.YoutubeConfigLifecycleBlock
import app.youtube.YoutubeConfigViewModel
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.belvetec.ang.R
import com.belvetec.ang.extension.addFocusScaleAnimation
import com.belvetec.ang.extension.isAndroidTV
import com.belvetec.ang.extension.launchAppOrFallback
import com.belvetec.ang.extension.openUrlIntent
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class YoutubeConfigActivity : InjectableBaseActivity() {

    internal val viewModel: YoutubeConfigViewModel by viewModels()

    /**
     * Resolved on first access rather than at construction, when there is no window yet; it yields
     * the content container that setContentView fills.
     */
    internal val rootView: View by lazy { findViewById(android.R.id.content) }

    internal lateinit var btnGetConfig: Button
    internal lateinit var progressIndicator: CircularProgressIndicator
    /**
     * Assigned only in the Android TV branch of onCreate, so reading either of these two views on
     * other devices throws UninitializedPropertyAccessException.
     */
    private lateinit var textSourceKnocker: TextView
    private lateinit var textSourceXray: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_youtube_config)

        // These lookups must follow setContentView, because before it the layout's views are not
        // in the window and findViewById returns null.
        progressIndicator = findViewById(R.id.btn_progress)
        btnGetConfig = findViewById(R.id.btn_youtube_config)

        if (isAndroidTV(this)) {
            supportActionBar?.hide()
            btnGetConfig.addFocusScaleAnimation()
            textSourceKnocker = findViewById(R.id.text_source_knocker)
            textSourceXray = findViewById(R.id.text_source_xray)
            textSourceKnocker.addFocusScaleAnimation()
            // Opens the Knocker app if launchAppOrFallback can launch it, otherwise its release
            // URL.
            textSourceKnocker.setOnClickListener {
                launchAppOrFallback(
                    context = this,
                    packageName = Constants.KNOCKER_PACKAGE,
                    fallbackUrl = Constants.KNOCKER_RELEASE_URL
                )
            }
            textSourceXray.addFocusScaleAnimation()
            textSourceXray.setOnClickListener {
                startActivity(
                    openUrlIntent(
                        this,
                        Constants.XRAY_GITHUB_URL
                    )
                )
            }
        } else {
            title = getString(R.string.youtube_config)
        }

        // The listener gets the activity itself and the value 2, and reaches the view model and
        // views through the activity's internal members.
        btnGetConfig.setOnClickListener(YoutubeConfigClickListener(this, 2))

        // Both flows (the state and the snackbar events) are collected while the activity is at
        // least STARTED, restarting on every start, so views pick up the latest state on return.
        lifecycleScope.launch { YoutubeConfigLifecycleBlock(this@YoutubeConfigActivity).launchWhenStarted() }
    }
}
