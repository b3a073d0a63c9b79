/*
 * Opens the About screen in Robolectric and checks its version label, plugin list, outward links
 * and the privacy and terms pages. It does this first in the normal UI mode and then with the mode
 * set to television, where the plugins become a grid. Links are checked through the intents the
 * shadow activity records rather than by opening them. Each policy page's text is compared with
 * the asset file it should show.
 */
package com.belvetec.ang.feature.about

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.belvetec.ang.R
import com.belvetec.ang.feature.privacy.PrivacyPolicyActivity
import com.belvetec.ang.feature.terms.TermsServiceActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    /**
     * Collects the text of every TextView under this group, depth-first in child order, recursing
     * into nested groups and skipping other views.
     */
    private fun ViewGroup.texts(): List<String> = (0 until childCount).flatMap {
        when (val v = getChildAt(it)) {
            is ViewGroup -> v.texts()
            is TextView -> listOf(v.text.toString())
            else -> emptyList()
        }
    }

    @Test
    fun theAboutScreenShowsVersionAndPluginsAndOpensItsLinksAndPages() {
        val screen = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val shadow = shadowOf(screen)
        assertEquals("Version 18", screen.findViewById<TextView>(R.id.tv_version).text.toString())

        // Six plugin rows with a divider between each two.
        val rows = screen.findViewById<ViewGroup>(R.id.plugins_container)
        // 11 children are six plugin rows plus five dividers, so the rows sit at the even indexes
        // and index 2 is the second plugin.
        assertEquals(11, rows.childCount)
        // The first row yields its name and then its version, in layout order.
        assertEquals(listOf("Xray Core", "1.26.10"), (rows.getChildAt(0) as ViewGroup).texts())
        rows.getChildAt(2).performClick()
        val link = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://repo.example/psiphon-tunnel-core", link.dataString)
        // The GitHub card opens the client's repository page in the browser.
        screen.findViewById<ViewGroup>(R.id.githubCard).performClick()
        assertEquals("https://repo.example/client", shadow.nextStartedActivity.dataString)

        screen.findViewById<ViewGroup>(R.id.privacyRow).performClick()
        // The privacy and terms rows start the app's own activities rather than a browser.
        assertEquals(PrivacyPolicyActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
        screen.findViewById<ViewGroup>(R.id.termsRow).performClick()
        assertEquals(TermsServiceActivity::class.java.name, shadow.nextStartedActivity.component!!.className)

        // On a TV the plugins are tiles, two a row, the open-source tile last.
        val uiMode = RuntimeEnvironment.getApplication().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // Only activities built after this point see TV mode; screen keeps its phone layout.
        shadowOf(uiMode).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        val tv = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val grid = tv.findViewById<ViewGroup>(R.id.plugins_container)
        // Four rows of two children each; the fourth row yields the single text of the open-source
        // tile.
        assertEquals(listOf(2, 2, 2, 2), (0 until grid.childCount).map { (grid.getChildAt(it) as ViewGroup).childCount })
        assertEquals("Open source", (grid.getChildAt(3) as ViewGroup).texts().single())
        (grid.getChildAt(2) as ViewGroup).getChildAt(1).performClick()
        assertEquals("https://repo.example/skirk", shadowOf(tv).nextStartedActivity.dataString)
    }

    /** Opens [row]'s page from the About screen and waits for the page's [text] view to show its asset. */
    private fun <T : Activity> pageText(about: AboutActivity, row: Int, page: Class<T>, text: Int): String {
        about.findViewById<ViewGroup>(row).performClick()
        // The intent the click recorded is handed to the new activity, so the page starts just as
        // the About screen asked.
        val view = Robolectric.buildActivity(page, shadowOf(about).nextStartedActivity).setup().get().findViewById<TextView>(text)
        // Polls at most 200 times, 10 ms apart (about two seconds), running the looper each time,
        // because the page's text isn't set by the time setup() returns.
        repeat(200) { if (view.text.isEmpty()) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }
        return view.text.toString()
    }

    @Test
    fun thePrivacyAndTermsPagesShowTheirAssetTexts() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val assets = about.assets
        // The expected text is read straight from the same asset, so the test follows any change
        // to the file.
        assertEquals(assets.open("privacy_policy.txt").reader().readText(),
            pageText(about, R.id.privacyRow, PrivacyPolicyActivity::class.java, R.id.textView_privacy_policy))
        assertEquals(assets.open("terms_of_service.txt").reader().readText(),
            pageText(about, R.id.termsRow, TermsServiceActivity::class.java, R.id.textView_terms_service))
    }
}
