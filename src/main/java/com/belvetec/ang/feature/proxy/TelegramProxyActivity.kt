/*
 * Shows a list of Telegram proxies from a view model and lets the user test, sort, clear and copy
 * them, open them in Telegram, or check one pasted link in a dialog. The layout is inflated in
 * onCreate. Each button is wired to a ProxyClickListener and each list callback to a
 * TelegramProxyItemHandler, chosen by a numeric index. State is collected from the view model in
 * lifecycleScope. The single-test dialog reference is shared by onSingleTestAction, which reads
 * its link field, and onDestroy, which dismisses it.
 */
package com.belvetec.ang.feature.proxy

import android.content.ActivityNotFoundException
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
import app.proxy.ui.LifecycleRepeatLambda
import app.proxy.ui.ProxyClickListener
import app.proxy.ui.ProxyLabelSupplier
import app.proxy.ui.ProxyTestDialog
import app.proxy.ui.TelegramProxyAdapter
import app.proxy.ui.TelegramProxyItemHandler
import app.proxy.ui.TelegramProxyViewModel
import com.belvetec.ang.feature.proxy.model.ProxyRowItem
import com.belvetec.ang.feature.proxy.model.SingleTestState
import com.belvetec.ang.feature.proxy.model.TlgProxyTest
import com.belvetec.ang.util.Utils
import kotlinx.coroutines.launch

/**
 * Telegram 公益代理主界面
 * 功能：获取代理列表、ping 测试、真延迟测试、单条代理检测
 */
@AndroidEntryPoint
class TelegramProxyActivity : InjectableBaseActivity() {

    /**
     * viewModels() scopes the view model to this activity, so it outlives configuration changes
     * while the views are rebuilt.
     */
    val viewModel: TelegramProxyViewModel by viewModels()
    /**
     * Assigned in onCreate before any view access; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityTelegramProxyBinding

    // 非 TV 界面的 Snackbar 宿主视图
    @Suppress("UNCHECKED_CAST")
    val anchorView: View by (lazy(ProxyLabelSupplier(this, 1)) as Lazy<View>)

    /** The sort button's label while sorted, with its tick. */
    @Suppress("UNCHECKED_CAST")
    val lazyContainer = lazy(ProxyLabelSupplier(this, 2)) as Lazy<CharSequence>

    /** The selected rows of the last UI state; the copy button copies their links. */
    var proxies: List<ProxyRowItem> = emptyList()

    // 代理列表适配器（5 个回调）：打开、勾选、复制、折叠分组、加入频道
    @JvmField
    val proxyAdapter = TelegramProxyAdapter(
        TelegramProxyItemHandler(this, 0),
        TelegramProxyItemHandler(this, 1),
        TelegramProxyItemHandler(this, 2),
        TelegramProxyItemHandler(this, 3),
        TelegramProxyItemHandler(this, 4),
    )

    // 当前显示的弹窗引用
    var singleTestDialog: ProxyTestDialog? = null

