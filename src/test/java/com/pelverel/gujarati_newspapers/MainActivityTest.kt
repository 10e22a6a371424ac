/*
 * Drives MainActivity under Robolectric and checks what a user sees and which screens start: the
 * bottom bar's list switching, the buttons that open papers, the share and rate menu items, the
 * quit prompt on back, and the viewer reading its address. Each test works on a freshly set-up
 * activity and reads started intents from the activity's shadow, one at a time, so each expected
 * start must be consumed in order. Dialogs and navigation finish on the main looper, which is why
 * taps are followed by idling before anything is asserted.
 */
package com.pelverel.gujarati_newspapers

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * JUnit creates a new test instance per test method, so each test gets its own activity,
     * already driven through creation, start, resume and visibility by setup().
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Runs every task queued on the main looper, so fragment transactions and dialog dismissals
     * have happened before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The nav host's child manager keeps the current destination as its primary navigation
     * fragment; the double-bang makes a missing host or destination fail the test.
     */
    private fun shownList(): Fragment = activity.supportFragmentManager
        .findFragmentById(R.id.main_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    private fun bottomBar() = activity.findViewById<ViewGroup>(R.id.bottomBar)!!

    /**
     * Bottom bar entries carry their menu item's id, so a destination id doubles as the id of the
     * entry to tap.
     */
    private fun tapBottomEntry(id: Int) {
        bottomBar().findViewById<View>(id).performClick()
        idle()
    }

    private fun title() = activity.supportActionBar!!.title.toString()

    private fun lastDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Pops the next started intent, so calling it twice for one click would read a later start or
     * fail.
     */
    private fun nextAddress(): String {
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewsNews::class.java.name, started.component!!.className)
        return started.getStringExtra("NewsLink")!!
    }

    @Test
    fun startShowsTheNationalListUnderFourEntries() {
        assertEquals("National", title())
        assertTrue(shownList() is NationalNewspapersFragment)
        val entries = bottomBar().children.map { (it as TextView).text.toString() }
        assertEquals(listOf("National", "Local", "Online", "English"), entries.toList())
        assertTrue(activity.findViewById<AdView>(R.id.adView).isLoading)
    }

    @Test
    fun everyListOpensEachOfItsPapersAndAllHandlersAreReached() {
        // Finds handlers by reflection: each declared method taking exactly one View, apart from
        // one named test, is invoked with a fresh View and must start the viewer.
        val handlers = MainActivity::class.java.declaredMethods
            .filter { it.parameterTypes.contentEquals(arrayOf(View::class.java)) && it.name != "test" }
            .map { it.invoke(activity, View(activity)); nextAddress() }
        val clicked = mutableListOf<String>()
        // mapOf keeps insertion order, so the lists are visited in exactly this order.
        val lists = mapOf(
            R.id.localNewspapersFragment to LocalNewspapersFragment::class.java,
            R.id.onlineNewsFragment to OnlineNewsFragment::class.java,
            R.id.englishFragment to EnglishFragment::class.java,
            R.id.nationalNewspapersFragment to NationalNewspapersFragment::class.java,
        )
        for ((entry, fragment) in lists) {
            tapBottomEntry(entry)
            val list = shownList()
            assertEquals(fragment, list.javaClass)
            assertEquals(bottomBar().findViewById<TextView>(entry).text, title())
            assertTrue(list.requireView().findViewById<AdView>(R.id.adView).isLoading)
            // Only Buttons that are direct children of the root's first child group count as
            // papers; buttons nested deeper would be skipped.
            val papers = ((list.requireView() as ViewGroup).getChildAt(0) as ViewGroup).children.filterIsInstance<Button>()
            for (paper in papers) {
                paper.performClick()
                clicked += nextAddress()
            }
        }
        // Collapsing to a set means two handlers sharing an address would drop the count below 44.
        assertEquals(44, handlers.toSet().size)
        // Sorted lists make the match order-free but still one to one: every handler's address
        // must be reached by exactly one paper button, and no button may open an address without a
        // handler.
        assertEquals(handlers.sorted(), clicked.sorted())
    }

    @Test
    fun upFromAnotherListGoesBackToTheStartList() {
        tapBottomEntry(R.id.englishFragment)
        // Returns true only when navigation handled the up step.
        assertTrue(activity.onSupportNavigateUp())
        idle()
        assertTrue(shownList() is NationalNewspapersFragment)
        assertEquals("National", title())
    }

    @Test
    fun viewerLoadsTheGivenAddress() {
        // Built directly with its own intent, so the viewer is checked without going through
        // MainActivity.
        val intent = Intent(activity, WebViewsNews::class.java).putExtra("NewsLink", "https://sandesh.com/")
        val viewer = Robolectric.buildActivity(WebViewsNews::class.java, intent).setup().get()
        val webView = viewer.findViewById<WebView>(R.id.webView)
        assertEquals("https://sandesh.com/", shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
    }

    @Test
    fun shareOffersTheStoreLinkAsText() {
        shadowOf(activity).clickMenuItem(R.id.shareId)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("https://play.google.com/store/apps/details?id=com.pelverel.gujarati_newspapers",
            send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun rateAsksThenOpensTheStorePageOnlyOnRateIt() {
        shadowOf(activity).clickMenuItem(R.id.rateId)
        var dialog = lastDialog()
        assertEquals(activity.getString(R.string.rate_app_message),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        // Not now must start nothing and close the dialog.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertFalse(dialog.isShowing)

        shadowOf(activity).clickMenuItem(R.id.rateId)
        dialog = lastDialog()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("market://details?id=com.pelverel.gujarati_newspapers", view.dataString)

        // With no app for the store scheme, Rate It tells so instead of crashing.
        shadowOf(activity.application).checkActivities(true)
        shadowOf(activity).clickMenuItem(R.id.rateId)
        lastDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("No app can open the store", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backAsksBeforeQuitting() {
        activity.onBackPressed()
        var dialog = lastDialog()
        assertEquals(activity.getString(R.string.quitApp),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Declining leaves the activity running on the same list.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(activity.isFinishing)
        assertTrue(shownList() is NationalNewspapersFragment)

        activity.onBackPressed()
        dialog = lastDialog()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }
}
