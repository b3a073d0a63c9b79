/*
 * Runs the app's main screen: the server list, the connect button, the subscription switcher, the
 * import paths and the dialogs for fragment settings, topics, captcha and terms. The view model's
 * observed values flow into static handlers in the companion, which redraw the list, the button
 * and the state line. Gesture state for the button drag and the subscription swipe lives in Ref
 * boxes made once per setup and shared between a GestureDetector and the companion's touch
 * handlers. A dialog's bindings, captcha id and switches stay in activity fields from show to
 * confirm, since the confirm handlers read them. On first start the geo files are copied only
 * after the terms are accepted.
 */
package com.belvetec.ang.feature.main

import android.animation.ValueAnimator
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.net.VpnService
import android.os.Bundle
import android.view.GestureDetector
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.graphics.ColorUtils
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.config.KeyValueStore
import com.belvetec.ang.R
import com.belvetec.ang.databinding.DrawerHeaderSocialBinding
import com.belvetec.ang.databinding.NavToolbarBinding
import com.belvetec.ang.databinding.NavViewBinding
import com.belvetec.ang.extension.openAppIntent
import com.belvetec.ang.extension.openInBrowser
import com.belvetec.ang.extension.toast
import com.belvetec.ang.feature.about.AboutActivity
import com.belvetec.ang.feature.backup.ConfigBackupActivity
import com.belvetec.ang.feature.base.BaseActivity
import com.belvetec.ang.feature.chain.ChainConfigActivity
import com.belvetec.ang.feature.dnsScanner.DnsScannerActivity
import com.belvetec.ang.feature.github.GithubConfigActivity
import com.belvetec.ang.feature.laninfo.DialogButtonListener
import com.belvetec.ang.feature.laninfo.LanInfoActivity
import com.belvetec.ang.feature.logcat.LogcatActivity
import com.belvetec.ang.feature.donate.DonateConfigActivity
import com.belvetec.ang.feature.ipScanner.IpScannerActivity
import com.belvetec.ang.feature.masqueGenerator.AddMasqueActivity
import com.belvetec.ang.feature.proxy.TelegramProxyActivity
import com.belvetec.ang.feature.tunnel.TunnelConfigActivity
import com.belvetec.ang.feature.update.UpdateActivity
import com.belvetec.ang.feature.warpGenerator.AddWarpActivity
import com.belvetec.ang.feature.warpSetting.WarpSettingActivity
import com.belvetec.ang.feature.youtube.YoutubeConfigActivity
import com.belvetec.ang.feature.setting.sub.SubSettingActivity
import com.belvetec.ang.feature.userAsset.UserAssetActivity
import com.belvetec.ang.feature.appSetting.SettingsActivity
import com.belvetec.ang.feature.appproxy.PerAppProxyActivity
import com.belvetec.ang.feature.routing.RoutingSettingsActivity
import com.belvetec.ang.feature.main.adapter.MainRecyclerAdapter
import com.belvetec.ang.feature.main.adapter.SimpleItemTouchHelperCallback
import com.belvetec.ang.feature.main.adapter.SubFilterAdapter
import com.belvetec.ang.databinding.GfwFilterSubDialogBinding
import com.belvetec.ang.service.V2RayServiceManager
import com.belvetec.ang.util.AngConfigManager
import com.belvetec.ang.util.MmkvManager
import com.belvetec.ang.util.Utils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.hypot
import android.graphics.Bitmap
import androidx.core.content.pm.PackageInfoCompat
import android.widget.Button
import app.config.AesUtil
import app.config.NetUtils
import app.config.NodeConfigList
import app.config.ServerResponse
import app.config.WebFetcher
import com.belvetec.ang.databinding.DialogNotificationsBinding
import com.belvetec.ang.databinding.GfwCaptchaDialogBinding
import com.belvetec.ang.databinding.GfwFragmentDialogBinding
import com.belvetec.ang.databinding.GfwGenericDialogBinding
import com.belvetec.ang.databinding.GfwProgressLayoutBinding
import com.belvetec.ang.databinding.LicenseDialogBinding
import com.belvetec.ang.feature.privacy.PrivacyPolicyActivity
import com.belvetec.ang.feature.terms.TermsServiceActivity
import com.evnevel.data.service.FirebaseMessagingServiceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File

/**
 * Holds the app's long version code once every shipped geo file has been copied; copyGeoAssets
 * skips the copy while the stored value equals the running version.
 */
private const val GEO_ASSETS_VERSION_KEY = "geo_assets_version"

/**
 * One lock for the whole process, held during the copy so two activity instances never write the
 * geo files at the same time.
 */
private val GEO_COPY_LOCK = Any()

/**
 * The launcher: the servers of the current subscription (swipe sideways or pick in the filter dialog to
 * change it), import, connect, the delay test and the drawer of tools. Its listeners are the dispatchers
 * beside it, which forward to the members of the companion.
 */
class MainActivity : BaseActivity() {
    // Set first in onCreate, right after setContentView; the toggle, onDrawerItem and the
    // binding's root all read it.
    lateinit var drawerLayout: DrawerLayout
    /** The screen's root (the drawer), which hosts the status snackbars. */
    lateinit var binding: ViewBinding
    // The server list, and also the view that the subscription swipe slides through translationX
    // and that the edge glow is drawn over.
    lateinit var recyclerView: RecyclerView
    // Assigned in onCreate before the observers are registered, since the value handlers write the
    // running icon, the test text and the progress into these views.
    private lateinit var fab: FloatingActionButton
    private lateinit var tvSubscription: TextView
    private lateinit var tvTestState: TextView
    private lateinit var progressTest: ProgressBar

    // Built from this activity's own store, default factory and default creation extras (the
    // producer given is null), the same inputs the standard viewModels() delegate uses, so it
    // lives on across configuration changes.
    val mainViewModel: MainViewModel by ViewModelLazy(MainViewModel::class, MainActivityViewModelStoreProvider(this),
        MainActivityDefaultFactoryProvider(this), MainActivityCreationExtrasProvider(null, this))
    // Another name for mainViewModel; it returns the same lazily made instance.
    val viewModel: MainViewModel get() = mainViewModel

    // Made on first read, which happens when onCreate sets the list's adapter.
    @Suppress("UNCHECKED_CAST")
    val adapter: MainRecyclerAdapter by lazy(MainActivityInvoker(this, 0) as () -> MainRecyclerAdapter)
    // Also lazy; onCreate attaches it right after the adapter is set.
    @Suppress("UNCHECKED_CAST")
    private val itemTouchHelper: ItemTouchHelper by lazy(MainActivityInvoker(this, 1) as () -> ItemTouchHelper)

    // registerForActivityResult must run before the activity is started, so all three launchers
    // are made as field initializers; the id passed to MainActivityResultCallback tells them
    // apart.
    private val requestVpnPermission = launcher(0)
    private val scanQrCode = launcher(1)
    private val importConfigFile = launcher(2)

    /**
     * How far (a share of the list's width) a swipe pulls past the first (> 0) or the last (< 0) subscription;
     * the list glows at that side.
     */
    internal var edgePull = 0f
    // The vertical centre of the glow, the finger's last y as given to updateEdgeGlow.
    private var glowY = 0f
    // The running fade-out, kept so a new pull can cancel it before it writes edgePull again.
    private var glowAnimator: ValueAnimator? = null
    /** The subscription step (-1, 1) of a fling in the current swipe, 0 for none. */
    private var flingStep = 0

