package app.proxy.ui

import android.os.Looper
import app.config.KeyValueStore
import com.belvetec.ang.HttpStub
import com.belvetec.ang.Reply
import com.belvetec.ang.TcpListener
import com.belvetec.ang.closedPort
import com.belvetec.ang.data.TelegramProxyRepositoryImpl
import com.belvetec.ang.domain.FetchTelegramProxyPageUseCase
import com.belvetec.ang.domain.ParseProxyLinkUseCase
import com.belvetec.ang.domain.PingTelegramProxyUseCase
import com.belvetec.ang.domain.RealDelayTelegramProxyUseCase
import com.belvetec.ang.feature.proxy.model.PingState
import com.belvetec.ang.feature.proxy.model.SingleTestState
import com.belvetec.ang.feature.proxy.model.TlgProxyListItem
import com.belvetec.ang.feature.proxy.model.TlgProxyTest
import com.belvetec.ang.feature.proxy.model.TlgProxyUiState
import com.belvetec.ang.mtProtoResponder
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// The Telegram proxy screen waits for its Hilt base (ActivityInjectionListener needs AddWarpActivity, issue 13),
// so its jobs run here through the view model as the Dagger component builds it.
@RunWith(RobolectricTestRunner::class)
class TelegramProxyViewModelTest {
    private val key = "00112233445566778899aabbccddeeff"
    private val domain = "6c6f63616c686f7374" // "localhost"
    private val padded = TcpListener(mtProtoResponder(hex("dd$key")))
    private val fakeTls = TcpListener(mtProtoResponder(hex("ee$key$domain")))
    private val closing = TcpListener()
    private val web = HttpStub()
    private val list = """{"last_updated":"1735725600",
        "@chanA":["tg://proxy?server=127.0.0.1&port=${padded.port}&secret=dd$key","https://t.me/proxy?server=127.0.0.1&amp;port=${fakeTls.port}&amp;secret=ee$key$domain"],
        "chanB":["server=127.0.0.1&port=${closing.port}&secret=$key","server=127.0.0.1&port=${closedPort()}&secret=$key"]}"""

    @Before
    fun setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        KeyValueStore().putString(TelegramProxyRepositoryImpl.KEY_LIST_URL, "${web.url}/telegram/index.json")
        KeyValueStore().putString("url_github_api", web.url)
    }

    @After
    fun tearDown() = listOf(padded, fakeTls, closing, web).forEach { it.close() }

    @Test
    fun theListIsFetchedWithItsFallbackGroupedCollapsedRefreshedAndFailsToTheErrorState() {
        // The raw file is missing, so the list comes from the GitHub contents API.
        web.on("/repos/example-org/proxy-lists/contents/telegram/index.json", Reply(body = list))
        val model = viewModel()
        assertEquals("application/vnd.github.v3.raw", web.requests.last().headers["accept"])
        assertEquals(listOf("chanA", "1", "2", "chanB", "3", "4"), shown(model))
        assertEquals("1735725600", success(model).lastUpdate)
        model.expandedNumbers.add("chanA")
        model.refreshUiState()
        assertEquals(listOf("chanA", "chanB", "3", "4"), shown(model))

        web.on("/telegram/index.json", Reply(body = list.replace("chanB", "chanC")))
        model.fetchProxies()
        awaitUntil { shown(model) == listOf("chanA", "chanC", "3", "4") }

        KeyValueStore().putString(TelegramProxyRepositoryImpl.KEY_LIST_URL, "http://127.0.0.1:${closedPort()}/index.json")
        KeyValueStore().putString("url_github_api", "http://127.0.0.1:${closedPort()}")
        model.fetchProxies()
        awaitUntil { model.uiState.value == TlgProxyUiState.Error }
    }

    @Test
    fun everyProxyIsPingedAndCheckedOverMtProtoTheFastestMarkedAndSorted() {
        web.on("/telegram/index.json", Reply(body = list))
        val model = viewModel()
        model.startTest(TlgProxyTest.TCP_PING)
        assertEquals(listOf(true, true, true, false), awaitResults(model).map { it.ping is PingState.Ok })

        model.startTest(TlgProxyTest.REAL_DELAY)
        val rows = awaitResults(model)
        assertEquals(listOf(true, true, false, false), rows.map { it.ping is PingState.Ok })
        assertEquals(1, rows.count { it.isFastest })
        assertTrue(rows.first { it.isFastest }.number in 1..2)

        model.sortByPing = true
        model.refreshUiState()
        val sorted = success(model).listItems.map { (it as TlgProxyListItem.Proxy).row }
        assertEquals(PingState.Failed, sorted.last().ping)
        assertTrue(sorted.take(2).all { it.ping is PingState.Ok })
    }

    @Test
    fun aSingleLinkIsTestedAndAnInvalidOneRefused() {
        web.on("/telegram/index.json", Reply(body = list))
        val model = viewModel()
        model.testSingle(TlgProxyTest.REAL_DELAY, model.parseLinkUseCase("tg://proxy?server=127.0.0.1&port=${padded.port}&secret=dd$key")!!)
        val done = awaitUntil { model.singleTestState.value as? SingleTestState.Done }
        assertNull(done.error)
        assertEquals(2, done.samples.size)
        assertNull(model.parseLinkUseCase("tg://proxy?server=127.0.0.1&secret=dd$key"))
    }

    private fun viewModel(): TelegramProxyViewModel {
        val repository = TelegramProxyRepositoryImpl()
        val model = TelegramProxyViewModel(
            PingTelegramProxyUseCase(repository), RealDelayTelegramProxyUseCase(repository),
            ParseProxyLinkUseCase(repository), FetchTelegramProxyPageUseCase(repository),
        )
        awaitUntil { model.uiState.value !is TlgProxyUiState.Loading }
        return model
    }

    private fun success(model: TelegramProxyViewModel) = model.uiState.value as TlgProxyUiState.Success

    private fun awaitResults(model: TelegramProxyViewModel) = awaitUntil {
        success(model).takeIf { it.runningTest == null }?.items
            ?.takeIf { rows -> rows.none { it.ping is PingState.NotTested || it.ping is PingState.Testing } }
    }

    private fun shown(model: TelegramProxyViewModel) = (model.uiState.value as? TlgProxyUiState.Success)?.listItems?.map {
        if (it is TlgProxyListItem.GroupHeader) it.title else (it as TlgProxyListItem.Proxy).row.number.toString()
    }

    private fun hex(text: String) = ByteArray(text.length / 2) { text.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

    /** Runs the main looper (the view model and its threads' results) until [value] gives non-null or true. */
    private fun <T : Any> awaitUntil(value: () -> T?): T {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            value()?.takeIf { it != false }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
