/*
 * Lets the user paste two share links, imports each as a temporary server, builds the full JSON
 * config for each, and merges them into one config in which config 2's proxy outbound dials
 * through config 1's proxy outbound, sometimes with a fragmenting freedom outbound in between. The
 * two input texts are loaded from a key-value store in onCreate and written back in onPause, so
 * they persist between visits. Generate shows either the pretty-printed JSON or an "ERROR: ..."
 * string in the result box, and copy places that box's text on the clipboard. The temporary
 * servers are removed in a finally block whether or not the build succeeds.
 */
package com.belvetec.ang.feature.chain

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import app.config.KeyValueStore
import com.belvetec.ang.R
import com.belvetec.ang.dto.EConfigType
import com.belvetec.ang.feature.base.BaseActivity
import com.belvetec.ang.util.AngConfigManager
import com.belvetec.ang.util.MmkvManager
import com.belvetec.ang.util.V2rayConfigUtil
import com.belvetec.ang.util.fmt.MasqueFmt
import org.json.JSONArray
import org.json.JSONObject

class ChainConfigActivity : BaseActivity() {

    /**
     * Keeps only the two link texts, under KEY_CONFIG1 and KEY_CONFIG2; the result box is never
     * stored.
     */
    private val mystrg = KeyValueStore()

    private val etConfig1: EditText by lazy { findViewById(R.id.et_chain_config1) }
    private val etConfig2: EditText by lazy { findViewById(R.id.et_chain_config2) }
    private val etResult: EditText by lazy { findViewById(R.id.et_chain_result) }
    private val btnGenerate: Button by lazy { findViewById(R.id.btn_chain_generate) }
    private val btnCopy: Button by lazy { findViewById(R.id.btn_chain_copy) }
    private val btnClearResult: Button by lazy { findViewById(R.id.btn_chain_clear_result) }
    private val btnClearConfigs: Button by lazy { findViewById(R.id.btn_chain_clear_configs) }

    companion object {
        private const val KEY_CONFIG1 = "chain_config1"
        private const val KEY_CONFIG2 = "chain_config2"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chain_config)
        title = getString(R.string.menu_item_chain_two_config)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Let each EditText scroll its own overflowing text instead of the
        // surrounding scroll area taking over the gesture.
        enableInnerScroll(etConfig1)
        enableInnerScroll(etConfig2)
        enableInnerScroll(etResult)

        // Restores the saved text, falling back to "" when nothing has been saved yet.
        etConfig1.setText(mystrg.getString(KEY_CONFIG1, ""))
        etConfig2.setText(mystrg.getString(KEY_CONFIG2, ""))

        btnGenerate.setOnClickListener { onGenerateClick(it) }
        btnCopy.setOnClickListener { onCopyClick(it) }
        btnClearResult.setOnClickListener { onClearResultClick(it) }
        btnClearConfigs.setOnClickListener { onClearConfigsClick(it) }
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, so after clear-configs the stored values also become empty strings.
        mystrg.putString(KEY_CONFIG1, etConfig1.text.toString())
        mystrg.putString(KEY_CONFIG2, etConfig2.text.toString())
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun enableInnerScroll(et: EditText) {
        // Each call creates its own lastY captured by the listener, so every field tracks its own
        // last touch position.
        var lastY = 0f
        et.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    lastY = event.y
                    // On touch-down the parent is kept out only if the field has something to
                    // scroll in either direction; a field whose text fits leaves the gesture to
                    // the outer scroll area.
                    val canScroll = v.canScrollVertically(-1) || v.canScrollVertically(1)
                    v.parent?.requestDisallowInterceptTouchEvent(canScroll)
                }
                MotionEvent.ACTION_MOVE -> {
                    // A negative dy means the finger moved up, which scrolls content down; e.g. y
                    // going from 300 to 280 gives dy -20, and the parent stays blocked only while
                    // the field can still scroll down, so at the field's edge the outer area takes
                    // over.
                    val dy = event.y - lastY
                    lastY = event.y
                    val scrollingDown = dy < 0 && v.canScrollVertically(1)
                    val scrollingUp = dy > 0 && v.canScrollVertically(-1)
                    v.parent?.requestDisallowInterceptTouchEvent(scrollingDown || scrollingUp)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Releases the lock so the next gesture starts undecided.
                    v.parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
            false // let the EditText still handle the touch itself (cursor placement, selection, etc.)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem) =
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    private fun onGenerateClick(view: View) {
        val url1 = etConfig1.text.toString().trim()
        val url2 = etConfig2.text.toString().trim()
        // Both fields are checked after trimming, so whitespace-only text counts as empty.
        if (url1.isEmpty() || url2.isEmpty()) {
            Toast.makeText(this, "enter both config links", Toast.LENGTH_SHORT).show()
            return
        }
        // Success and error strings land in the same box, so an error message can also be copied.
        etResult.setText(buildChainedConfig(url1, url2))
    }

    private fun onCopyClick(view: View) {
        val text = etResult.text.toString()
        // Only emptiness is checked, so an "ERROR: ..." text is copied like a real config.
        if (text.isEmpty()) {
            Toast.makeText(this, "nothing to copy", Toast.LENGTH_SHORT).show()
            return
        }
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("chained config", text))
        Toast.makeText(this, "copied to clipboard", Toast.LENGTH_SHORT).show()
    }

