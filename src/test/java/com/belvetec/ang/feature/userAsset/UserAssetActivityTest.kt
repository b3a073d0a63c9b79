/*
 * Drives the user asset screen's add, failure and delete paths. The add button starts a
 * GET_CONTENT picker, and the picked URI's content is copied under Utils.userAssetPath with the
 * same file name and listed as a row. A content URI whose stream throws on read must show the
 * copy-failed toast, add no row and leave no file of that name. Tapping a row and confirming
 * deletes both the file and the row.
 */
package com.belvetec.ang.feature.userAsset

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.belvetec.ang.R
import com.belvetec.ang.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.IOException
import java.io.InputStream

@RunWith(RobolectricTestRunner::class)
class UserAssetActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps "add", and the file picker answers with [uri]. */
    private fun pick(activity: UserAssetActivity, uri: Uri) {
        activity.findViewById<TextView>(R.id.btn_add_asset).performClick()
        // Taking the next started request consumes it, so each call answers the picker its own tap
        // started.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        idle()
    }

    @Test
    fun aPickedFileIsCopiedAndListedAFailedCopySaysSoATapRemovesIt() {
        val source = File(app.cacheDir, "geosite.dat").apply { writeText("geo data") }
        val activity = Robolectric.buildActivity(UserAssetActivity::class.java).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)

        pick(activity, Uri.fromFile(source))
        // The copy keeps the picked file's name, geosite.dat.
        val copy = File(Utils.userAssetPath(activity), "geosite.dat")
        assertEquals("geo data", copy.readText())
        // Layout gives the RecyclerView its holders so that position 0 can be read.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("geosite.dat", row.findViewById<TextView>(R.id.tv_asset_name).text.toString())

        // A picked file that opens but can't be read is reported and leaves no file of its name.
        val unreadable = Uri.parse("content://picker/broken.dat")
        // The resolver returns a stream that throws on every read, so opening succeeds but copying
        // fails.
        shadowOf(app.contentResolver).registerInputStream(unreadable, object : InputStream() {
            override fun read(): Int = throw IOException("unreadable")
        })
        pick(activity, unreadable)
        assertEquals(app.getString(R.string.toast_asset_copy_failed), ShadowToast.getTextOfLatestToast())
        // Still one row, because the failed file was never listed.
        assertEquals(1, list.adapter!!.itemCount)
        assertFalse(File(Utils.userAssetPath(activity), "broken.dat").exists())

        // Tapping the row asks for confirmation, and the positive button deletes the copied file
        // and removes its row.
        row.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(copy.exists())
        assertEquals(0, list.adapter!!.itemCount)
    }
}
