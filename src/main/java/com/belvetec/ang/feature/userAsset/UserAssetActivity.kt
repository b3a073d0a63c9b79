/*
 * Manages the files in the user asset folder given by Utils.userAssetPath: it lists them sorted by
 * name with their sizes, lets the user pick any openable document, and removes a file after a
 * confirmation. The pick goes through an activity-result launcher whose callback is
 * ScannerResultCallback. copyAsset writes the chosen content into the folder under its display
 * name and refreshes the list. reloadAssets rereads the folder at start, after a copy and after a
 * delete.
 */
package com.belvetec.ang.feature.userAsset

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvetec.ang.R
import com.belvetec.ang.feature.base.BaseActivity
import com.belvetec.ang.feature.scanner.ScannerResultCallback
import com.belvetec.ang.util.Utils
import java.io.File
import java.io.FileNotFoundException

/** The user's asset files (geo data for routing): a picked file is copied into the assets folder; a tap removes one. */
class UserAssetActivity : BaseActivity() {
    /**
     * Lazy because the activity cannot serve as a Context until it is attached.
     */
    private val extDir by lazy { File(Utils.userAssetPath(this)) }
    private val adapter = UserAssetAdapter(this)

    /**
     * registerForActivityResult must run before the activity is started, so it sits in a property
     * initializer; the cast only widens the callback's declared type and is not checked at
     * runtime.
     */
    @Suppress("UNCHECKED_CAST")
    private val chooseFile = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        ScannerResultCallback(this, 2) as ActivityResultCallback<ActivityResult>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_asset)
        title = getString(R.string.drawer_user_asset)
        val list = findViewById<RecyclerView>(R.id.recycler_view)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        findViewById<View>(R.id.btn_add_asset).setOnClickListener {
            chooseFile.launch(Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE))
        }
        reloadAssets()
    }

    fun reloadAssets() {
        // listFiles returns null when the folder is missing or unreadable, which orEmpty turns
        // into an empty list; subfolders are dropped.
        adapter.files = extDir.listFiles()?.filter { it.isFile }?.sortedBy { it.name }.orEmpty()
        adapter.notifyDataSetChanged()
    }

    /** Copies the file at [uri] into the assets folder under its own name; throws when it can't be read. */
    fun copyAsset(uri: Uri) {
        // The name is the provider's DISPLAY_NAME first, then the text after the last '/' of the
        // URI's last path segment, and otherwise the method throws; a row with a null name also
        // falls through to the path.
        val name = contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment?.substringAfterLast('/') ?: throw FileNotFoundException(uri.toString())
        val input = contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
        // Creates the folder on the first copy and does nothing when it already exists.
        extDir.mkdirs()
        // File(name).name keeps only the final name part, so "a/../b.dat" becomes "b.dat" and the
        // copy stays inside extDir; a file with the same name is overwritten.
        val target = File(extDir, File(name).name)
        // Both streams are closed by use; on any failure the partial target is deleted and the
        // exception is rethrown to the caller, so the list is not reloaded.
        runCatching { input.use { source -> target.outputStream().use { source.copyTo(it) } } }
            .onFailure { target.delete() }.getOrThrow()
        reloadAssets()
    }

    class UserAssetAdapter(private val activity: UserAssetActivity) : RecyclerView.Adapter<UserAssetAdapter.Holder>() {
        /**
         * Assigned only by reloadAssets, which then notifies the whole list.
         */
        var files: List<File> = emptyList()

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById(R.id.tv_asset_name)
            val properties: TextView = view.findViewById(R.id.tv_asset_properties)
        }

        override fun getItemCount(): Int = files.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_recycler_user_asset, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val file = files[position]
            holder.name.text = file.name
            // The byte count from file.length is formatted into a readable size in the device's
            // units.
            holder.properties.text = Formatter.formatFileSize(activity, file.length())
            // The handler receives the File itself, so the dialog names and deletes the file shown
            // in this row.
            holder.itemView.setOnClickListener { onAssetFileClick(file, activity, position, it) }
        }

        companion object {
            /** A tap on a file asks before removing it. */
            @JvmStatic
            fun onAssetFileClick(file: File, activity: UserAssetActivity, position: Int, view: View) {
                AlertDialog.Builder(activity)
                    .setMessage(activity.getString(R.string.remove_server_confirm, file.name))
                    .setPositiveButton(R.string.remove) { _, _ ->
                        file.delete()
                        // The list is reread from disk, so it shows whatever the delete left in
                        // place.
                        activity.reloadAssets()
                    }
                    .setNegativeButton(R.string.btn_cancel, null)
                    .show()
            }
        }
    }
}