    private fun onClearResultClick(view: View) {
        etResult.setText("")
    }

    private fun onClearConfigsClick(view: View) {
        etConfig1.setText("")
        etConfig2.setText("")
    }

    /**
     * Returns the first object whose tag matches, skipping non-object entries, or null when
     * nothing matches.
     */
    private fun findOutboundByTag(arr: JSONArray, tag: String): JSONObject? {
        for (i in 0 until arr.length()) {
            val ob = arr.optJSONObject(i) ?: continue
            if (ob.optString("tag") == tag) return ob
        }
        return null
    }

    /**
     * If the stored server behind [guid] has fragment settings, adds a separate
     * "freedom" outbound tagged [fragTag] carrying them, and routes [entry] through
     * it via its sockopt dialerProxy.
     */
    private fun addEntryFragment(outbounds: JSONArray, entry: JSONObject, fragTag: String, guid: String) {
        // Leaves everything unchanged when the server is not stored or has no fragment settings.
        val cfg = MmkvManager.decodeServerConfig(guid) ?: return
        val fragment = cfg.outboundBean?.settings?.fragment ?: return
        // Some config types never get a fragmenter; MASQUE only over h2.
        when (cfg.configType) {
            EConfigType.CUSTOM, EConfigType.HYSTERIA2, EConfigType.WIREGUARD -> return
            EConfigType.MASQUE -> {
                // MASQUE transports are normalized first; any result other than "h2" skips
                // fragmentation.
                if (MasqueFmt.normalizeTransport(cfg.outboundBean?.settings?.transport) != "h2") return
            }
            else -> {}
        }
        // Needs a known, non-QUIC stream network.
        val stream = entry.optJSONObject("streamSettings") ?: return
        // A missing or empty network counts as unknown and skips fragmentation.
        val network = stream.optString("network").takeIf { it.isNotEmpty() } ?: return
        if (network == "quic") return

        // With org.json, putting a null value removes the key, so null fragment fields are simply
        // absent.
        val fragmentJson = JSONObject()
            .put("packets", fragment.packets)
            .put("length", fragment.length)
            .put("interval", fragment.interval)
            .put("batch", fragment.batch)
            .put("host1_domain", fragment.host1_domain)
            .put("host2_domain", fragment.host2_domain)
            .put("host1_header", fragment.host1_header)
            .put("host2_header", fragment.host2_header)

        // The fragmenter is appended at the end of the outbounds array with fixed sockopt values.
        val fragOb = JSONObject()
            .put("tag", fragTag)
            .put("protocol", "freedom")
            .put("settings", JSONObject().put("fragment", fragmentJson))
            .put("streamSettings", JSONObject().put(
                "sockopt",
                JSONObject().put("TcpNoDelay", true).put("tcpKeepAliveIdle", 100).put("mark", 255)
            ))
        outbounds.put(fragOb)

        // Point the entry's sockopt (reused if present) at the fragmenter.
        val sockopt = stream.optJSONObject("sockopt") ?: JSONObject().also { stream.put("sockopt", it) }
        // Overwrites any existing dialerProxy on the entry; the fragmenter itself has none, so the
        // chain ends there.
        sockopt.put("dialerProxy", fragTag)
        sockopt.put("tcpKeepAliveIdle", 100).put("mark", 255)
    }

