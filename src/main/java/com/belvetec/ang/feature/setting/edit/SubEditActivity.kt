/*
 * Shows a form for a subscription's remarks and URL, prefilled when EXTRA_SUB_ID matches a stored
 * subscription. Save reuses that item, or a new SubscriptionItem, and stores it under the same id
 * or a fresh UUID. The remove button appears only for an existing item, and its dialog leads to
 * the companion handlers.
 */
package com.belvetec.ang.feature.setting.edit

import com.belvetec.ang.feature.laninfo.DialogButtonListener
import com.belvetec.ang.feature.ipScanner.DialogClickHandler
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.belvetec.ang.R
import com.belvetec.ang.dto.SubscriptionItem
import com.belvetec.ang.extension.toast
import com.belvetec.ang.feature.base.BaseActivity
import com.belvetec.ang.util.MmkvManager
import com.belvetec.ang.util.Utils

/** Adds a subscription, or edits or removes the one named by [EXTRA_SUB_ID]. */
class SubEditActivity : BaseActivity() {
    /**
     * Empty when the extra is missing, which is what makes save generate a new id.
     */
    private val subId by lazy { intent.getStringExtra(EXTRA_SUB_ID).orEmpty() }
    private lateinit var etRemarks: EditText
    private lateinit var etUrl: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_edit)
        title = getString(R.string.drawer_subscriptions)
        etRemarks = findViewById(R.id.et_remarks)
        etUrl = findViewById(R.id.et_url)
        // Linear search of all stored pairs by id; null means add mode, and that includes a
        // non-empty id with no match, which still keys the later save.
        val item = MmkvManager.decodeSubscriptions().firstOrNull { it.first == subId }?.second
        if (item != null) {
            etRemarks.setText(item.remarks)
            etUrl.setText(item.url)
        }
        findViewById<View>(R.id.btn_save_sub).setOnClickListener { save(item) }
        findViewById<View>(R.id.btn_remove_sub).apply {
            // Hidden for new items, so the removal path runs only with an id that matched a stored
            // subscription.
            visibility = if (item == null) View.GONE else View.VISIBLE
            setOnClickListener {
                // item is non-null whenever this button is visible, so the message names the
                // subscription being removed.
                AlertDialog.Builder(this@SubEditActivity)
                    .setMessage(getString(R.string.remove_server_confirm, item?.remarks))
                    .setPositiveButton(R.string.remove, DialogClickHandler(this@SubEditActivity, 5))
                    .setNegativeButton(R.string.btn_cancel, DialogButtonListener(11))
                    .show()
            }
        }
    }

    /**
     * Receives the item decoded in onCreate, or null in add mode.
     */
    private fun save(old: SubscriptionItem?) {
        val remarks = etRemarks.text.toString().trim()
        // Blank remarks after trimming stop the save with a toast and leave the activity open; an
        // empty URL is accepted.
        if (remarks.isEmpty()) return toast(R.string.sub_remarks_required)
        // In edit mode the decoded item is changed in place, so any fields the form does not show
        // keep their stored values.
        val item = (old ?: SubscriptionItem()).apply {
            this.remarks = remarks
            url = etUrl.text.toString().trim()
        }
        // ifEmpty calls getUuid only for a new entry: an id of "" gets a fresh UUID, while an
        // existing id such as "abc" overwrites the entry stored under "abc".
        MmkvManager.encodeSubscription(subId.ifEmpty { Utils.getUuid() }, item)
        finish()
    }

    companion object {
        const val EXTRA_SUB_ID = "subId"

        /** The remove dialog's confirmation: the subscription and its servers go. */
        @JvmStatic
        fun onDialogButtonClick(activity: SubEditActivity, dialog: DialogInterface, which: Int) {
            // Uses the id from the intent, so it removes exactly the subscription this editor was
            // opened for.
            MmkvManager.removeSubscription(activity.subId)
            activity.finish()
        }

        /** The remove dialog's cancel button. */
        @JvmStatic
        fun onDialogClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
    }
}
