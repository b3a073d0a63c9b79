/*
 * Shows one routing rule list as editable text, stored under a SharedPreferences key taken from
 * its arguments, and writes it back on pause only when it changed. The options menu opens the
 * system picker either to import a text file that replaces the list or to create a document to
 * export it. Both pickers are launchers registered with RoutingResultCallback kinds 0 and 1, and
 * the companion's two handlers read an import and write an export.
 */
package com.belvetec.ang.feature.routing

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.belvetec.ang.R
import com.belvetec.ang.databinding.FragmentRoutingSettingsBinding
import com.belvetec.ang.extension.toast

/** One rule list (domains and IPs, a rule a line), saved in the settings under the key it is given. */
class RoutingSettingsFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; while it is null, save and the import
     * handler leave the list alone.
     */
    private var binding: FragmentRoutingSettingsBinding? = null
    /**
     * Read lazily from the arguments set by newInstance, so a fragment the system recreates keeps
     * its key.
     */
    private val key by lazy { requireArguments().getString(ARG_KEY).orEmpty() }
    private val prefs by lazy { PreferenceManager.getDefaultSharedPreferences(requireContext()) }
    /**
     * Registered as field initializers because result launchers must be registered before the
     * fragment is created.
     */
    private val importFile = launcher(0)
    private val exportFile = launcher(1)

    /**
     * The cast only tells the compiler the callback takes an ActivityResult; it is not checked at
     * runtime.
     */
    @Suppress("UNCHECKED_CAST")
    private fun launcher(kind: Int) = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        RoutingResultCallback(this, kind) as ActivityResultCallback<ActivityResult>)

    // The pager shows the options menu of the shown tab only.
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opts into the activity's options menu; without it the import and export items never
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentRoutingSettingsBinding.inflate(inflater, container, false)
        binding = b
        // Loads the stored list each time a view is made, so edits from a destroyed view survive
        // only if onPause saved them.
        b.etRoutingContent.setText(prefs.getString(key, ""))
        return b.root
    }

    override fun onPause() {
        super.onPause()
        // Runs when the screen or app is left and when a file picker opens, so the stored list
        // matches the text before the user picks a file.
        save()
    }

    override fun onDestroyView() {
        // Released because the fragment can outlive its view in the pager.
        binding = null
        super.onDestroyView()
    }

    private fun save() {
        val text = binding?.etRoutingContent?.text?.toString() ?: return
        // Writes only when the text differs from the stored value, so a pause without edits leaves
        // the store and its change listeners untouched.
        if (text != prefs.getString(key, "")) prefs.edit { putString(key, text) }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_routing_setting, menu)
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Import accepts any text type; export suggests a plain-text file named after the key,
            // e.g. pref_v2ray_routing_direct.txt.
            R.id.import_rules -> launch(importFile, Intent(Intent.ACTION_GET_CONTENT).setType("text/*"))
            R.id.export_rules -> launch(exportFile, Intent(Intent.ACTION_CREATE_DOCUMENT).setType("text/plain")
                .putExtra(Intent.EXTRA_TITLE, "$key.txt"))
            else -> return super.onOptionsItemSelected(item)
        }
        // Both handled items return true so the activity does not also act on them.
        return true
    }

    private fun launch(launcher: ActivityResultLauncher<Intent>, intent: Intent) {
        try {
            // CATEGORY_OPENABLE limits the picker to documents that a stream can be opened on,
            // which both result handlers need.
            launcher.launch(intent.addCategory(Intent.CATEGORY_OPENABLE))
        } catch (e: ActivityNotFoundException) {
            // Reached when no app on the device can handle the intent.
            requireContext().toast(R.string.toast_require_file_manager)
        }
    }

    companion object {
        private const val ARG_KEY = "routing_key"

        /**
         * The key travels in the arguments bundle because the system recreates fragments with the
         * no-argument constructor and restores their arguments.
         */
        fun newInstance(key: String) = RoutingSettingsFragment().apply { arguments = Bundle().apply { putString(ARG_KEY, key) } }

        /** The picked file's rules replace the list and are saved. */
        @JvmStatic
        fun handleFirstLauncherResult(fragment: RoutingSettingsFragment, result: ActivityResult) {
            val uri = result.data?.data
            // A cancelled pick or a result without a URI changes nothing.
            if (result.resultCode != Activity.RESULT_OK || uri == null) return
            val text = runCatching {
                // Reads the whole file as UTF-8; a null stream or any read error goes to
                // getOrElse, which shows a toast and leaves the list as it was.
                fragment.requireContext().contentResolver.openInputStream(uri)!!.use { it.readBytes().toString(Charsets.UTF_8) }
            }.getOrElse {
                fragment.requireContext().toast(R.string.toast_routing_file_failed)
                return
            }
            fragment.binding?.etRoutingContent?.setText(text)
            // Saved at once instead of waiting for the next pause.
            fragment.save()
        }

        /** The list is written to the file the user made. */
        @JvmStatic
        fun handleSecondLauncherResult(fragment: RoutingSettingsFragment, result: ActivityResult) {
            val uri = result.data?.data
            if (result.resultCode != Activity.RESULT_OK || uri == null) return
            // Takes the text on screen, including edits that are not saved yet.
            val text = fragment.binding?.etRoutingContent?.text?.toString().orEmpty()
            val written = runCatching {
                // Kotlin's toByteArray encodes UTF-8, the charset the import reads with.
                fragment.requireContext().contentResolver.openOutputStream(uri)!!.use { it.write(text.toByteArray()) }
            }.isSuccess
            // A single toast reports either outcome; a null stream counts as a failure.
            fragment.requireContext().toast(if (written) R.string.toast_routing_exported else R.string.toast_routing_file_failed)
        }
    }
}
