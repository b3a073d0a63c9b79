/*
 * Tests TelegramProxyActivity against local servers: three TcpListeners answer MTProto for
 * different secret forms, one listener has no responder, and an HttpStub serves the proxy list.
 * setUp points the list URL and the GitHub API at the stub, and tearDown closes every server.
 * start() opens the screen and waits until the list has left Loading and row 0 is bound. Each
 * check then drives the main looper through awaitUntil while the view model's threads finish, and
 * reads the adapter's list, the bound rows or the view model's state.
 */
package com.belvetec.ang.feature.proxy

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.KeyValueStore
import com.belvetec.ang.HttpStub
import com.belvetec.ang.R
import com.belvetec.ang.Reply
import com.belvetec.ang.TcpListener
import com.belvetec.ang.closedPort
import com.belvetec.ang.data.TelegramProxyRepositoryImpl
import com.belvetec.ang.feature.proxy.model.PingState
import com.belvetec.ang.feature.proxy.model.TlgProxyListItem
import com.belvetec.ang.feature.proxy.model.TlgProxyUiState
import com.belvetec.ang.mtProtoResponder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TelegramProxyActivityTest {
    /**
     * A 16-byte key written as hex. The listeners and the list use it with different prefixes.
     */
    private val key = "00112233445566778899aabbccddeeff"
    private val domain = "6c6f63616c686f7374" // "localhost"
    /**
     * Each listener answers only the secret form built from the hex here: dd plus the key, ee plus
     * the key and the domain, or ee plus the key without its first byte. The last one is still 16
     * bytes, with ee as its first byte.
     */
    private val padded = TcpListener(mtProtoResponder(hex("dd$key")))
    private val fakeTls = TcpListener(mtProtoResponder(hex("ee$key$domain")))
    private val plainEe = TcpListener(mtProtoResponder(hex("ee${key.drop(2)}")))
    /**
     * No responder, so a connection can open but no MTProto answer comes back.
     */
    private val closing = TcpListener()
    private val web = HttpStub()
    private val list = """{"last_updated":"1735725600",
        "@chanA":["tg://proxy?server=127.0.0.1&port=${padded.port}&secret=dd$key","https://t.me/proxy?server=127.0.0.1&amp;port=${fakeTls.port}&amp;secret=ee$key$domain"],
        "chanB":["server=127.0.0.1&port=${closing.port}&secret=$key","server=127.0.0.1&port=${closedPort()}&secret=$key"]}"""

    @Before
    fun setUp() {
        // setUp is called again in the first test to undo its switch to dead addresses.
        KeyValueStore().putString(TelegramProxyRepositoryImpl.KEY_LIST_URL, "${web.url}/telegram/index.json")
        KeyValueStore().putString("url_github_api", web.url)
    }

    @After
    fun tearDown() = listOf(padded, fakeTls, plainEe, closing, web).forEach { it.close() }

    @Test
    fun theListIsFetchedWithItsFallbackGroupedCollapsedRefreshedAndShowsItsErrorState() {
        // The raw file is missing, so the list comes from the GitHub contents API.
        web.on("/repos/example-org/proxy-lists/contents/telegram/index.json", Reply(body = list))
        val activity = start()
        // Only the contents path is stubbed, and that request asks for the raw body.
        assertEquals("application/vnd.github.v3.raw", web.requests.last().headers["accept"])
        assertEquals("4 proxies", activity.binding.textHeaderSummary.text.toString())
        assertTrue(activity.binding.textHeaderUpdated.text.contains("2025-01-01"))
        // Headers drop the leading "@", and rows are numbered across groups in list order.
        assertEquals(listOf("chanA", "1", "2", "chanB", "3", "4"), shown(activity))
        // Clicking a header collapses its group's rows.
        holder(activity, 0).itemView.performClick()
        awaitUntil { shown(activity) == listOf("chanA", "chanB", "3", "4") }

        // A port that is not a number is shown as the text it is.
        web.on("/telegram/index.json", Reply(body = list.replace("chanB", "chanC").replace("port=${closing.port}", "port=80a")))
        shadowOf(activity).clickMenuItem(R.id.action_refresh_proxies)
        // The collapsed chanA stays collapsed across a refresh.
        awaitUntil { shown(activity) == listOf("chanA", "chanC", "3", "4") }
        // Position 2 is row 3, the first row under chanC.
        assertEquals("127.0.0.1:80a", text(holder(activity, 2), R.id.text_proxy_server))

        // Both the raw URL and the GitHub API now point at closed ports, so the load fails and the
        // error layout replaces the list.
        KeyValueStore().putString(TelegramProxyRepositoryImpl.KEY_LIST_URL, "http://127.0.0.1:${closedPort()}/index.json")
        KeyValueStore().putString("url_github_api", "http://127.0.0.1:${closedPort()}")
        shadowOf(activity).clickMenuItem(R.id.action_refresh_proxies)
        awaitUntil { activity.binding.layoutError.root.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.binding.recyclerProxies.visibility)
        setUp()
        activity.binding.layoutError.btnRetry.performClick()
        awaitUntil { activity.viewModel.uiState.value is TlgProxyUiState.Success }
    }

    @Test
    fun everyProxyIsPingedAndCheckedOverMtProtoTheFastestMarkedAndSorted() {
        web.on("/telegram/index.json", Reply(body = list))
        val activity = start()
        activity.binding.btnTestPing.performClick()
        // The TCP ping counts an accepted connection. The listener with no responder passes, and
        // only the closed port fails.
        assertEquals(listOf(true, true, true, false), awaitResults(activity).map { it.ping is PingState.Ok })

        activity.binding.btnRealDelay.performClick()
        val rows = awaitResults(activity)
        // The MTProto check needs a real answer, so the listener with no responder now fails too.
        assertEquals(listOf(true, true, false, false), rows.map { it.ping is PingState.Ok })
        assertEquals(1, rows.count { it.isFastest })
        // Exactly one row is marked fastest, and it is one of the two chanA proxies.
        assertTrue(rows.first { it.isFastest }.number in 1..2)
        // Position 5 is row 4, the one on the closed port.
        assertEquals("No response", text(holder(activity, 5), R.id.text_proxy_ping))

        activity.binding.btnSortPing.performClick()
        // Sorting by ping drops the group headers and puts failed rows last.
        awaitUntil { activity.proxyAdapter.currentList.none { it is TlgProxyListItem.GroupHeader } }
        assertEquals(PingState.Failed, (activity.proxyAdapter.currentList.last() as TlgProxyListItem.Proxy).row.ping)
        assertEquals("Sorted by ping", activity.binding.textSortLabel.text.toString())
    }

    @Test
    fun aLinkIsTestedInTheDialogAndAnInvalidOneReported() {
        web.on("/telegram/index.json", Reply(body = list))
        val activity = start()
        activity.binding.btnSingleTest.performClick()
        val dialog = activity.singleTestDialog!!
        // The link is pasted from the clipboard into the dialog's field.
        clipboard().setPrimaryClip(ClipData.newPlainText(null, "tg://proxy?server=127.0.0.1&port=${padded.port}&secret=dd$key"))
        dialog.binding.btnDialogPaste.performClick()
        dialog.binding.btnDialogRealDelay.performClick()
        awaitUntil { dialog.binding.textDialogResult.text.startsWith("Reachable: (") }

        // A link without a port is rejected in the input area before any test runs.
        dialog.binding.editProxyLink.setText("tg://proxy?server=127.0.0.1&secret=dd$key")
        dialog.binding.btnDialogTestPing.performClick()
        awaitUntil { dialog.binding.layoutDialogInputError.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.invalid_proxy_link), dialog.binding.textDialogInputError.text.toString())

        // A plain secret whose first byte is 0xee is checked as such, not as a FakeTLS one.
        dialog.binding.editProxyLink.setText("tg://proxy?server=127.0.0.1&port=${plainEe.port}&secret=ee${key.drop(2)}")
        dialog.binding.btnDialogRealDelay.performClick()
        awaitUntil { dialog.binding.layoutDialogResult.visibility == View.VISIBLE && dialog.binding.textDialogResult.text.startsWith("Reachable: (") }
    }

    @Test
    fun aProxyOpensInTelegramAndSelectedLinksAreCopied() {
        web.on("/telegram/index.json", Reply(body = list))
        val activity = start()
        // Tapping a card opens its link with ACTION_VIEW. The header's join button opens the
        // channel by its name without the "@".
        holder(activity, 1).itemView.findViewById<View>(R.id.layout_proxy_card).performClick()
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("tg://proxy?server=127.0.0.1&port=${padded.port}&secret=dd$key", open.dataString)
        holder(activity, 0).itemView.findViewById<View>(R.id.btn_sponsor_join).performClick()
        assertEquals("tg://resolve?domain=chanA", shadowOf(activity).nextStartedActivity.dataString)

        // A long press starts selecting. After that a plain tap adds to the selection instead of
        // opening the link.
        holder(activity, 1).itemView.findViewById<View>(R.id.layout_proxy_card).performLongClick()
        awaitUntil { activity.proxies.size == 1 }
        // Position 4 is row 3, whose secret is the bare key.
        holder(activity, 4).itemView.findViewById<View>(R.id.layout_proxy_card).performClick()
        awaitUntil { activity.proxies.size == 2 }
        // Copying puts one link per line in selection order and then clears the selection.
        activity.binding.btnCopySelected.performClick()
        val copied = clipboard().primaryClip!!.getItemAt(0).text.toString().lines()
        assertEquals(listOf("dd$key", key), copied.map { it.substringAfter("secret=") })
        awaitUntil { activity.proxies.isEmpty() }
    }

    private fun start(): TelegramProxyActivity {
        val activity = Robolectric.buildActivity(TelegramProxyActivity::class.java).setup().get()
        awaitUntil { activity.viewModel.uiState.value !is TlgProxyUiState.Loading && holderOrNull(activity, 0) != null }
        return activity
    }

    /**
     * Requires the Success state. Returns the rows once no test is running and none is still
     * waiting or being tested.
     */
    private fun awaitResults(activity: TelegramProxyActivity) = awaitUntil {
        (activity.viewModel.uiState.value as TlgProxyUiState.Success).takeIf { it.runningTest == null }?.items
            ?.takeIf { rows -> rows.none { it.ping is PingState.NotTested || it.ping is PingState.Testing } }
    }

    /**
     * Turns the adapter's list into header titles and row numbers, so the order of both can be
     * compared.
     */
    private fun shown(activity: TelegramProxyActivity) = activity.proxyAdapter.currentList.map {
        if (it is TlgProxyListItem.GroupHeader) it.title else (it as TlgProxyListItem.Proxy).row.number.toString()
    }

    private fun holderOrNull(activity: TelegramProxyActivity, position: Int) =
        activity.binding.recyclerProxies.findViewHolderForAdapterPosition(position)

    /**
     * Scrolling makes the RecyclerView bind the position, and the wait returns once its holder
     * exists.
     */
    private fun holder(activity: TelegramProxyActivity, position: Int): RecyclerView.ViewHolder {
        activity.binding.recyclerProxies.scrollToPosition(position)
        return awaitUntil { holderOrNull(activity, position) }
    }

    private fun text(holder: RecyclerView.ViewHolder, id: Int) = holder.itemView.findViewById<TextView>(id).text.toString()

    private fun clipboard() = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /**
     * Reads two hex digits per byte. toByte wraps values above 127, so "ee", which is 238, becomes
     * -18.
     */
    private fun hex(text: String) = ByteArray(text.length / 2) { text.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

    /** Runs the main looper (the list, the view model and their threads' results) until [value] gives non-null or true. */
    private fun <T : Any> awaitUntil(value: () -> T?): T {
        // Up to 1000 rounds, each with 20 ms of looper time and 20 ms of real sleep, so about 20 s
        // of real waiting before failing.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // false counts as not yet, which lets a Boolean check wait until it turns true.
            value()?.takeIf { it != false }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