    /**
     * Imports both share links as temporary servers, builds the full config for each
     * and chains them: config 2's `proxy` outbound dials through config 1's `proxy`
     * outbound, which is added to config 2 under the tag `proxy1`. Returns the merged
     * JSON, or an "ERROR: ..." string on failure.
     */
    private fun buildChainedConfig(url1: String, url2: String): String {
        // Both stay "" until an import yields a usable guid.
        var guid1 = ""
        var guid2 = ""
        val imported = mutableListOf<String>()
        try {
            // Only the first non-empty guid is kept. Every guid an import returns is collected, so the
            // finally block removes just the servers that were actually stored ("" stored nothing).
            val guids1 = AngConfigManager.GFW_importBatchConfig_return_guid(url1, "", true)
            imported.addAll(guids1)
            guid1 = guids1.firstOrNull { it.isNotEmpty() }
                ?: return "ERROR: could not parse config 1"

            val guids2 = AngConfigManager.GFW_importBatchConfig_return_guid(url2, "", true)
            imported.addAll(guids2)
            guid2 = guids2.firstOrNull { it.isNotEmpty() }
                ?: return "ERROR: could not parse config 2"

            // Both configs are built from the stored servers, which is why the imports come first
            // and removal waits for the finally block.
            val r1 = V2rayConfigUtil.getV2rayConfig(this, guid1)
            val r2 = V2rayConfigUtil.getV2rayConfig(this, guid2)
            if (!r1.status) return "ERROR: could not build JSON for config 1"
            if (!r2.status) return "ERROR: could not build JSON for config 2"

            // Config 2 is the base document, keeping all of its other sections; config 1
            // contributes only its proxy outbound.
            val json2 = JSONObject(r2.content)
            val outbounds2 = json2.optJSONArray("outbounds")
                ?: return "ERROR: config 2 has no outbounds"
            val server2 = findOutboundByTag(outbounds2, "proxy")
                ?: return "ERROR: config 2 has no 'proxy' outbound"

            // Config 2's proxy dials out through "proxy1".
            val stream2 = server2.optJSONObject("streamSettings")
                ?: JSONObject().also { server2.put("streamSettings", it) }
            val sockopt2 = stream2.optJSONObject("sockopt")
                ?: JSONObject().also { stream2.put("sockopt", it) }
            // The value "proxy1" must match the tag given to config 1's outbound below, or config
            // 2 would dial through an outbound that does not exist.
            sockopt2.put("dialerProxy", "proxy1")

            // A config 1 without an outbounds array is searched as an empty one, so it ends in the
            // "no 'proxy' outbound" error.
            val server1 = findOutboundByTag(JSONObject(r1.content).optJSONArray("outbounds") ?: JSONArray(), "proxy")
                ?: return "ERROR: config 1 has no 'proxy' outbound"
            // Renamed so it does not clash with config 2's "proxy" tag; since findOutboundByTag
            // returns the first match, a duplicate tag would be ambiguous.
            server1.put("tag", "proxy1")
            // Drops any chain config 1 had of its own, so proxy1 dials directly unless
            // addEntryFragment adds a fragmenter.
            server1.optJSONObject("streamSettings")?.optJSONObject("sockopt")?.remove("dialerProxy")
            outbounds2.put(server1)
            // server1 is already in the array, so the sockopt changes made here still reach the
            // output; the fragmenter's tag becomes "proxy1_fragment".
            addEntryFragment(outbounds2, server1, "proxy1" + "_fragment", guid1)

            // The names are read before finally removes the servers; e.g. remarks "A" for config 1
            // and "B" for config 2 give "B -> A".
            val fullName1 = MmkvManager.decodeServerConfig(guid1)?.remarks?.takeIf { it.isNotBlank() } ?: "config1"
            val fullName2 = MmkvManager.decodeServerConfig(guid2)?.remarks?.takeIf { it.isNotBlank() } ?: "config2"
            json2.put("remarks", "$fullName2 -> $fullName1")

            // Pretty-printed with an indent of two spaces.
            return json2.toString(2)
        } catch (e: Exception) {
            // If the exception has no message, the text becomes "ERROR: null".
            return "ERROR: ${e.message}"
        } finally {
            // The imported servers are only needed temporarily.
            imported.filter { it.isNotEmpty() }.forEach { MmkvManager.removeServer(it) }
        }
    }
}
