/*
 * Runs one TCP ping or real-delay test on a single proxy and publishes the outcome into the view
 * model's single-test flow, first as Running and then as Done. TCP samples only have nulls
 * removed, while real-delay samples are read from the detail result.
 */
package app.proxy.ui

import com.belvetec.ang.data.TelegramProxy
import com.belvetec.ang.feature.proxy.model.SingleTestState
import com.belvetec.ang.feature.proxy.model.TlgProxyTest

/**
 * 单条代理的 TCP 测试 / 真延迟。TCP 用 [PingTelegramProxyUseCase]、真延迟用
 * [RealDelayTelegramProxyUseCase] 的 detail。结果写回
 * [TelegramProxyViewModel.singleTestState]，以驱动详情面板与列表 badge。
 */
internal suspend fun TelegramProxyViewModel.SingleProxyTestAction(
    testType: TlgProxyTest,
    proxy: TelegramProxy,
) {
    // Running is published before the suspending test call, so observers see progress for the
    // whole test.
    mutableSingleTestState.value = SingleTestState.Running(testType)
    when (testType) {
        TlgProxyTest.TCP_PING -> {
            val result = pingUseCase(proxy)
            mutableSingleTestState.value = SingleTestState.Done(testType, result.filterNotNull(), error = null)
        }

        TlgProxyTest.REAL_DELAY -> {
            val detail = realDelayUseCase.detail(proxy)
            // 负值表示不可达，不计入结果。
            val result = detail?.rttMs?.map { it.toLong().takeIf { ms -> ms >= 0L } }?.filterNotNull()
            // When detail is null, Done carries an empty list and a null error.
            mutableSingleTestState.value =
                SingleTestState.Done(testType, result ?: emptyList(), detail?.error)
        }
    }
}