    // Each call registers a new launcher, and registering after the activity has started throws,
    // so it is only called from initializers.
    @Suppress("UNCHECKED_CAST")
    private fun launcher(id: Int) = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        MainActivityResultCallback(this, id) as ActivityResultCallback<ActivityResult>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        drawerLayout = findViewById(R.id.drawer_layout)
        // A ViewBinding whose root is the drawer, made from a lambda so the field holds the
        // screen's root without a generated binding class.
        binding = ViewBinding { drawerLayout }
        val toolbarBinding = NavToolbarBinding.bind(findViewById(R.id.main_toolbar))
        setSupportActionBar(toolbarBinding.toolbar)
        val navBinding = NavViewBinding.bind(findViewById(R.id.navView))
        // The toggle listens to the drawer and draws the menu icon; syncState runs after
        // addDrawerListener so the icon matches the drawer's restored state.
        val toggle = ActionBarDrawerToggle(this, drawerLayout, toolbarBinding.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        navBinding.navView.inflateMenu(R.menu.menu_drawer)
        // Returning true marks the item as selected; onDrawerItem closes the drawer whether or not
        // the id names a screen.
        navBinding.navView.setNavigationItemSelectedListener {
            onDrawerItem(it.itemId)
            true
        }
        val header = DrawerHeaderSocialBinding.inflate(layoutInflater, navBinding.navView, false)
        navBinding.navView.addHeaderView(header.root)
        // The list order sets the listener ids: telegram 3, twitter 4, website 5, support 6, donor
        // 7, alert banner 8. Reordering the list changes the action each icon runs.
        listOf(header.telegram, header.twitter, header.website, header.support, header.donor, header.mahsaAlert)
            .forEachIndexed { i, view -> view.setOnClickListener(MainActivityClickListener(this, 3 + i)) }

        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter is set before the touch helper is attached and before setupSubscriptionSwipe
        // adds its touch listener and glow decoration to the same list.
        recyclerView.adapter = adapter
        itemTouchHelper.attachToRecyclerView(recyclerView)
        setupSubscriptionSwipe()

        fab = findViewById(R.id.fab)
        tvSubscription = findViewById(R.id.tv_subscription)
        tvTestState = findViewById(R.id.tv_test_state)
        progressTest = findViewById(R.id.progress_test)
        // Listener ids: 0 is the connect button, 1 the subscription name, 2 the state line, 9 and
        // 10 the previous and next arrows, 11 and 12 the banner's install and close, and 13 the
        // empty-list hint.
        fab.setOnClickListener(MainActivityClickListener(this, 0))
        // The drag listener consumes every touch, so the click set just above fires only through
        // its single-tap path.
        setupDraggable(fab)
        tvSubscription.setOnClickListener(MainActivityClickListener(this, 1))
        tvTestState.setOnClickListener(MainActivityClickListener(this, 2))
        findViewById<ImageButton>(R.id.btn_sub_prev).setOnClickListener(MainActivityClickListener(this, 9))
        findViewById<ImageButton>(R.id.btn_sub_next).setOnClickListener(MainActivityClickListener(this, 10))
        val alertAd = findViewById<View>(R.id.layout_alert_ad)
        alertAd.findViewById<View>(R.id.btnInstall).setOnClickListener(MainActivityClickListener(this, 11))
        alertAd.findViewById<View>(R.id.ivClose).setOnClickListener(MainActivityClickListener(this, 12))
        // Only the exact stored string "true" shows the banner; the default empty string and the
        // "false" written by its close button both hide it.
        alertAd.visibility = if (KeyValueStore().getString("mahsa_alert_banner", "") == "true") View.VISIBLE else View.GONE
        findViewById<View>(R.id.tv_empty).setOnClickListener(MainActivityClickListener(this, 13))

        // Wraps a value handler in a LiveData observer; the id tells MainActivityValueHandler
        // which of the four observed values it receives.
        @Suppress("UNCHECKED_CAST")
        fun handler(id: Int) = MainActivityObserver(MainActivityValueHandler(this, id) as (Any?) -> Unit)
        // Observed with this activity as owner, so values arrive only while it is at least
        // started, and the observers are removed at destroy.
        mainViewModel.updateListAction.observe(this, handler(0))
        mainViewModel.updateTestResultAction.observe(this, handler(1))
        mainViewModel.isRunning.observe(this, handler(2))
        mainViewModel.testProgress.observe(this, handler(3))
        // repeatOnLifecycle starts collecting each time the screen reaches STARTED and cancels the
        // collection at STOPPED, so missing-key errors appear only on a visible screen.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                MainActivityInternalKeyCollector(this@MainActivity).collectInternalKeyMissing()
            }
        }
        // Called last, so the views and observers exist before the terms dialog or the geo copy
        // can react.
        showLicenseIfNeeded()
    }

    override fun onResume() {
        super.onResume()
        // Other screens add servers, and some ask ("switch_sub_to") to show their subscription.
        if (!mainViewModel.followSwitchRequest()) mainViewModel.reloadServerList()
        // Read on every resume, as the connection service can start or stop while this screen is
        // hidden.
        mainViewModel.refreshRunning()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.import_qrcode -> scanQrCode.launch(Intent(this, com.belvetec.ang.feature.scanner.ScannerActivity::class.java))
            // The clipboard text goes into the shown subscription, like any other batch import.
            R.id.import_clipboard -> importBatchConfig(Utils.getClipboard(this))
            R.id.import_text -> showImportDialog()
            // Any MIME type, limited to files that can be opened as a stream; the picked Uri comes
            // back through this launcher's result.
            R.id.import_file -> importConfigFile.launch(Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE))
            // Tests every server now cached for the shown subscription.
            R.id.test_delay -> testAllDelays()
            R.id.remove_servers -> showRemoveServersDialog()
            R.id.mahsa_configs -> showConfigSourceDialog()
            R.id.fragment_setting -> showFragmentDialog()
            R.id.notifications -> showNotificationsDialog()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /** Starts the drawer's tool screen [id]. */
    private fun onDrawerItem(id: Int) {
        val screen: Class<out Activity>? = when (id) {
            R.id.about -> AboutActivity::class.java
            R.id.chain_config -> ChainConfigActivity::class.java
            R.id.backup -> ConfigBackupActivity::class.java
            R.id.dns_scanner -> DnsScannerActivity::class.java
            R.id.github_config -> GithubConfigActivity::class.java
            R.id.lan_info -> LanInfoActivity::class.java
            R.id.logcat -> LogcatActivity::class.java
            R.id.donate_config -> DonateConfigActivity::class.java
            R.id.ip_scanner -> IpScannerActivity::class.java
            R.id.telegram_proxy -> TelegramProxyActivity::class.java
            R.id.tunnel_config -> TunnelConfigActivity::class.java
            R.id.update -> UpdateActivity::class.java
            R.id.youtube_config -> YoutubeConfigActivity::class.java
            R.id.warp_setting -> WarpSettingActivity::class.java
            R.id.warp_generator -> AddWarpActivity::class.java
            R.id.masque_generator -> AddMasqueActivity::class.java
            R.id.sub_setting -> SubSettingActivity::class.java
            R.id.user_asset -> UserAssetActivity::class.java
            R.id.settings -> SettingsActivity::class.java
            R.id.per_app_proxy -> PerAppProxyActivity::class.java
            R.id.routing_setting -> RoutingSettingsActivity::class.java
            else -> null
        }
        // An id not listed above gives null and starts nothing; the drawer closes either way.
        screen?.let { startActivity(Intent(this, it)) }
        drawerLayout.closeDrawer(GravityCompat.START)
    }

    /** Imports the share links in [server] into the shown subscription. */
    fun importBatchConfig(server: String?) = importInto(server, mainViewModel.subscriptionId)

    // The subscription is an argument so the import dialog keeps the subscription that was shown
    // when it opened, even if the user swipes to another one before pressing OK.
    private fun importInto(server: String?, subId: String) {
        // The count of stored configs decides the outcome: above zero the list reloads and the
        // toast shows the count, for example 3 for three valid links; zero or less shows the error
        // toast.
        val count = AngConfigManager.importBatchConfig(server, subId, true)
        if (count > 0) {
            Toast.makeText(this, getString(R.string.import_done, count), Toast.LENGTH_SHORT).show()
            mainViewModel.reloadServerList()
        } else {
            toast(R.string.err_no_valid_config)
        }
    }

    private fun showImportDialog() {
        // A bare EditText as the dialog's view; its text is read only when OK is pressed.
        val input = EditText(this)
        AlertDialog.Builder(this)
            .setTitle(R.string.menu_import_text)
            .setView(input)
            .setPositiveButton(R.string.btn_ok, MainDialogOptionClickListener(this, mainViewModel.subscriptionId, input))
            .setNegativeButton(R.string.btn_cancel, DialogButtonListener(1))
            .show()
    }

    private fun showRemoveServersDialog() {
        // A snapshot, so the names shown, the checked flags and the guids keep the same indices
        // even if the cache reloads while the dialog is open.
        val servers = mainViewModel.serversCache.toList()
        // With no servers, no dialog is shown.
        if (servers.isEmpty()) return
        // Starts all false and is flipped by the multi-choice callback. The confirm handler
        // matches it by index against the guids: servers A, B, C with [true, false, true] removes
        // A and C.
        val checked = BooleanArray(servers.size)
        AlertDialog.Builder(this)
            .setTitle(R.string.menu_remove_servers)
            .setMultiChoiceItems(servers.map { it.config.remarks }.toTypedArray(), checked) { _, which, isChecked -> checked[which] = isChecked }
            .setPositiveButton(R.string.remove, MainDialogOptionClickListener(checked, servers.map { it.guid }, this, 0))
            .setNegativeButton(R.string.btn_cancel, DialogButtonListener(2))
            .show()
    }

    private fun showFilterDialog() {
        // Pairs whose second value is the label shown in the list and whose first is what
        // selectSubscription takes; the item click indexes this same list by position.
        val subscriptions = mainViewModel.subscriptions()
        val dialogBinding = GfwFilterSubDialogBinding.inflate(layoutInflater)
        dialogBinding.filterSubListView.adapter =
            SubFilterAdapter(this, subscriptions.map { it.second }, mainViewModel.subscriptionName())
        // The dialog is shown before its listeners are set, because they need its reference to
        // dismiss it.
        val dialog = AlertDialog.Builder(this).setView(dialogBinding.root).show()
        dialogBinding.filterSubListView.setOnItemClickListener { _, _, position, _ ->
            mainViewModel.selectSubscription(subscriptions[position].first)
            dialog.dismiss()
        }
        dialogBinding.buttonManageSubscription.setOnClickListener(MainItemClickListener(dialogBinding.filterSubListView, this, dialog, 0))
    }

    /** Shows the shown subscription's name, the arrows that lead to its neighbours and the empty list's hint. */
    fun showSubscription() {
        tvSubscription.text = mainViewModel.subscriptionName()
        // An arrow is enabled only when a subscription exists one step that way; on the first
        // subscription the previous arrow is off.
        findViewById<View>(R.id.btn_sub_prev).isEnabled = mainViewModel.subscriptionAt(-1) != null
        findViewById<View>(R.id.btn_sub_next).isEnabled = mainViewModel.subscriptionAt(1) != null
        showEmptyState()
    }

    fun showEmptyState() {
        // Visible only while the shown subscription has no cached servers.
        findViewById<View>(R.id.tv_empty).visibility = if (mainViewModel.serversCache.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun testAllDelays() = mainViewModel.testDelays(mainViewModel.serversCache.map { it.guid })

    /** Connects to the selected server; the running state is read again once the service had time to start. */
    fun startConnection() {
        // Each precondition returns early with its own toast: first a missing selection, then a
        // service that fails to start.
        if (V2RayServiceManager.selectedServer().isEmpty()) return toast(R.string.no_server_selected)
        if (!V2RayServiceManager.startVService(this)) return toast(R.string.toast_services_start_failed)
        recyclerView.postDelayed({ mainViewModel.refreshRunning() }, 1000)
    }

    fun restartConnection() {
        // The stop comes first so the start begins a new session. startConnection repeats its own
        // checks, so with no selected server this only stops the service.
        Utils.stopVService(this)
        startConnection()
    }

    private fun switchSubscription(step: Int) {
        // subscriptionAt gives null past the first or last subscription, and then nothing happens;
        // -1 is the previous, 1 the next.
        mainViewModel.subscriptionAt(step)?.let(mainViewModel::selectSubscription)
    }

    private fun setupSubscriptionSwipe() {
        // Per-gesture state shared by the gesture detector and the swipe touch listener; Ref boxes
        // let both read and write the same values.
        val horizontalSwiping = Ref.BooleanRef()
        val startX = Ref.FloatRef()
        val startY = Ref.FloatRef()
        // This detector only records whether the gesture held a horizontal fling; both callbacks
        // return false, so they claim nothing.
        val detector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean {
                // Each new touch forgets the previous gesture's fling.
                flingStep = 0
                return false
            }

            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // A leftward fling (negative velocityX) means next, step 1, and a rightward one
                // previous, step -1, the same step the end of the swipe derives from dx; a mostly
                // vertical fling leaves 0.
                if (abs(velocityX) > abs(velocityY)) flingStep = if (velocityX < 0) 1 else -1
                return false
            }
        })
        // The touch slop is the platform's distance a finger may move before a move counts as a
        // drag.
        recyclerView.addOnItemTouchListener(SubscriptionSwipeTouchListener(horizontalSwiping, startX, startY,
            ViewConfiguration.get(this).scaledTouchSlop, detector, Ref.BooleanRef(), Ref.BooleanRef(), this,
            Ref.BooleanRef(), Ref.BooleanRef(), recyclerView, Ref.FloatRef(), Ref.FloatRef()))
        // onDrawOver paints after the rows, so the glow lies on top of them.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // One Paint is reused for every frame; only its shader changes.
            private val paint = Paint()

            override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                if (edgePull == 0f) return
                // A positive pull glows from the left edge, where no previous subscription exists;
                // a negative one glows from the right.
                val x = if (edgePull > 0) 0f else parent.width.toFloat()
                // Alpha grows with the pull and stops at 200 of 255 once the pull reaches the full
                // width; a pull of 0.3 gives 60.
                val alpha = (200 * abs(edgePull).coerceAtMost(1f)).toInt()
                // The radius is the pull's share of the width plus one pixel, which keeps it above
                // zero as RadialGradient requires; a pull of 0.3 on a 1000 px list gives 301.
                paint.shader = RadialGradient(x, glowY, abs(edgePull) * parent.width + 1,
                    ColorUtils.setAlphaComponent(ContextCompat.getColor(parent.context, R.color.colorAccent), alpha),
                    Color.TRANSPARENT, Shader.TileMode.CLAMP)
                // The rectangle covers the whole list, but the gradient turns transparent past its
                // radius, so only the circle at the edge shows.
                c.drawRect(0f, 0f, parent.width.toFloat(), parent.height.toFloat(), paint)
            }
        })
    }

    /**
     * Glows at the side that has no subscription beyond it, as far as the finger went ([dx]) and where it
     * is ([y]); none towards a side that has one.
     */
    fun updateEdgeGlow(dx: Float, y: Float) {
        // A list not yet laid out (width 0) gets no glow, which also avoids dividing by zero
        // below.
        val width = recyclerView.width.takeIf { it > 0 } ?: return
        // A fade still running would overwrite edgePull, so it is stopped first.
        glowAnimator?.cancel()
        // dx > 0 pulls towards the previous subscription (-1); dx of zero or less pulls towards
        // the next (1).
        val blocked = mainViewModel.subscriptionAt(if (dx > 0) -1 else 1) == null
        // Only a blocked side glows, as a share of the width: dx 300 on a 1000 px list gives 0.3.
        // Towards a side with a neighbour the glow is cleared.
        edgePull = if (blocked) dx / width else 0f
        glowY = y
        // Invalidating reruns the decoration's onDrawOver with the new values.
        recyclerView.invalidate()
    }

    /** The glow fades out. */
    fun releaseEdgeGlow() {
        if (edgePull == 0f) return
        // Animates from the current pull to zero in 200 ms. Each frame writes the value back to
        // edgePull and redraws, and updateEdgeGlow cancels the animation if the finger pulls
        // again.
        glowAnimator = ValueAnimator.ofFloat(edgePull, 0f).setDuration(200).apply {
            addUpdateListener {
                edgePull = it.animatedValue as Float
                recyclerView.invalidate()
            }
            start()
        }
    }

    /** Lets the connect button be dragged aside; a tap still clicks it. */
    private fun setupDraggable(view: View) {
        // moved: the gesture became a drag; longPressed: a long press came first; handled: the tap
        // became a click.
        val moved = Ref.BooleanRef()
        val longPressed = Ref.BooleanRef()
        val handled = Ref.BooleanRef()
        val detector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // A finger that dragged the button must not click it when lifted.
                if (moved.element) return false
                handled.element = true
                // This is the only path that clicks the button, since the touch listener consumes
                // every event before the view's own click handling runs.
                return view.performClick()
            }

            override fun onLongPress(e: MotionEvent) {
                // After a long press, the next move drags the button even inside the touch slop.
                longPressed.element = true
            }
        })
        view.setOnTouchListener(MainActivityTouchListener(moved, Ref.FloatRef(), Ref.FloatRef(),
            ViewConfiguration.get(this).scaledTouchSlop, detector, longPressed, handled, this, Ref.BooleanRef(),
            Ref.BooleanRef(), view, Ref.FloatRef(), Ref.FloatRef()))
    }

    companion object {
        /** The connect button: disconnects, or connects once the VPN permission is granted. */
        @JvmStatic
        fun onFirstViewClick(activity: MainActivity, view: View) {
            // A running service is stopped; otherwise the VPN consent is checked before
            // connecting.
            if (activity.mainViewModel.isRunning.value == true) {
                Utils.stopVService(activity)
                activity.mainViewModel.refreshRunning()
                // A Psiphon tunnel's service hears of its stop on the main thread, after this click.
                view.post { activity.mainViewModel.refreshRunning() }
                return
            }
            // VpnService.prepare returns null when this app already holds the VPN consent, or an
            // Intent for the system's consent screen when it does not.
            val permission = VpnService.prepare(activity)
            // With an Intent, connecting waits for the consent screen's result through the
            // permission launcher.
            if (permission == null) activity.startConnection() else activity.requestVpnPermission.launch(permission)
        }

        /** The subscription's name: the filter dialog. */
        @JvmStatic
        fun onSecondViewClick(activity: MainActivity, view: View) = activity.showFilterDialog()

        /** The state line: tests the delay of the shown servers. */
        @JvmStatic
        fun onThirdViewClick(activity: MainActivity, view: View) = activity.testAllDelays()

        @JvmStatic
        fun onFourthViewClick(activity: MainActivity, view: View) {
            // A null intent from openAppIntent starts nothing.
            openAppIntent(activity, activity.getString(R.string.url_telegram), "org.telegram.messenger")
                ?.let(activity::startActivity)
        }

        @JvmStatic
        fun onFifthViewClick(activity: MainActivity, view: View) = activity.openInBrowser(activity.getString(R.string.url_twitter))

        @JvmStatic
        fun onSixthViewClick(activity: MainActivity, view: View) = activity.openInBrowser(activity.getString(R.string.url_website))

        @JvmStatic
        fun onSeventhViewClick(activity: MainActivity, view: View) = activity.openInBrowser(activity.getString(R.string.url_support))

        /** The donor icon: the donate screen, also in the drawer. */
        @JvmStatic
        fun onEighthViewClick(activity: MainActivity, view: View) = activity.onDrawerItem(R.id.donate_config)

        @JvmStatic
        fun onNinthViewClick(activity: MainActivity, view: View) = activity.openInBrowser(activity.getString(R.string.url_alert_app))

        @JvmStatic
        fun onTenthViewClick(activity: MainActivity, view: View) = activity.switchSubscription(-1)

        @JvmStatic
        fun onEleventhViewClick(activity: MainActivity, view: View) = activity.switchSubscription(1)

        /** The alert app's banner: its page in the app store. */
        @JvmStatic
        fun onTwelfthViewClick(activity: MainActivity, view: View) {
            openAppIntent(activity, activity.getString(R.string.url_alert_app), "com.android.vending")
                ?.let(activity::startActivity)
        }

        /** Closes the alert app's banner for good. */
        @JvmStatic
        fun onThirteenthViewClick(activity: MainActivity, view: View) {
            // Written as "false"; onCreate shows the banner only for "true", so it stays hidden on
            // later starts.
            KeyValueStore().putString("mahsa_alert_banner", "false")
            activity.findViewById<View>(R.id.layout_alert_ad).visibility = View.GONE
        }

        /** The empty list's hint: imports from the clipboard. */
        @JvmStatic
        fun onFourteenthViewClick(activity: MainActivity, view: View) = activity.importBatchConfig(Utils.getClipboard(activity))

        @JvmStatic
        fun onFirstActivityResult(activity: MainActivity, result: ActivityResult) {
            // Only granted consent connects; a refusal leaves the service stopped and shows no
            // message.
            if (result.resultCode == Activity.RESULT_OK) activity.startConnection()
        }

        @JvmStatic
        fun onSecondActivityResult(activity: MainActivity, result: ActivityResult) {
            // Runs in the activity's lifecycle scope, so the handling is cancelled if the activity
            // is destroyed; other result codes are ignored.
            if (result.resultCode == Activity.RESULT_OK) activity.lifecycleScope.launch { ScanQrResultHandler(activity, result).run() }
        }

        /** A picked file's text, imported. */
        @JvmStatic
        fun onThirdActivityResult(activity: MainActivity, result: ActivityResult) {
            // A cancelled picker returns no data, and nothing is imported.
            val uri = result.data?.data ?: return
            // The whole file is read into memory and decoded as UTF-8; a read error or a null
            // stream becomes null text, which is still passed to the import.
            val text = runCatching { activity.contentResolver.openInputStream(uri)?.use { it.readBytes().decodeToString() } }.getOrNull()
            activity.importBatchConfig(text)
        }

        @JvmStatic
        fun onFirstCallback(activity: MainActivity): Any = MainRecyclerAdapter(activity)

        @JvmStatic
        fun onSecondCallback(activity: MainActivity): Any = ItemTouchHelper(SimpleItemTouchHelperCallback(activity.adapter))

        /** A row changed, or all of them (-1) with the subscription. */
        @JvmStatic
        fun onFirstIntValue(activity: MainActivity, position: Int): Any {
            // -1 redraws every row; any other value redraws only the row at that position.
            if (position < 0) activity.adapter.notifyDataSetChanged() else activity.adapter.notifyItemChanged(position)
            // Only a full change can come with a different subscription, so only then are the
            // name, the arrows and the empty hint refreshed.
            if (position < 0) activity.showSubscription()
            return Unit
        }

        /** The delay test's result. */
        @JvmStatic
        fun onStringValue(activity: MainActivity, text: String): Any {
            // The final result hides the bar that onSecondIntValue showed.
            activity.progressTest.visibility = View.GONE
            activity.tvTestState.text = text
            return Unit
        }

        @JvmStatic
        fun onBooleanValue(activity: MainActivity, running: Boolean): Any {
            // A pause icon with a green tint while connected, a play icon with the secondary
            // colour while not; the state line is also replaced, which clears any earlier test
            // result.
            activity.fab.setImageResource(if (running) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play)
            activity.fab.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(activity, if (running) R.color.green_600 else R.color.color_secondary))
            activity.tvTestState.setText(if (running) R.string.connection_connected else R.string.connection_not_connected)
            return Unit
        }

        /** The delay test's progress: [done] of the servers under test answered. */
        @JvmStatic
        fun onSecondIntValue(activity: MainActivity, done: Int): Any {
            // The bar's maximum is the view model's count of servers under test; done 3 with
            // testTotal 10 fills 30%.
            val total = activity.mainViewModel.testTotal
            activity.progressTest.max = total
            activity.progressTest.progress = done
            activity.progressTest.visibility = View.VISIBLE
            activity.tvTestState.text = activity.getString(R.string.delay_testing, done, total)
            return Unit
        }

        /** Removes the servers checked in the dialog. */
        @JvmStatic
        fun onMultiChoiceConfirm(checked: BooleanArray, guids: List<*>, activity: MainActivity, dialog: DialogInterface, which: Int) {
            // checked and guids share indices, both coming from the snapshot the dialog was built
            // from; each guid is removed by its own call, then the list reloads once.
            guids.filterIndexed { i, _ -> checked[i] }.forEach { activity.mainViewModel.removeServer(it as String) }
            activity.mainViewModel.reloadServerList()
        }

        /** The import dialog: the text typed in [view] goes into subscription [subId]. */
        @JvmStatic
        fun onViewDialogConfirm(view: View, activity: MainActivity, subId: String, dialog: DialogInterface, which: Int) {
            // view must be the EditText the dialog was built with; the cast fails for any other
            // view.
            activity.importInto((view as EditText).text.toString(), subId)
        }

        /** The filter dialog's manage button: the subscriptions screen. */
        @JvmStatic
        fun onDialogViewClick(list: View, activity: MainActivity, dialog: android.app.Dialog, view: View) {
            // The filter dialog closes before the subscriptions screen opens over this one.
            dialog.dismiss()
            activity.onDrawerItem(R.id.sub_setting)
        }

        /** Of two switches, [button] turning on turns off the others ([first], [second]). */
        @JvmStatic
        fun onSwitchPairChange(first: SwitchCompat, second: SwitchCompat, button: CompoundButton, checked: Boolean) {
            if (!checked) return
            // Compared by identity: the switch that fired keeps its state and the other is
            // unchecked; turning a switch off changes nothing.
            listOf(first, second).filter { it !== button }.forEach { it.isChecked = false }
        }

        @JvmStatic
        fun handleDragTouch(
            startX: Ref.FloatRef, moved: Ref.BooleanRef, touchSlop: Int, startY: Ref.FloatRef, activity: MainActivity,
            longPressed: Ref.BooleanRef, gestureDetector: GestureDetector, handled: Ref.BooleanRef,
            scrolling: Ref.BooleanRef, pressed: Ref.BooleanRef, view: View, lastX: Ref.FloatRef, lastY: Ref.FloatRef,
            v: View?, event: MotionEvent?,
        ): Boolean {
            // A null event is not consumed.
            event ?: return false
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // Raw screen coordinates are used because the button's own coordinates shift
                    // while it is translated.
                    startX.element = event.rawX
                    startY.element = event.rawY
                    lastX.element = event.rawX
                    lastY.element = event.rawY
                    // A new press resets the last gesture's drag, long-press and tap flags.
                    moved.element = false
                    longPressed.element = false
                    handled.element = false
                    pressed.element = true
                }
                MotionEvent.ACTION_MOVE -> {
                    // A long press lets the button move at once; otherwise the finger must leave the slop first.
                    if (!moved.element && (longPressed.element ||
                            hypot(event.rawX - startX.element, event.rawY - startY.element) > touchSlop)) moved.element = true
                    // scrolling mirrors moved while the finger is down and is cleared on release.
                    scrolling.element = moved.element
                    // Moves the button by the finger's step since the last event: rawX going from
                    // 100 to 130 adds 30 px to translationX.
                    if (moved.element) {
                        view.translationX += event.rawX - lastX.element
                        view.translationY += event.rawY - lastY.element
                    }
                    lastX.element = event.rawX
                    lastY.element = event.rawY
                }
                // moved stays set after release, so the detector's tap check below still sees the
                // drag.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    pressed.element = false
                    scrolling.element = false
                }
            }
            // The detector gets each event after the bookkeeping above, so onSingleTapUp sees this
            // gesture's moved flag.
            gestureDetector.onTouchEvent(event)
            // Every non-null event is consumed, so the view's own click and long-click handling
            // never run.
            return true
        }

        @JvmStatic
        fun setupSubscriptionSwipeFeedDetector(detector: GestureDetector, e: MotionEvent) {
            // Feeds the fling detector, which sets flingStep.
            detector.onTouchEvent(e)
        }

        @JvmStatic
        fun setupSubscriptionSwipeBeginGesture(
            startX: Ref.FloatRef, startY: Ref.FloatRef, horizontalSwiping: Ref.BooleanRef, dragFrozen: Ref.BooleanRef,
            following: Ref.BooleanRef, e: MotionEvent,
        ) {
            // The start of a gesture: the origin is kept and every per-gesture flag is cleared.
            startX.element = e.rawX
            startY.element = e.rawY
            horizontalSwiping.element = false
            dragFrozen.element = false
            following.element = false
        }

        /** The swipe is the list's from now on; it notes which neighbours exist. */
        @JvmStatic
        fun setupSubscriptionSwipeStartHorizontal(
            horizontalSwiping: Ref.BooleanRef, activity: MainActivity, canGoPrev: Ref.BooleanRef, canGoNext: Ref.BooleanRef,
        ) {
            // The neighbours are looked up once, when the swipe turns horizontal, and kept for the
            // rest of the gesture.
            horizontalSwiping.element = true
            canGoPrev.element = activity.mainViewModel.subscriptionAt(-1) != null
            canGoNext.element = activity.mainViewModel.subscriptionAt(1) != null
            // Asks every ancestor of the list not to intercept the rest of this gesture, so the
            // drawer or a scrolling parent cannot take it over.
            activity.recyclerView.parent.requestDisallowInterceptTouchEvent(true)
        }

        /** The list follows the finger, a quarter as far towards a side with no subscription. */
        @JvmStatic
        fun setupSubscriptionSwipeFollowFinger(
            container: View, activity: MainActivity, dragFrozen: Ref.BooleanRef, following: Ref.BooleanRef,
            baseTranslation: Ref.FloatRef, anchorX: Ref.FloatRef, canGoNext: Ref.BooleanRef, canGoPrev: Ref.BooleanRef,
            e: MotionEvent,
        ) {
            // A frozen drag does not follow the finger.
            if (dragFrozen.element) return
            // On the first move, the finger's position and the list's current offset become the
            // base, so a list still sliding back continues from where it is.
            if (!following.element) {
                following.element = true
                anchorX.element = e.rawX
                baseTranslation.element = container.translationX
            }
            var dx = e.rawX - anchorX.element
            // The offset is damped towards a missing neighbour: a finger 80 px to the right with
            // no previous subscription moves the list 20 px.
            if ((dx > 0 && !canGoPrev.element) || (dx < 0 && !canGoNext.element)) dx /= 4
            container.translationX = baseTranslation.element + dx
        }

        /**
         * A swipe past a quarter of the list's width (or a fling) slides the list out and the neighbouring
         * subscription in; anything less, a second finger or a cancel puts the list back.
         */
        @JvmStatic
        fun setupSubscriptionSwipeEndGesture(
            horizontalSwiping: Ref.BooleanRef, following: Ref.BooleanRef, container: View, dragFrozen: Ref.BooleanRef,
            activity: MainActivity, startX: Ref.FloatRef, startY: Ref.FloatRef, e: MotionEvent, cancelled: Boolean,
        ) {
            // The flags are cleared before any return, so every way out leaves a fresh state for
            // the next gesture.
            val swiping = horizontalSwiping.element
            horizontalSwiping.element = false
            following.element = false
            if (!swiping) return
            val dx = e.rawX - startX.element
            // Left (dx < 0) leads to the next subscription, step 1; right leads to the previous,
            // step -1.
            val step = if (dx < 0) 1 else -1
            val target = activity.mainViewModel.subscriptionAt(step)
            // Far means mostly horizontal and either past a quarter of the width or flung the same
            // way. On a 1000 px list, dx -300 with dy 40 passes, while dx -200 passes only with a
            // leftward fling.
            val far = abs(dx) > abs(e.rawY - startY.element) && (abs(dx) > container.width / 4f || activity.flingStep == step)
            if (cancelled || dragFrozen.element || target == null || !far) {
                // The list slides back to rest in 150 ms.
                container.animate().translationX(0f).setDuration(150).start()
                return
            }
            val width = container.width.toFloat()
            // The list slides out the way the finger went (step 1 goes to -width). Then the
            // subscription changes, the list jumps to the opposite side and slides back to 0, so
            // the new servers enter after the old ones leave.
            container.animate().translationX(-step * width).setDuration(150).withEndAction {
                activity.mainViewModel.selectSubscription(target)
                container.translationX = step * width
                container.animate().translationX(0f).setDuration(150).start()
            }.start()
        }

        // ---- The dialogs and the configs from the app's own server ----
        const val KEY_LICENSE_ACCEPTED = "license_accepted"
        /**
         * Each of these keys is stored through KeyValueStore as a string; the boolean ones hold
         * "true" or "false".
         */
        const val KEY_FRAGMENT_ENABLED = "fragment_enabled"
        const val KEY_FRAGMENT_AUTO = "fragment_auto"
        const val KEY_FRAGMENT_PACKETS = "fragment_packets"
        const val KEY_FRAGMENT_LENGTH = "fragment_length"
        const val KEY_FRAGMENT_INTERVAL = "fragment_interval"
        const val KEY_FRAGMENT_BATCH = "fragment_batch"
        const val KEY_MUX_ENABLED = "mux_enabled"
        const val KEY_MUX_CONCURRENCY = "mux_concurrency"
        const val KEY_FAKEHOST_ENABLED = "fakehost_enabled"
        const val KEY_FAKEHOST_DOMAIN = "fakehost_domain"
        /** WARP before, WARP after, Psiphon after, Psiphon alone. */
        val CHAIN_KEYS = listOf("chain_warp_before", "chain_warp_after", "chain_psiphon_after", "chain_psiphon_alone")
        /**
         * All the keys the fragment dialog's reset removes, chain switches included; the license
         * flag is not among them, so a reset never brings the terms back.
         */
        private val FRAGMENT_KEYS = listOf(KEY_FRAGMENT_ENABLED, KEY_FRAGMENT_AUTO, KEY_FRAGMENT_PACKETS, KEY_FRAGMENT_LENGTH,
            KEY_FRAGMENT_INTERVAL, KEY_FRAGMENT_BATCH, KEY_MUX_ENABLED, KEY_MUX_CONCURRENCY, KEY_FAKEHOST_ENABLED,
            KEY_FAKEHOST_DOMAIN) + CHAIN_KEYS

        /** The terms accepted: the app opens. */
        @JvmStatic
        fun onFirstAlertDialogClick(dialog: AlertDialog, activity: MainActivity, view: View) {
            // Stored before the copy starts, so the terms are not asked again even if the copy
            // fails.
            KeyValueStore().putString(KEY_LICENSE_ACCEPTED, "true")
            dialog.dismiss()
            // On first start the geo copy waits for this acceptance; showLicenseIfNeeded starts it
            // directly only when the terms were accepted before.
            activity.copyGeoAssets()
        }

        /** The terms refused: the app closes, and asks again at the next start. */
        @JvmStatic
        fun onSecondAlertDialogClick(dialog: AlertDialog, activity: MainActivity, view: View) {
            dialog.dismiss()
            // Nothing is stored, so showLicenseIfNeeded shows the terms again on the next start.
            activity.finish()
        }

        /** A link in the terms dialog: the terms or the privacy policy, over the dialog, which stays. */
        @JvmStatic
        fun onThirdAlertDialogClick(dialog: AlertDialog, activity: MainActivity, view: View) {
            // Any view other than link_terms opens the privacy policy; both links share listener
            // id 2.
            val screen = if (view.id == R.id.link_terms) TermsServiceActivity::class.java else PrivacyPolicyActivity::class.java
            activity.startActivity(Intent(activity, screen))
        }

        /** A config source: the app's server, the GitHub accounts list, or a list of share links. */
        @JvmStatic
        fun onFirstDialogChoice(activity: MainActivity, dialog: DialogInterface, which: Int) {
            // Choice 0 asks the app's server at once. Choice 1 fetches the list named by
            // url_github_accounts; any other index fetches the one named by url_mahsa_accounts.
            if (which == 0) return activity.fetchMahsaConfigs()
            activity.lifecycleScope.launch {
                // The download runs on the IO dispatcher, and the rest of the coroutine runs back
                // on the main thread.
                val text = withContext(Dispatchers.IO) {
                    WebFetcher.fetchWithFallback(WebFetcher.urlSetting(if (which == 1) "url_github_accounts" else "url_mahsa_accounts", ""))
                }
                // An empty download is treated as an unreachable source and ends with a toast.
                if (text.isEmpty()) return@launch activity.toast(R.string.err_cannot_access_repo)
                if (which == 1) {
                    // Parsed with all entries; an invalid list is reported and nothing is stored.
                    val list = NodeConfigList(text, "all", false, false)
                    if (list.valid) GithubConfigSwitchAction(activity, list).run() else activity.toast(R.string.err_repo_invalid)
                } else {
                    // The downloaded text is handed over boxed in a Ref.ObjectRef.
                    RawConfigSwitchAction(activity, Ref.ObjectRef<String>().apply { element = text }).run()
                }
            }
        }

        /** The captcha's answer goes to the server with the captcha's id. */
        @JvmStatic
        fun onSecondDialogChoice(activity: MainActivity, dialog: DialogInterface, which: Int) {
            // A missing binding or field gives an empty answer rather than an exception.
            val answer = activity.captchaBinding?.editTextCaptcha?.text?.toString().orEmpty().trim()
            // Cleared before the request, so a later captcha dialog never reads this one's field.
            activity.captchaBinding = null
            activity.fetchMahsaConfigs(activity.captchaId, answer)
        }

        /** The fragment dialog's values are kept. */
        @JvmStatic
        fun onThirdDialogChoice(activity: MainActivity, dialog: DialogInterface, which: Int) {
            // Without an open fragment dialog there is nothing to save.
            val b = activity.fragmentBinding ?: return
            val store = KeyValueStore()
            store.putString(KEY_FRAGMENT_ENABLED, b.switchFragment1.isChecked.toString())
            store.putString(KEY_FRAGMENT_AUTO, b.checkBoxAutoFragment.isChecked.toString())
            // Text values are stored trimmed; an emptied field is stored as an empty string.
            store.putString(KEY_FRAGMENT_PACKETS, b.fragmentPacketEdittext.text.toString().trim())
            store.putString(KEY_FRAGMENT_LENGTH, b.fragmentLengthEdittext.text.toString().trim())
            store.putString(KEY_FRAGMENT_INTERVAL, b.fragmentIntervalEdittext.text.toString().trim())
            store.putString(KEY_FRAGMENT_BATCH, b.fragmentBatchEdittext.text.toString().trim())
            store.putString(KEY_MUX_ENABLED, b.checkBoxMux.isChecked.toString())
            store.putString(KEY_MUX_CONCURRENCY, b.muxEdittext.text.toString().trim())
            store.putString(KEY_FAKEHOST_ENABLED, b.checkBoxFakehost.isChecked.toString())
            store.putString(KEY_FAKEHOST_DOMAIN, b.fakehostEdittext.text.toString().trim())
            // This order must match CHAIN_KEYS and the list in showFragmentDialog: WARP before,
            // WARP after, Psiphon after, Psiphon alone.
            listOf(b.switchWarpBefore, b.switchWarpAfter, b.switchPsiphonAfter, b.switchPsiphonAlone)
                .forEachIndexed { i, it -> store.putString(CHAIN_KEYS[i], it.isChecked.toString()) }
            // Dropped after saving, so a later OK without a new dialog saves nothing.
            activity.fragmentBinding = null
        }

        /** The topics switched on are subscribed to, the others left. */
        @JvmStatic
        fun onFourthDialogChoice(activity: MainActivity, dialog: DialogInterface, which: Int) {
            // Switch i belongs to TOPICS[i], so the list built in showNotificationsDialog must
            // keep the topics' order; until that dialog has been shown the list is empty and
            // nothing changes.
            activity.notificationSwitches.forEachIndexed { i, it -> FirebaseMessagingServiceImpl.setTopic(FirebaseMessagingServiceImpl.TOPICS[i], it.isChecked) }
        }

        /** The fragment dialog's reset: no fragment, mux, fake host or chain from now on. */
        @JvmStatic
        fun onFifthDialogChoice(activity: MainActivity, dialog: DialogInterface, which: Int) {
            val store = KeyValueStore()
            // With the keys gone, the next showFragmentDialog shows the defaults it uses for
            // missing keys, with every chain off.
            FRAGMENT_KEYS.forEach(store::remove)
            activity.fragmentBinding = null
        }

        /** The captcha's refresh: the server sends another one. */
        @JvmStatic
        fun onFirstDialogClick(dialog: android.app.Dialog, activity: MainActivity, view: View) {
            // The old dialog closes, and a fetch with an empty captcha id and answer asks the
            // server for a new captcha.
            dialog.dismiss()
            activity.captchaBinding = null
            activity.fetchMahsaConfigs()
        }

        /** The fragment dialog's WARP settings button. */
        @JvmStatic
        fun onSecondDialogClick(dialog: android.app.Dialog, activity: MainActivity, view: View) {
            dialog.dismiss()
            activity.startActivity(Intent(activity, WarpSettingActivity::class.java))
        }

        /** Mux or fake host: its field is editable while its box is checked. */
        @JvmStatic
        fun onFirstEditTextCheckedChange(editText: EditText, button: CompoundButton, checked: Boolean) {
            editText.isEnabled = checked
        }

        @JvmStatic
        fun onSecondEditTextCheckedChange(editText: EditText, button: CompoundButton, checked: Boolean) =
            onFirstEditTextCheckedChange(editText, button, checked)

        /** One chain at a time: a WARP or Psiphon-after switch turned on turns the others off. */
        @JvmStatic
        fun onFirstSwitchGroupChange(first: SwitchCompat, second: SwitchCompat, third: SwitchCompat, button: CompoundButton, checked: Boolean) {
            // All three others are unchecked, and unchecking re-checks nothing, so no loop
            // follows; turning a switch off leaves the others as they are.
            if (checked) listOf(first, second, third).forEach { it.isChecked = false }
        }

        /** Psiphon alone runs without Xray: the other chains are off and cannot be chosen while it is on. */
        @JvmStatic
        fun onSecondSwitchGroupChange(first: SwitchCompat, second: SwitchCompat, third: SwitchCompat, button: CompoundButton, checked: Boolean) {
            onFirstSwitchGroupChange(first, second, third, button, checked)
            // The others are disabled while Psiphon alone is on and enabled again when it turns
            // off.
            listOf(first, second, third).forEach { it.isEnabled = !checked }
        }

        /** Cancel buttons of the main screen's dialogs (through DialogButtonListener 1-6): import text, remove servers, fragment, topics, captcha, config source. */
        @JvmStatic
        fun onDialogClick(dialog: DialogInterface, which: Int) = dialog.dismiss()

        @JvmStatic
        fun onDialogButtonClick(dialog: DialogInterface, which: Int) = dialog.dismiss()

        @JvmStatic
        fun onDialogOptionClick(dialog: DialogInterface, which: Int) = dialog.dismiss()

        @JvmStatic
        fun onDialogChoiceClick(dialog: DialogInterface, which: Int) = dialog.dismiss()

        @JvmStatic
        fun onDialogActionClick(dialog: DialogInterface, which: Int) = dialog.dismiss()

        @JvmStatic
        fun onDialogSelectClick(dialog: DialogInterface, which: Int) = dialog.dismiss()

        /** The geo files' copy ended; [copied] tells whether the app shipped any. */
        @JvmStatic
        fun runFirstFlagTask(activity: MainActivity, copied: Boolean) {
            // No toast when no geo file was shipped or the copy failed.
            if (copied) activity.toast(R.string.geo_assets_copied)
        }

        /** The wait for the app's server: a progress dialog while [busy]. */
        @JvmStatic
        fun runSecondFlagTask(activity: MainActivity, busy: Boolean) {
            // Any earlier dialog is closed first, so raising busy twice never leaves two dialogs,
            // and lowering it clears the field.
            activity.progressDialog?.dismiss()
            // Not cancelable, so the user cannot dismiss it while the request runs.
            activity.progressDialog = if (!busy) null else AlertDialog.Builder(activity)
                .setView(GfwProgressLayoutBinding.inflate(activity.layoutInflater).root).setCancelable(false).show()
        }
    }

    // ---- The dialogs and the configs from the app's own server ----

    /** The captcha dialog on screen and the id of the captcha it shows. */
    private var captchaBinding: GfwCaptchaDialogBinding? = null
    // Read by the captcha's submit handler, which passes it to fetchMahsaConfigs with the answer.
    private var captchaId = ""
    // The busy dialog shown while the app's server is asked; null when none is shown.
    private var progressDialog: AlertDialog? = null
    // Set while the fragment dialog is open so its OK handler can read the fields; OK and reset
    // clear it.
    private var fragmentBinding: GfwFragmentDialogBinding? = null

    /** The terms on first start: the app stays behind this dialog until they are accepted. */
    fun showLicenseIfNeeded() {
        // Already accepted: the geo copy runs at once and no dialog appears.
        if (KeyValueStore().getString(KEY_LICENSE_ACCEPTED, "") == "true") return copyGeoAssets()
        val dialogBinding = LicenseDialogBinding.inflate(layoutInflater)
        // Not cancelable, so back or a tap outside cannot close it; only its buttons can.
        val dialog = AlertDialog.Builder(this).setTitle(R.string.license_title).setView(dialogBinding.root)
            .setCancelable(false).show()
        // Ids 0 and 1 are accept and disagree; both links use id 2 and are told apart by their
        // view id.
        dialogBinding.btnAccept.setOnClickListener(MainAlertDialogClickListener(this, dialog, 0))
        dialogBinding.btnDisagree.setOnClickListener(MainAlertDialogClickListener(this, dialog, 1))
        dialogBinding.linkTerms.setOnClickListener(MainAlertDialogClickListener(this, dialog, 2))
        dialogBinding.linkPrivacy.setOnClickListener(MainAlertDialogClickListener(this, dialog, 2))
    }

    /** Fragment, mux, fake host and the WARP/Psiphon chain, kept in the settings the config builder reads. */
    fun showFragmentDialog() {
        val b = GfwFragmentDialogBinding.inflate(layoutInflater)
        fragmentBinding = b
        val store = KeyValueStore()
        // Defaults for missing keys: fragment, auto, mux and fake host off; packets "tlshello";
        // length and interval "10-20"; mux concurrency 8; batch and fake host domain empty.
        b.switchFragment1.isChecked = store.getString(KEY_FRAGMENT_ENABLED, "false") == "true"
        b.checkBoxAutoFragment.isChecked = store.getString(KEY_FRAGMENT_AUTO, "false") == "true"
        b.fragmentPacketEdittext.setText(store.getString(KEY_FRAGMENT_PACKETS, "tlshello"))
        b.fragmentLengthEdittext.setText(store.getString(KEY_FRAGMENT_LENGTH, "10-20"))
        b.fragmentIntervalEdittext.setText(store.getString(KEY_FRAGMENT_INTERVAL, "10-20"))
        b.fragmentBatchEdittext.setText(store.getString(KEY_FRAGMENT_BATCH, ""))
        b.checkBoxMux.isChecked = store.getString(KEY_MUX_ENABLED, "false") == "true"
        b.muxEdittext.setText(store.getString(KEY_MUX_CONCURRENCY, "8"))
        b.checkBoxFakehost.isChecked = store.getString(KEY_FAKEHOST_ENABLED, "false") == "true"
        b.fakehostEdittext.setText(store.getString(KEY_FAKEHOST_DOMAIN, ""))
        // The fields follow their boxes on open, and the listeners below keep them in step
        // afterwards.
        b.muxEdittext.isEnabled = b.checkBoxMux.isChecked
        b.fakehostEdittext.isEnabled = b.checkBoxFakehost.isChecked
        val chain = listOf(b.switchWarpBefore, b.switchWarpAfter, b.switchPsiphonAfter, b.switchPsiphonAlone)
        // Loaded before any switch listener is attached, so two stored chains do not clear each
        // other while being restored.
        chain.forEachIndexed { i, it -> it.isChecked = store.getString(CHAIN_KEYS[i], "false") == "true" }
        // Applies the Psiphon-alone rule to the loaded state: when it is on, the other three are
        // unchecked and disabled; when it is off, all three are enabled.
        onSecondSwitchGroupChange(b.switchPsiphonAfter, b.switchWarpBefore, b.switchWarpAfter, b.switchPsiphonAlone,
            b.switchPsiphonAlone.isChecked)
        b.checkBoxMux.setOnCheckedChangeListener(EditTextCheckedChangeListener(b.muxEdittext, 0))
        b.checkBoxFakehost.setOnCheckedChangeListener(EditTextCheckedChangeListener(b.fakehostEdittext, 1))
        // Each switch gets the other three of the group; Psiphon alone uses id 1 rather than 0.
        b.switchWarpBefore.setOnCheckedChangeListener(MainSwitchCheckedListener(b.switchWarpAfter, b.switchPsiphonAfter, b.switchPsiphonAlone, 0))
        b.switchWarpAfter.setOnCheckedChangeListener(MainSwitchCheckedListener(b.switchWarpBefore, b.switchPsiphonAfter, b.switchPsiphonAlone, 0))
        b.switchPsiphonAfter.setOnCheckedChangeListener(MainSwitchCheckedListener(b.switchWarpBefore, b.switchWarpAfter, b.switchPsiphonAlone, 0))
        b.switchPsiphonAlone.setOnCheckedChangeListener(MainSwitchCheckedListener(b.switchPsiphonAfter, b.switchWarpBefore, b.switchWarpAfter, 1))
        // OK saves through fragmentBinding, and the neutral button clears the stored keys.
        val dialog = AlertDialog.Builder(this).setView(b.root)
            .setPositiveButton(R.string.btn_ok, MainDialogActionListener(this, 2))
            .setNeutralButton(R.string.fragment_reset, MainDialogActionListener(this, 4))
            .setNegativeButton(R.string.btn_cancel, DialogButtonListener(3))
            .show()
        // Set after show(), which returns the dialog this button dismisses.
        b.buttonWarpSetting8.setOnClickListener(MainDialogViewClickListener(dialog, this))
        // No Psiphon settings screen is in this build.
        b.buttonPsiphonSetting8.visibility = View.GONE
        // getButton returns the button only once the dialog is shown, so this must stay after
        // show(); this is the OK that the watchers enable and disable.
        val ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        // Index order: packet 0, length 1, interval 2, batch 3, mux 4. The batch watcher takes its
        // arguments in a different order, batch first.
        val edits = arrayOf(b.fragmentPacketEdittext, b.fragmentLengthEdittext, b.fragmentIntervalEdittext, b.fragmentBatchEdittext, b.muxEdittext)
        val labels = arrayOf(b.textViewPacketType, b.textViewNumChunk, b.textView417)
        // Every field gets a watcher that rereads all five and reruns the check, so one bad field
        // keeps OK disabled whichever field is edited.
        b.fragmentPacketEdittext.addTextChangedListener(FragmentPacketTextWatcher(edits[0], edits[1], edits[2], edits[3], edits[4], this, labels[0], labels[1], labels[2], ok))
        b.fragmentLengthEdittext.addTextChangedListener(FragmentLengthTextWatcher(edits[0], edits[1], edits[2], edits[3], edits[4], this, labels[0], labels[1], labels[2], ok))
        b.fragmentIntervalEdittext.addTextChangedListener(FragmentIntervalTextWatcher(edits[0], edits[1], edits[2], edits[3], edits[4], this, labels[0], labels[1], labels[2], ok))
        b.fragmentBatchEdittext.addTextChangedListener(FragmentBatchTextWatcher(edits[3], this, edits[0], edits[1], edits[2], edits[4], labels[0], labels[1], labels[2], ok))
        b.muxEdittext.addTextChangedListener(MuxTextWatcher(edits[0], edits[1], edits[2], edits[3], edits[4], this, labels[0], labels[1], labels[2], ok))
        // Runs the check once for the loaded values, because setText above ran before the watchers
        // were attached.
        display_fragment_hint(edits[0].text.toString(), edits[1].text.toString(), edits[2].text.toString(),
            edits[4].text.toString(), edits[3].text.toString().trim(), labels[0], labels[1], labels[2], ok)
    }

    /**
     * What the packet, length and interval values mean (or what they must look like), and OK only
     * while every value is one the config builder takes.
     */
    fun display_fragment_hint(packet: String, length: String, interval: String, mux: String, batch: String,
                              tvPacket: TextView, tvLength: TextView, tvInterval: TextView, okBtn: Button) {
        // packet may be "tlshello" or a number or range from 1 to 65535; length has the same
        // bounds, while interval may start at 0.
        val packetOk = packet.trim() == "tlshello" || Utils.check_integer_or_range(packet, 1, 65535)
        val lengthOk = Utils.check_integer_or_range(length, 1, 65535)
        val intervalOk = Utils.check_integer_or_range(interval, 0, 65535)
        // A bad packet value shows the bad hint, "tlshello" its own hint, and any other value
        // appears trimmed in the generic hint.
        tvPacket.text = when {
            !packetOk -> getString(R.string.fragment_hint_packets_bad)
            packet.trim() == "tlshello" -> getString(R.string.fragment_hint_tlshello)
            else -> getString(R.string.fragment_hint_packets, packet.trim())
        }
        tvLength.text = if (lengthOk) getString(R.string.fragment_hint_length, length.trim()) else getString(R.string.fragment_hint_range_bad)
        tvInterval.text = if (intervalOk) getString(R.string.fragment_hint_interval, interval.trim()) else getString(R.string.fragment_hint_range_bad)
        // An empty mux field is accepted; otherwise it must be a whole number from 1 to 1024, so
        // "8" passes while "0", "2000" and "x" fail.
        val muxOk = mux.isBlank() || mux.trim().toIntOrNull() in 1..1024
        // An empty batch skips the check; every caller trims batch before passing it.
        okBtn.isEnabled = packetOk && lengthOk && intervalOk && muxOk && (batch.isEmpty() || Utils.fragment_batch_check(batch))
    }

    /** The four push topics: each switch subscribes to its topic or leaves it. */
    fun showNotificationsDialog() {
        val b = DialogNotificationsBinding.inflate(layoutInflater)
        // This order (config, mahsa, news, ng) must match TOPICS, since onFourthDialogChoice pairs
        // them by position.
        val switches = listOf(b.switchConfig, b.switchMahsa, b.switchNews, b.switchNg)
        // Each switch opens in its topic's stored state.
        switches.forEachIndexed { i, it -> it.isChecked = FirebaseMessagingServiceImpl.topicEnabled(FirebaseMessagingServiceImpl.TOPICS[i]) }
        // Kept for the OK handler; cancelling only closes the dialog and leaves the topics as they
        // were.
        notificationSwitches = switches
        AlertDialog.Builder(this).setTitle(R.string.menu_notifications).setView(b.root)
            .setPositiveButton(R.string.btn_ok, MainDialogActionListener(this, 3))
            .setNegativeButton(R.string.btn_cancel, DialogButtonListener(4))
            .show()
    }

    // The switches of the last topics dialog; empty until that dialog has been shown once.
    private var notificationSwitches: List<SwitchCompat> = emptyList()

    /** Where the app's configs come from: its server, the GitHub accounts list or a list of links. */
    fun showConfigSourceDialog() {
        AlertDialog.Builder(this).setTitle(R.string.menu_mahsa_configs)
            .setItems(R.array.mahsa_config_sources, MainDialogActionListener(this, 0))
            .setNegativeButton(R.string.btn_cancel, DialogButtonListener(6))
            .show()
    }

    /**
     * Asks the app's server (the `endpoints` setting) for configs, with the answer to the captcha it
     * last sent; it answers with configs or with a (new) captcha.
     */
    fun fetchMahsaConfigs(captchaId: String = "", answer: String = "") {
        // The busy flag is raised before the coroutine starts and lowered after the reply, on
        // either outcome.
        MainActivityBooleanRunnable(this, true, 1).run()
        lifecycleScope.launch {
            // Reading the settings, building the request and the network calls all run on the IO
            // dispatcher.
            val reply = withContext(Dispatchers.IO) {
                val store = KeyValueStore()
                // The request token is a hidden string: its stand-in opens nothing, so the token stays empty.
                val token = runCatching { AesUtil.decrypt(store.getString("ik1", ""), store.getString("t_submit", "")) }.getOrDefault("")
                // The endpoints setting is a comma-separated list with empty pieces dropped:
                // "x,,y" gives two hosts, and an unset setting gives none.
                val hosts = store.getString("endpoints", "").split(",").filter { it.isNotBlank() }.toTypedArray()
                // A first request sends both captcha fields as empty strings.
                val request = JSONObject().put("captcha_id", captchaId).put("captcha_answer", answer).toString()
                WebFetcher.fetchWithStrategies(request, NetUtils.buildEndpointUrls(hosts, token, 'c'))
            }
            MainActivityBooleanRunnable(this@MainActivity, false, 1).run()
            // The reply's first element must be "y" for its second element to be parsed as the
            // server's response; anything else shows the long failure toast.
            if (reply[0] != "y") show_toast_on_ui_thread(getString(R.string.mahsa_fetch_failed), true)
            else MahsaResponseHandler(this@MainActivity, ServerResponse(reply[1])).handle()
        }
    }

    /** The server's captcha: its image, a button for another one, and the answer field. */
    fun show_captcha_dialog(image: Bitmap?, captchaId: String) {
        val b = GfwCaptchaDialogBinding.inflate(layoutInflater)
        // A null image leaves the view empty, but the dialog still opens.
        b.imageViewCaptchaContent.setImageBitmap(image)
        captchaBinding = b
        this.captchaId = captchaId
        val dialog = AlertDialog.Builder(this).setTitle(R.string.captcha_title).setView(b.root)
            .setPositiveButton(R.string.captcha_submit, MainDialogActionListener(this, 1))
            .setNegativeButton(R.string.btn_cancel, DialogButtonListener(5))
            .show()
        // The refresh button dismisses this dialog and fetches again.
        b.imageButtonCaptchaRefresh.setOnClickListener(MainDialogViewClickListener(this, dialog))
    }

    /** Shows subscription [subName] (made when missing) with its servers. */
    fun subscription_switch_then_reload(subName: String) {
        mainViewModel.selectSubscription(MmkvManager.import_Mahsa_Subscription(subName))
    }

    /** The ad text the source sent with server [guid], under the list; none hides the line. */
    fun set_ads_to_text_view(guid: String) {
        // The key is the guid followed by "config_ads_url", so guid "abc" reads
        // "abcconfig_ads_url"; a missing key gives empty text.
        val text = KeyValueStore().getString(guid + "config_ads_url", "")
        findViewById<TextView>(R.id.tv_ads).apply {
            this.text = text
            visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /** The server's notice, in the app's plain dialog. */
    fun show_alert_notif_to_user(notice: String) {
        val b = GfwGenericDialogBinding.inflate(layoutInflater)
        b.textviewGenericDialogTitle.setText(R.string.notice_title)
        b.textViewGenericNotice.text = notice
        // The null listener means OK only closes the dialog.
        AlertDialog.Builder(this).setView(b.root).setPositiveButton(R.string.btn_ok, null).show()
    }

    fun show_toast_on_ui_thread(text: String, long: Boolean) {
        // Posted to the main thread, so callers on any thread can use it.
        runOnUiThread { Toast.makeText(this, text, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show() }
    }

    /** The GitHub accounts' configs into subscription [subName], each with its side data. */
    fun add_github_config_to_storage(cfg: NodeConfigList, subName: String) {
        // The lambda turns each config's index into its side data, so every list in cfg needs an
        // entry for each config index; the fourth field is always empty here.
        mainViewModel.storeConfigBatch(subName, cfg.joinedConfigs) { i ->
            MainViewModel.BatchEntry(cfg.ips[i], cfg.ports[i], cfg.paths[i], "", cfg.hashes[i], cfg.adsUrls[i],
                cfg.useFirst[i], cfg.useSecond[i], cfg.popupUrls[i])
        }
    }

    /** Plain share links into subscription [subName]. */
    fun add_RAW_config_to_storage(text: String?, subName: String) {
        // Unlike importInto, this shows no toast, does not reload and ignores the count.
        AngConfigManager.importBatchConfig(text, MmkvManager.import_Mahsa_Subscription(subName), false)
    }

    /** Copies the geo files the app ships into the user's asset folder, once for each version of the app. */
    fun copyGeoAssets() {
        // The long version code as text is the marker, so each new version code copies the files
        // again.
        val version = PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0)).toString()
        val store = KeyValueStore()
        // The check runs before the lock, so it stops a copy only once a finished copy has stored
        // this version.
        if (store.getString(GEO_ASSETS_VERSION_KEY, "") == version) return
        lifecycleScope.launch(Dispatchers.IO) {
            // Held for the whole copy, so a second copy waits instead of writing the same files at
            // the same time.
            val copied = synchronized(GEO_COPY_LOCK) {
                runCatching {
                    // Creates the folder when it is missing; mkdirs does nothing if it exists.
                    val dir = File(Utils.userAssetPath(this@MainActivity)).apply { mkdirs() }
                    // assets.list("") lists the APK's top-level assets, and only names starting
                    // with "geo" and ending in ".dat" are copied, such as geoip.dat; each
                    // overwrites the file of the same name.
                    val shipped = assets.list("").orEmpty().filter { it.startsWith("geo") && it.endsWith(".dat") }
                    shipped.forEach { name -> assets.open(name).use { input -> File(dir, name).outputStream().use(input::copyTo) } }
                    // Stored only after every file is copied. Any exception skips this and yields
                    // false, so the next start tries again.
                    store.putString(GEO_ASSETS_VERSION_KEY, version)
                    // true only when at least one file was shipped and copied.
                    shipped.isNotEmpty()
                }.getOrDefault(false)
            }
            // Back on the main thread to report the outcome.
            runOnUiThread(MainActivityBooleanRunnable(this@MainActivity, copied, 0))
        }
    }
}
