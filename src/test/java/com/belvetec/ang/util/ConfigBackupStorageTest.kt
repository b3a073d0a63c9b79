/*
 * Restores a backup JSON into MMKV storage and checks what it stores, lists and selects. It then
 * collects a backup back out and restores that again. The sample holds two subscriptions and four
 * configs, so restore keeps some and skips others. A built-in subscription imported afterwards
 * shows that collect leaves such subscriptions and their servers out. The second restore counts
 * everything as already present, and removing the selected server clears the selection.
 */
package com.belvetec.ang.util

import com.belvetec.ang.dto.EConfigType
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The server and subscription storage, as the backup's restore and collect use it. */
@RunWith(RobolectricTestRunner::class)
class ConfigBackupStorageTest {
    @Before
    fun openStorage() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
    }

    /**
     * s2 has an empty URL and g2 belongs to it; g3 is CUSTOM with its raw JSON next to the config;
     * g4 has a kind named FUTURE_KIND.
     */
    private val backup = """
        {"version":1,"created":1,
         "subscriptions":[
           {"id":"s1","item":{"remarks":"Mine","url":"https://sub.example/list","addedTime":5}},
           {"id":"s2","item":{"remarks":"Mahsa","url":"","addedTime":6}}],
         "configs":[
           {"guid":"g1","config":{"configType":"HTTP","subscriptionId":"s1","remarks":"web",
             "outboundBean":{"tag":"proxy","protocol":"http","settings":{"servers":[{"address":"10.0.0.1","port":8080}]}}}},
           {"guid":"g2","config":{"configType":"HTTP","subscriptionId":"s2","remarks":"built-in"}},
           {"guid":"g3","config":{"configType":"CUSTOM","subscriptionId":"","remarks":"raw"},"raw":"{\"outbounds\":[]}"},
           {"guid":"g4","config":{"configType":"FUTURE_KIND","remarks":"unknown"}}]}
    """.trimIndent()

    @Test
    fun aRestoredBackupIsStoredListedAndSelectedAndCollectsBackWithoutBuiltIns() {
        val counts = ConfigBackup.restore(ConfigBackup.fromJson(backup)!!)
        // The built-in subscription's config and the config of an unknown kind are skipped.
        assertEquals(ConfigBackup.Counts(configs = 2, subscriptions = 1, alreadyThere = 0), counts)
        assertEquals(listOf("g1", "g3"), MmkvManager.decodeServerList())
        // After the restore, g1 is the selected server.
        assertEquals("g1", MmkvManager.getMainStorage()!!.decodeString("SELECTED_SERVER"))
        val web = MmkvManager.decodeServerConfig("g1")!!
        assertEquals(EConfigType.HTTP, web.configType)
        assertEquals("s1", web.subscriptionId)
        assertEquals("10.0.0.1", web.proxyOutbound!!.getServerAddress())
        // g3's raw JSON is kept in the raw storage under its guid, apart from the config.
        assertEquals("{\"outbounds\":[]}", MmkvManager.getServerRawStorage()!!.decodeString("g3"))
        assertNull(MmkvManager.decodeServerConfig("g2"))
        assertEquals(listOf("Mine"), MmkvManager.decodeSubscriptions().map { it.second.remarks })

        // A built-in subscription made by the app stays out of the next backup, with its servers.
        val builtIn = MmkvManager.import_Mahsa_Subscription("Mahsa_sub")
        // Importing the same name twice returns the same id.
        assertEquals(builtIn, MmkvManager.import_Mahsa_Subscription("Mahsa_sub"))
        val collected = ConfigBackup.collect()
        assertEquals(listOf("s1"), collected.subscriptions.map { it.id })
        assertEquals(listOf("g1", "g3"), collected.configs.map { it.guid })
        // The raw JSON travels with the collected config.
        assertEquals("{\"outbounds\":[]}", collected.configs[1].raw)

        // Restoring the same backup again adds nothing: the subscription is matched and the servers are there.
        val again = ConfigBackup.restore(ConfigBackup.fromJson(ConfigBackup.toJson(collected))!!)
        // alreadyThere is 3: the one matched subscription plus the two servers g1 and g3.
        assertEquals(ConfigBackup.Counts(configs = 0, subscriptions = 0, alreadyThere = 3), again)
        assertEquals(listOf("g1", "g3"), MmkvManager.decodeServerList())

        MmkvManager.removeServer("g1")
        assertEquals(listOf("g3"), MmkvManager.decodeServerList())
        // Removing the selected server leaves no selection.
        assertNull(MmkvManager.getMainStorage()!!.decodeString("SELECTED_SERVER"))
    }
}
