/*
 * Holds the proxy list screen state and runs its tests. Rows live in proxyItems together with
 * selection, fastest and sort state, and refreshUiState rebuilds a TlgProxyUiState.Success from
 * all of these. Every mutation then calls refreshUiState, because updateItem alone publishes
 * nothing. Batch tests run as bounded parallel async jobs in viewModelScope, while single tests go
 * through SingleProxyTestAction into singleTestState. Fetching starts as soon as the view model is
 * constructed.
 */
package app.proxy.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvetec.ang.data.TelegramProxy
import com.belvetec.ang.domain.FetchTelegramProxyPageUseCase
import com.belvetec.ang.domain.ParseProxyLinkUseCase
import com.belvetec.ang.domain.PingTelegramProxyUseCase
import com.belvetec.ang.domain.RealDelayTelegramProxyUseCase
import com.belvetec.ang.feature.proxy.model.PingState
import com.belvetec.ang.feature.proxy.model.ProxyRowItem
import com.belvetec.ang.feature.proxy.model.SingleTestState
import com.belvetec.ang.feature.proxy.model.TlgProxyListItem
import com.belvetec.ang.feature.proxy.model.TlgProxyTest
import com.belvetec.ang.feature.proxy.model.TlgProxyUiState
import com.belvetec.ang.feature.proxy.model.pickFastest
import com.belvetec.ang.feature.proxy.model.sortedByPing
import com.belvetec.ang.feature.proxy.model.toListItems
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/*
 * Telegram 代理状态与行为（扫描 / 单测 / 多测 / 勾选 / 轻量搜索）由此 ViewModel 承载；
 * 列表「展现态」的运行时字段在此。TCP ping / real-delay 通过两个 UseCase 完成。
 */
