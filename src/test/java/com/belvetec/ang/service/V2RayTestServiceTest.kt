/*
 * Runs V2RayTestService on three imported servers and collects the delay it broadcasts for each
 * guid. A local TCP listener serves as a reachable server, a port with no listener as an
 * unreachable one, and a WireGuard link with an auto key as a config that can't be built. The
 * receiver is registered before the service starts. The main looper is then idled up to 100 times,
 * 50 ms apart, until one delay per guid has arrived.
 */
package com.belvetec.ang.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.core.content.ContextCompat
import com.belvetec.ang.TcpListener
import com.belvetec.ang.closedPort
import com.belvetec.ang.util.AngConfigManager
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class V2RayTestServiceTest {
    @Test
    fun eachServersDelayIsTheTimeToConnectToItAndFailsOnAClosedPort() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        val delays = mutableMapOf<String, Long>()
        ContextCompat.registerReceiver(app, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Each delay is keyed by guid, and a missing delay extra reads as 0.
                delays[intent.getStringExtra(V2RayTestService.EXTRA_GUID)!!] = intent.getLongExtra(V2RayTestService.EXTRA_DELAY, 0)
            }
        }, IntentFilter(V2RayTestService.ACTION_DELAY), ContextCompat.RECEIVER_NOT_EXPORTED)

        TcpListener().use { listener ->
            val links = "vless://id-1@127.0.0.1:${listener.port}?type=tcp#open\n" +
                "vless://id-2@127.0.0.1:${closedPort()}?type=tcp#closed\n" +
                "wireguard://auto@127.0.0.1:${listener.port}?address=172.16.0.2%2F32&publickey=pk#no-key"
            // The asserts below index guids in the order the links are listed.
            val guids = AngConfigManager.GFW_importBatchConfig_return_guid(links, "", true)
            val start = Intent(app, V2RayTestService::class.java)
                .putStringArrayListExtra(V2RayTestService.EXTRA_GUIDS, ArrayList(guids.toList()))
            // startCommand passes flags 0 and start id 1.
            Robolectric.buildService(V2RayTestService::class.java, start).create().startCommand(0, 1)
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idle()
                if (delays.size == guids.size) break
                Thread.sleep(50)
            }
            // A reachable server gets a delay of at least 1, and a failed one is reported as -1.
            assertTrue(delays.getValue(guids[0]) >= 1)
            assertEquals(-1L, delays.getValue(guids[1]))
            // A config that can't be built (its internal key is not set) reaches no server.
            assertEquals(-1L, delays.getValue(guids[2]))
        }
    }
}
