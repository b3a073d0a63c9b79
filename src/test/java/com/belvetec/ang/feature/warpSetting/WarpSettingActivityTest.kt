package com.belvetec.ang.feature.warpSetting

import app.config.KeyValueStore
import com.belvetec.ang.R
import com.belvetec.ang.data.WarpConfig
import com.belvetec.ang.data.WarpConfigRepositoryImpl
import com.belvetec.ang.data.WarpField
import com.belvetec.ang.domain.ClearWarpConfigUseCase
import com.belvetec.ang.domain.LoadWarpConfigUseCase
import com.belvetec.ang.domain.ParseWarpClipboardUseCase
import com.belvetec.ang.domain.ValidateAndSaveWarpConfigUseCase
import com.belvetec.ang.feature.warpGenerator.collectEvents
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.WarpUiEvent

@RunWith(RobolectricTestRunner::class)
class WarpSettingActivityTest {
    private val key = "aGVsbG8gd29ybGQgaGVsbG8gd29ybGQgaGVsbG8gd28="

    @Test
    fun theInternalWarpSettingsAreSavedLoadedImportedAndCleared() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        val repository = WarpConfigRepositoryImpl(KeyValueStore())
        val vm = WarpSettingViewModel(LoadWarpConfigUseCase(repository), ClearWarpConfigUseCase(repository),
            ParseWarpClipboardUseCase(), ValidateAndSaveWarpConfigUseCase(repository))
        fun run(count: Int, action: () -> Unit) =
            collectEvents<WarpUiEvent>({ got -> { vm.uiEvent.collect { got += it } } }, { it.size >= count }, action)

        val form = WarpConfig("162.159.192.1", "2408", key, key.reversed(), reserved = "1, 2, 3", remark = "mine")
        assertEquals(WarpUiEvent.ShowFieldError(setOf(WarpField.Ip, WarpField.Port)),
            run(2) { vm.onSaveClicked(form.copy(ip = "", port = "")) }.first())
        assertEquals(WarpUiEvent.ShowSnackbar(R.string.err_warp_port_range, isError = true, clearFieldError = true),
            run(2) { vm.onSaveClicked(form.copy(port = "70000")) }.last())
        assertEquals("", KeyValueStore().getString("warp_ip", ""))

        assertEquals(R.string.success_warp_saved, (run(2) { vm.onSaveClicked(form) }.last() as WarpUiEvent.ShowSnackbar).messageResId)
        val loaded = (run(1) { vm.loadSavedConfig() }.single() as WarpUiEvent.PopulateForm).config
        assertEquals(listOf("162.159.192.1", "2408", "172.16.0.2/32", "1280", "mine"),
            listOf(loaded.ip, loaded.port, loaded.localAddress, loaded.mtu, loaded.remark))

        val link = "wireguard://${key.replace("=", "%3D")}@[2606:4700::1]:500?publickey=pk&reserved=4%2C5%2C6#other"
        val imported = (run(2) { vm.onImportClicked("copied:\n$link") }.first() as WarpUiEvent.PopulateForm).config
        assertEquals(listOf("2606:4700::1", "500", "4,5,6", "other"), listOf(imported.ip, imported.port, imported.reserved, imported.remark))

        assertEquals(WarpUiEvent.ClearForm, run(2) { vm.onClearClicked() }.first())
        assertEquals("", KeyValueStore().getString("warp_ip", ""))
    }
}
