/*
 * Exercises the subscription list screen: adding through its add button, editing by tapping a row,
 * and removing from a row or from the edit screen. After each step it checks both the stored
 * subscriptions and the list's rows. One visible SubSettingActivity controller is kept in a field.
 * edit() fills and saves SubEditActivity and then pauses and resumes the list screen, and row()
 * lays out the RecyclerView so that a row's holder exists. Removing a subscription also deletes
 * the servers imported into it.
 */
package com.belvetec.ang.feature.setting

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.belvetec.ang.R
import com.belvetec.ang.feature.setting.edit.SubEditActivity
import com.belvetec.ang.feature.setting.sub.SubSettingActivity
import com.belvetec.ang.util.AngConfigManager
import com.belvetec.ang.util.MmkvManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SubSettingActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<SubSettingActivity>
    /**
     * Read through the controller each time, so it always refers to the activity the test built.
     */
    private val list get() = controller.get().findViewById<RecyclerView>(R.id.recycler_view)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Stored subscriptions come as pairs of id and item; only the remarks are compared, in stored
     * order.
     */
    private fun names() = MmkvManager.decodeSubscriptions().map { it.second.remarks }

    /**
     * Measuring and laying out at 1000 by 2000 creates the holders. Without it,
     * findViewHolderForAdapterPosition gives null and the !! throws.
     */
    private fun row(i: Int) = list.run { measure(0, 0); layout(0, 0, 1000, 2000); findViewHolderForAdapterPosition(i)!!.itemView }

    /** The edit screen the tapped [view] starts, its fields filled, saved; back on the list. */
    private fun edit(view: android.view.View, remarks: String, url: String): SubEditActivity {
        view.performClick()
        val intent = shadowOf(controller.get()).nextStartedActivity
        assertEquals(SubEditActivity::class.java.name, intent.component!!.className)
        val edit = Robolectric.buildActivity(SubEditActivity::class.java, intent).setup().get()
        edit.findViewById<EditText>(R.id.et_remarks).setText(remarks)
        edit.findViewById<EditText>(R.id.et_url).setText(url)
        edit.findViewById<TextView>(R.id.btn_save_sub).performClick()
        // Pausing and resuming the list screen comes before the row checks, so the saved change is
        // shown. Idling finishes pending main-thread work.
        controller.pause().resume()
        idle()
        return edit
    }

    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun subscriptionsAreAddedEditedAndRemovedWithTheirServers() {
        controller = Robolectric.buildActivity(SubSettingActivity::class.java).setup().visible()
        val add = controller.get().findViewById<TextView>(R.id.btn_add_sub)

        // Empty remarks are refused with sub_remarks_required, and the editor stays open. Nothing
        // is stored, since the later names list holds only A and B.
        val unnamed = edit(add, "", "https://127.0.0.1/none")
        assertEquals(app.getString(R.string.sub_remarks_required), ShadowToast.getTextOfLatestToast())
        assertFalse(unnamed.isFinishing)
        assertTrue(edit(add, "A", "https://127.0.0.1/a").isFinishing)
        edit(add, "B", "https://127.0.0.1/b")
        assertEquals(listOf("A", "B"), names())
        // Rows follow stored order, so row 1 is B.
        assertEquals("https://127.0.0.1/b", row(1).findViewById<TextView>(R.id.tv_sub_url).text.toString())

        // Tapping a row opens the editor for that subscription, and saving replaces its remarks
        // and URL in place instead of adding a third.
        edit(row(0), "A2", "https://127.0.0.1/a2")
        assertEquals(listOf("A2", "B"), names())
        assertEquals("A2", row(0).findViewById<TextView>(R.id.tv_sub_remarks).text.toString())

        // Removing from the list takes the subscription's servers too.
        val (idA, _) = MmkvManager.decodeSubscriptions()[0]
        // A server is imported under A's id so that removing A can be seen to remove the server
        // too.
        AngConfigManager.importBatchConfig("vless://id-1@127.0.0.1:443?type=tcp#a", idA, true)
        row(0).findViewById<TextView>(R.id.btn_sub_remove).performClick()
        confirm()
        assertEquals(listOf("B"), names())
        assertEquals(emptyList<String>(), MmkvManager.decodeServerList())
        // The adapter shrinks along with the storage.
        assertEquals(1, list.adapter!!.itemCount)

        // So does the edit screen's remove button.
        row(0).performClick()
        val edit = Robolectric.buildActivity(SubEditActivity::class.java, shadowOf(controller.get()).nextStartedActivity).setup().get()
        edit.findViewById<TextView>(R.id.btn_remove_sub).performClick()
        confirm()
        assertTrue(edit.isFinishing)
        assertEquals(emptyList<String>(), names())
    }
}
