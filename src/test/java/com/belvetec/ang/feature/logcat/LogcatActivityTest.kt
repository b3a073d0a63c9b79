/*
 * Tests LogcatActivity under Robolectric, where the log is unreadable and the screen shows
 * nothing. The test builds the screen, then pumps the main looper so the view model's result
 * reaches the view. It then checks that copying puts the empty log on the clipboard and that
 * clearing leaves the text and the line list empty.
 */
package com.belvetec.ang.feature.logcat

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.widget.TextView
import com.belvetec.ang.R
import com.belvetec.ang.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// The JVM has no logcat binary: reading and clearing the log fail, and the screen takes its empty path.
@RunWith(RobolectricTestRunner::class)
class LogcatActivityTest {
    /**
     * Each of the twenty rounds sleeps 10 ms and then runs every pending main-looper task, so work
     * posted back from other threads, about 200 ms of it, lands before the asserts.
     */
    private fun settle() = repeat(20) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun anUnreadableLogShowsEmptyAndItsButtonsCopyAndClearIt() {
        val screen = Robolectric.buildActivity(LogcatActivity::class.java).setup().get()
        settle()
        val log = screen.findViewById<TextView>(R.id.tv_logcat)
        assertEquals("", log.text.toString())
        assertEquals(emptyList<String>(), screen.viewModel.lines.value)

        // The clipboard is filled with other text first, so the check after the copy proves the
        // button replaced it with the empty log.
        Utils.setClipboard(screen, "older text")
        screen.findViewById<TextView>(R.id.btn_copy_logcat).performClick()
        val clipboard = screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(screen.getString(R.string.toast_success), ShadowToast.getTextOfLatestToast())

        screen.findViewById<TextView>(R.id.btn_clear_logcat).performClick()
        settle()
        assertEquals("", log.text.toString())
        assertEquals(emptyList<String>(), screen.viewModel.lines.value)
    }
}