    /**
     * 切换按钮的加载状态：加载中显示进度条，并隐藏图标或文字。
     */
    fun setLoadingState(button: View, progress: ProgressBar, textRes: Int, isLoading: Boolean, canStartNewTest: Boolean) {
        // Enabled follows canStartNewTest, not isLoading, so a button can be disabled while its
        // own spinner stays hidden.
        button.isEnabled = canStartNewTest
        progress.visibility = if (isLoading) View.VISIBLE else View.GONE
        if (button is ImageButton) {
            // Alpha 0 hides the icon but keeps the view in the layout. The return skips the text
            // branch.
            button.imageAlpha = if (!isLoading) 255 else 0
            return
        }
        // Other view types only get the enabled state and the progress visibility.
        if (button is Button) {
            // Text is blanked while loading and restored from textRes afterwards.
            button.text = if (isLoading) "" else getString(textRes)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTelegramProxyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The action bar is hidden on TV, so refresh is offered through an on-screen button, which
        // is nullable because the binding may lack it. listOfNotNull drops such missing buttons
        // before the focus animation is added.
        if (isAndroidTV(this)) {
            supportActionBar?.hide()
            binding.btnRefreshProxies?.setOnClickListener(ProxyClickListener(this, 0))
            listOfNotNull(binding.btnSortPing, binding.btnTestPing, binding.btnRealDelay, binding.btnSingleTest, binding.btnClearResults, binding.btnCopySelected, binding.btnRefreshProxies, binding.layoutError.btnRetry).forEach { it.addFocusScaleAnimation() }
        } else {
            title = getString(R.string.free_telegram_proxy)
        }

        // RecyclerView：TV 两列
        binding.recyclerProxies.layoutManager = if (isAndroidTV(this)) GridLayoutManager(this, 2).apply { spanSizeLookup = GridSpanSizeLookup(this@TelegramProxyActivity, this) } else LinearLayoutManager(this)
        binding.recyclerProxies.adapter = proxyAdapter
        // With no animator, item changes are drawn directly, without the default change
        // animations.
        binding.recyclerProxies.itemAnimator = null

        // 加载条染色
        binding.progressTestPing.tintIndeterminateCompat(R.color.colorAccent)
        binding.progressRealDelay.tintIndeterminateCompat(R.color.colorAccent)

        // 按钮点击
        binding.layoutError.btnRetry.setOnClickListener(ProxyClickListener(this, 1))
        binding.btnSortPing.setOnClickListener(ProxyClickListener(this, 2))
        binding.btnTestPing.setOnClickListener(ProxyClickListener(this, 3))
        binding.btnRealDelay.setOnClickListener(ProxyClickListener(this, 4))
        binding.btnClearResults.setOnClickListener(ProxyClickListener(this, 5))
        binding.btnCopySelected.setOnClickListener(ProxyClickListener(this, 6))
        binding.btnSingleTest.setOnClickListener(ProxyClickListener(this, 7))

        // The list state and the single-test state are collected while the activity is started.
        lifecycleScope.launch { LifecycleRepeatLambda(this@TelegramProxyActivity)() }
    }

    /**
     * A button of the single-test dialog: null pastes the clipboard into the link field; a test checks the
     * link, reporting Invalid when it is no proxy link.
     */
    fun onSingleTestAction(test: TlgProxyTest?) {
        // Without an open dialog there is no field to read, so every action is ignored.
        val input = singleTestDialog?.binding?.editProxyLink ?: return
        if (test == null) {
            val clipboard = Utils.getClipboard(this)
            // A blank clipboard leaves the field untouched. Otherwise the cursor goes to the end
            // of the pasted text.
            if (clipboard.isNotBlank()) {
                input.setText(clipboard)
                input.setSelection(input.length())
            }
            return
        }
        // A null result means the text was not accepted as a proxy link. The Invalid state is then
        // written straight into singleTestState instead of starting a test.
        val proxy = viewModel.parseLinkUseCase(input.text.toString())
        if (proxy == null) {
            viewModel.singleTestState.value = SingleTestState.Invalid(R.string.invalid_proxy_link)
        } else {
            viewModel.testSingle(test, proxy)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_telegram_proxy, menu)
        return true
    }

    override fun onDestroy() {
        // Dismissed here so the dialog does not outlive the activity's window. The reference is
        // cleared so no later call reaches a dead dialog.
        singleTestDialog?.dismiss()
        singleTestDialog = null
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Returning true marks the item as handled.
            R.id.action_refresh_proxies -> {
                viewModel.fetchProxies()
                true
            }
            R.id.action_proxy_hint -> {
                // On TV the help text is the TV variant. The OK button has no listener and only
                // closes the dialog.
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
            // If no installed app handles the link's URI, startActivity throws
            // ActivityNotFoundException, and an error snackbar is shown instead.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: ActivityNotFoundException) {
            showSnackbar(getString(R.string.telegram_not_installed), true)
        }
    }

    fun showSnackbar(message: String, isError: Boolean) {
        // On TV the snackbar is hosted by list_container with no anchor. Elsewhere it uses the
        // lazily resolved anchorView and is anchored to the copy button.
        val view = if (isAndroidTV(this)) findViewById<View>(R.id.list_container) else anchorView
        view.showSnackbar(message, isError = isError, anchorView = if (isAndroidTV(this)) null else binding.btnCopySelected)
    }
}
