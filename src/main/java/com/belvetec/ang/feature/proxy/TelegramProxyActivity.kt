package com.belvetec.ang.feature.proxy

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvetec.ang.R
import com.belvetec.ang.databinding.ActivityTelegramProxyBinding
import com.belvetec.ang.extension.addFocusScaleAnimation
import com.belvetec.ang.extension.isAndroidTV
import com.belvetec.ang.extension.showSnackbar
import com.belvetec.ang.extension.tintIndeterminateCompat
import dagger.hilt.android.AndroidEntryPoint
import app.proxy.ui.GridSpanSizeLookup
import app.proxy.ui.InjectableBaseActivity
import app.proxy.ui.ProxyTestDialog
import app.proxy.ui.TelegramProxyAdapter
import app.proxy.ui.TelegramProxyViewModel
import kotlinx.coroutines.launch

/**
 * Telegram 公益代理主界面
 * 功能：获取代理列表、ping 测试、真延迟测试、单条代理检测
 */
@AndroidEntryPoint
class TelegramProxyActivity : InjectableBaseActivity() {

    val viewModel: TelegramProxyViewModel by viewModels()
    lateinit var binding: ActivityTelegramProxyBinding

    // 非 TV 界面的 Snackbar 宿主视图
    val anchorView: View by lazy {
        findViewById<View>(android.R.id.content)
    }

    /**
     * Last list collected from the view model. The selection callback reads it, so the copy button
     * is enabled whenever the list is non-empty.
     */
    var proxies: List<Any?> = emptyList()

    val clipboardManager by lazy {
        getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
    }

    // 代理列表适配器（5 个回调）
    val proxyAdapter = TelegramProxyAdapter(
        onSelectionChanged = { binding.btnCopySelected.isEnabled = proxies.isNotEmpty() },
        onItemClicked = { link -> openTelegramLink(link) },
        onLongPressed = { index -> viewModel.testSingle(index) },
        deleteCallback = { index -> viewModel.removeProxy(index) },
        onSelectClick = { index -> viewModel.selectProxy(index) }
    )

    // 当前显示的弹窗引用
    var dialog: ProxyTestDialog? = null

    /**
     * 切换按钮的加载状态：加载中显示进度条，并隐藏图标或文字。
     */
    fun setLoading(view: View, progressBar: ProgressBar, idleText: Int, loading: Boolean, enabled: Boolean) {
        view.isEnabled = enabled
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        if (view is ImageButton) {
            // Alpha 0 hides the icon but keeps the button's size, so the progress bar shows in the
            // same space. ImageButton is not a Button, so it returns here.
            view.imageAlpha = if (!loading) 255 else 0
            return
        }
        if (view is Button) {
            // Text is blanked while loading and restored from idleText afterwards.
            view.text = if (loading) "" else getString(idleText)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTelegramProxyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (isAndroidTV(this)) {
            supportActionBar?.hide()
            // These views are nullable in the binding, so they exist only in some layouts. With
            // the action bar hidden, this button is the TV's way to refresh.
            binding.btnRefreshProxies?.setOnClickListener { viewModel.fetchProxies() }
            // listOfNotNull drops buttons that are absent from the inflated layout.
            listOfNotNull(binding.btnSortPing, binding.btnTestPing, binding.btnRealDelay, binding.btnSingleTest, binding.btnClearResults, binding.btnCopySelected, binding.btnRefreshProxies, binding.layoutError.btnRetry).forEach { it.addFocusScaleAnimation() }
        } else {
            title = getString(R.string.free_telegram_proxy)
        }

        // RecyclerView：TV 两列
        binding.recyclerProxies.layoutManager = if (isAndroidTV(this)) GridLayoutManager(this, 2).apply { spanSizeLookup = GridSpanSizeLookup(this@TelegramProxyActivity, this) } else LinearLayoutManager(this)
        binding.recyclerProxies.adapter = proxyAdapter
        // With no item animator, each updateData redraws rows without change animations.
        binding.recyclerProxies.itemAnimator = null

        // 加载条染色
        binding.progressTestPing.tintIndeterminateCompat(R.color.colorAccent)
        binding.progressRealDelay.tintIndeterminateCompat(R.color.colorAccent)

        // 按钮点击
        binding.layoutError.btnRetry.setOnClickListener { viewModel.fetchProxies() }
        binding.btnSortPing.setOnClickListener { viewModel.toggleSortByPing() }
        binding.btnTestPing.setOnClickListener { viewModel.testPing() }
        binding.btnRealDelay.setOnClickListener { viewModel.testRealDelay() }
        binding.btnClearResults.setOnClickListener { viewModel.clearResults() }
        // A null result from copySelected leaves the clipboard untouched.
        binding.btnCopySelected.setOnClickListener { viewModel.copySelected()?.let { clipboardManager.setPrimaryClip(ClipData.newPlainText("Telegram Proxy", it)) } }
        binding.btnSingleTest.setOnClickListener { viewModel.testSelected() }

        // Runs until the activity is destroyed, including while it is stopped.
        lifecycleScope.launch {
            viewModel.proxies.collect { list ->
                proxies = list
                proxyAdapter.updateData(list)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_telegram_proxy, menu)
        return true
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window does not outlive the activity.
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_refresh_proxies -> {
                viewModel.fetchProxies()
                true
            }
            R.id.action_proxy_hint -> {
                AlertDialog.Builder(this)
                    .setTitle(R.string.help)
                    .setMessage(if (isAndroidTV(this)) R.string.proxy_usage_hint_tv else R.string.proxy_usage_hint)
                    .setPositiveButton(R.string.btn_ok, null)
                    .show()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * 打开 Telegram 客户端，未安装则提示。
     */
    fun openTelegramLink(link: String) {
        try {
            // Only ActivityNotFoundException is caught. If no app handles the link, a snackbar is
            // shown, and any other exception propagates.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: ActivityNotFoundException) {
            showSnackbar(getString(R.string.telegram_not_installed), true)
        }
    }

    fun showSnackbar(message: String, isError: Boolean) {
        // TV anchors on list_container and passes no copy button. Other devices use the content
        // root with the copy button.
        val view = if (isAndroidTV(this)) findViewById<View>(R.id.list_container) else anchorView
        view.showSnackbar(message, isError = isError, anchorView = if (isAndroidTV(this)) null else binding.btnCopySelected)
    }
}