@HiltViewModel
class TelegramProxyViewModel @Inject constructor(
    internal val pingUseCase: PingTelegramProxyUseCase,
    internal val realDelayUseCase: RealDelayTelegramProxyUseCase,
    internal val parseLinkUseCase: ParseProxyLinkUseCase,
    internal val fetchPageUseCase: FetchTelegramProxyPageUseCase,
) : ViewModel() {

    /**
     * Starts as Loading; refreshUiState replaces it with Success.
     */
    internal val mutableUiState = MutableStateFlow<TlgProxyUiState>(TlgProxyUiState.Loading)

    val uiState: StateFlow<TlgProxyUiState> = mutableUiState.asStateFlow()

    /**
     * Rows are matched by their number rather than by their list position in every update.
     */
    internal var proxyItems: List<ProxyRowItem> = emptyList()
    /**
     * Insertion-ordered; a non-empty set switches every row into selection mode.
     */
    internal val selectedNumbers = linkedSetOf<Int>()
    /**
     * Set only when a batch test completes, from the updated rows.
     */
    internal var fastestNumber: Int? = null
    /** Titles of the collapsed groups. */
    @JvmField
    val collapsedGroups = linkedSetOf<String>()
    var sortByPing: Boolean = false
    internal var runningTest: TlgProxyTest? = null
    internal var lastUpdate: String? = null
    var testJob: Job? = null
    var singleTestJob: Job? = null
    internal val mutableSingleTestState = MutableStateFlow<SingleTestState>(SingleTestState.Idle)
    val singleTestState: MutableStateFlow<SingleTestState> = mutableSingleTestState

    init {
        fetchProxies()
    }

    fun fetchProxies() {
        // Cancelling first keeps a running batch from writing results into the list that is being
        // replaced.
        testJob?.cancel()
        viewModelScope.launch { FetchProxyPageLambda(this@TelegramProxyViewModel)() }
    }

    fun startTest(test: TlgProxyTest) {
        // runningTest doubles as the "batch running" flag, so only one batch runs at a time. An
        // empty list does nothing.
        if (runningTest != null || proxyItems.isEmpty()) return
        runningTest = test
        refreshUiState()
        testJob = viewModelScope.launch {
            // Caps how many proxies are tested at once: 8 for TCP ping, 12 for real delay.
            val maxConcurrent = when (test) {
                TlgProxyTest.TCP_PING -> 8
                TlgProxyTest.REAL_DELAY -> 12
            }
            val semaphore = Semaphore(maxConcurrent)
            // The list is read once here, so rows added after launch are not tested in this batch.
            proxyItems.map { item ->
                async {
                    semaphore.withPermit {
                        val number = item.number
                        // Marks the row as Testing and clears its stale flag before the call, so
                        // the row shows activity while the test is pending.
                        updateItem(number) { it.copy(ping = PingState.Testing, isPingStale = false) }
                        refreshUiState()
                        val result = when (test) {
                            TlgProxyTest.TCP_PING -> pingUseCase(item.proxy)
                            TlgProxyTest.REAL_DELAY -> realDelayUseCase(item.proxy)
                        }
                        // updateItem re-reads the current proxyItems, so results from parallel
                        // coroutines do not overwrite each other's rows.
                        updateItem(number) { it.copy(ping = PingState.of(result)) }
                        refreshUiState()
                    }
                }
            }.awaitAll()
            // Runs after awaitAll, so every row already holds its final result when the fastest is
            // picked.
            fastestNumber = pickFastest(proxyItems)?.number
            runningTest = null
            refreshUiState()
        }
    }

    fun toggleSelection(number: Int) {
        // Numbers that are not in the list are ignored, so stale taps cannot add selections.
        if (proxyItems.none { it.number == number }) return
        // remove returns false when the number was absent, and the number is then added, which
        // makes this a toggle.
        if (!selectedNumbers.remove(number)) {
            selectedNumbers.add(number)
        }
        refreshUiState()
    }

    /**
     * 单条代理的测试动作，结果写入 [singleTestState]。
     */
    fun testSingle(testType: TlgProxyTest, proxy: TelegramProxy) {
        // Runs in viewModelScope, so it is cancelled when the view model is cleared.
        singleTestJob = viewModelScope.launch {
            SingleProxyTestAction(testType, proxy)
        }
    }

    fun setLastUpdate(lastUpdate: String?) {
        this.lastUpdate = lastUpdate
        refreshUiState()
    }

    fun updateItem(number: Int, transform: (ProxyRowItem) -> ProxyRowItem) {
        // Transforms every row with that number and leaves the rest unchanged; callers must call
        // refreshUiState to publish.
        proxyItems = proxyItems.map { if (it.number == number) transform(it) else it }
    }

    fun refreshUiState() {
        // A single selected row puts every row into selection mode.
        val hasSelectableItems = selectedNumbers.isNotEmpty()
        val numberedItems = proxyItems.map { item ->
            item.copy(
                isFastest = fastestNumber?.let { item.number == it } ?: false,
                isSelected = selectedNumbers.contains(item.number),
                isSelectionMode = hasSelectableItems,
            )
        }

        // Ping sorting treats the whole list as one group and ignores collapsedGroups.
        val listItems = if (sortByPing) {
            // With 3 rows, indexInGroup runs 0..2 and groupSize is 3.
            numberedItems.sortedByPing().mapIndexed { index, item ->
                TlgProxyListItem.Proxy(
                    row = item,
                    indexInGroup = index,
                    groupSize = numberedItems.size,
                )
            }
        } else {
            // Grouped mode hides the groups whose titles are in collapsedGroups.
            numberedItems.toListItems(collapsedGroups)
        }

        // canClearResults becomes true as soon as any row has left NotTested, including rows that
        // are still Testing.
        mutableUiState.value = TlgProxyUiState.Success(
            items = numberedItems,
            listItems = listItems,
            lastUpdate = lastUpdate,
            selectedItems = numberedItems.filter { it.isSelected },
            runningTest = runningTest,
            isSortedByPing = sortByPing,
            canClearResults = proxyItems.any { it.ping !is PingState.NotTested },
        )
    }
}
