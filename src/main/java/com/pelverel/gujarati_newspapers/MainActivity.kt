/*
 * Hosts the navigation screens and handles the activity-level user actions. onCreate sets up the
 * layout binding, then the nav controller behind R.id.main_fragment, then the bottom bar, then a
 * banner ad; later steps depend on earlier ones. Toolbar menu choices go through
 * onOptionsItemSelected to the rate dialog or the share chooser, and a back press asks before
 * finishing. The many functions that take one View each start WebViewsNews with their own fixed
 * string under the "NewsLink" extra; they share no state and differ only in that string.
 */
package com.pelverel.gujarati_newspapers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.setupActionBarWithNavController
import com.pelverel.gujarati_newspapers.databinding.ActivityMainBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

class MainActivity : AppCompatActivity() {

    /**
     * Assigned first in onCreate. binding.root becomes the content view, and binding.bottomBar is
     * read later in setupSmoothBottomMenu.
     */
    private lateinit var binding: ActivityMainBinding
    /**
     * Assigned in onCreate. Because it is lateinit, setupSmoothBottomMenu or onSupportNavigateUp
     * would throw an uninitialized-property error if either ran before that assignment.
     */
    private lateinit var navController :NavController
    private lateinit var reviewManager: ReviewManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the generated binding. Its root must become the content view before any
        // findViewById or findNavController call below, or those lookups find nothing.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Finds the controller through the view tree, so it only works after setContentView has
        // attached binding.root.
        navController = findNavController(R.id.main_fragment)
        // Links the action bar title and up arrow to the controller's destinations; a tap on the
        // up arrow then arrives in onSupportNavigateUp.
        setupActionBarWithNavController(navController)
        // Must come after navController is assigned, because this call passes the controller on to
        // the bottom bar.
        setupSmoothBottomMenu()
        reviewManager = ReviewManagerFactory.create(this)
//=============================================ADS==========
        AdsLoad()
    }
    /**
     * Returning true makes the inflated another_menu show. Taps on its rateId and shareId items
     * arrive in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.another_menu, menu)
        return true
    }
    /**
     * Requests a banner for the AdView with id adView in the activity's layout. It relies on
     * setContentView having already run in onCreate; otherwise findViewById returns null and the
     * loadAd call fails with a null pointer error.
     */
    private fun AdsLoad(){
        val mAdView = findViewById<AdView>(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

    }
    /**
     * Compares the item id with rateId and shareId, and any other id does nothing here. Every
     * item, handled or not, is still passed to the superclass, and that result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.rateId) {
            RateAlert()
        } else if (id == R.id.shareId) {
            ShareButton()
        }
        return super.onOptionsItemSelected(item)
    }
    /**
     * Replaces the default back action and does not call super, so a back press never pops the
     * navigation stack itself. The only way out of the activity here is the Yes button, which
     * calls finish(); No passes a null listener, which just dismisses the dialog.
     */
    override fun onBackPressed() {
        val title = getString(R.string.app_name)
        AlertDialog.Builder(this)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setTitle(title)
            .setMessage(getString(R.string.quitApp))
            .setPositiveButton("Yes") { dialog, i -> finish() }
            .setNegativeButton("No", null)
            .show()
    }


    /**
     * Builds a plain-text ACTION_SEND with the app name as subject and a Google Play page link,
     * built from packageName, as the body. Wrapping it in a chooser makes the user pick the target
     * app on each share instead of a remembered default.
     */
    fun ShareButton() {
        val appTitle = getString(R.string.app_name)
        val linkApp =
            ("https://play.google.com/store/apps/details?id=" + packageName)

        val share_it = Intent(Intent.ACTION_SEND)
        share_it.type = "text/plain"
        share_it.putExtra(Intent.EXTRA_SUBJECT, appTitle)
        share_it.putExtra(Intent.EXTRA_TEXT, linkApp)
        startActivity(Intent.createChooser(share_it, "Share via"))
    }

    fun RateAlert() {
        val appTitle = getString(R.string.app_name)
        val messageRating = getString(R.string.rate_app_message)


        AlertDialog.Builder(this)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setTitle(appTitle)
            .setMessage(messageRating)
            .setPositiveButton("Rate It") { dialog, i ->
                val viewIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        "market://details?id=" + packageName
                    )
                )
                // When no installed app handles the market scheme, startActivity throws
                // ActivityNotFoundException. Catching it shows a short toast and keeps the
                // activity from crashing.
                try {
                    startActivity(viewIntent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(this, "No app can open the store", Toast.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    /**
     * Turns the menu_bottom resource into a Menu object and hands it, with navController, to
     * binding.bottomBar.setupWithNavController. This must only run after navController is set.
     */
    private fun setupSmoothBottomMenu() {
        // PopupMenu only serves to inflate the menu resource for the bottom bar
        val popupMenu = PopupMenu(this, null)
        popupMenu.inflate(R.menu.menu_bottom)
        val menu = popupMenu.menu
        binding.bottomBar.setupWithNavController(menu, navController)
    }

    /**
     * navigateUp returns false when the back stack has nowhere to go up to; only then does the
     * superclass's default up handling run.
     */
    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp() || super.onSupportNavigateUp()
    }


    /**
     * Starts WebViewsNews with a fixed address under the "NewsLink" extra key, so the receiving
     * activity must read that same key. The View argument is ignored; the (View) signature is the
     * shape that an android:onClick layout attribute needs. Each function from here to the end of
     * the class follows this same pattern with its own string.
     */
    fun aajkaaldaily(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.aajkaaldaily.com/")
        startActivity(intent)
    }
    fun ahmedabadmirror(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://ahmedabadmirror.com/")
        startActivity(intent)
    }
    fun akilanews(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.akilanews.com/")
        startActivity(intent)
    }
    fun bilkulonline(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","http://bilkulonline.com/")
        startActivity(intent)
    }
    fun bombaysamachar(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","http://www.bombaysamachar.com/frmHome.aspx?City=2")
        startActivity(intent)
    }
    fun divyabhaskar(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.divyabhaskar.co.in/")
        startActivity(intent)
    }
    fun globalgujarat(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","http://www.globalgujarat.com/")
        startActivity(intent)
    }
    fun gujaratimidday(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.gujaratimidday.com/")
        startActivity(intent)
    }
    fun gujaratnewsline(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","http://www.gujaratnewsline.ca/")
        startActivity(intent)
    }
    fun gujaratsamachar(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.gujaratsamachar.com/")
        startActivity(intent)
    }
    fun hindustantimes(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.hindustantimes.com/")
        startActivity(intent)
    }
    fun news18(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        // This address points at a topic path rather than a site root, so the opened page starts
        // on that section; the same holds for the later entries whose addresses have a path.
        intent.putExtra("NewsLink","https://www.news18.com/topics/gujarati/")
        startActivity(intent)
    }
    fun jaihinddaily(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","http://jaihinddaily.epapr.in/")
        startActivity(intent)
    }
    fun kidsfreesouls(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.kidsfreesouls.com/")
        startActivity(intent)
    }
    fun kutchhuday(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://kutchuday.in/")
        startActivity(intent)
    }
    fun kutchmitradaily(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","http://kutchmitradaily.com/")
        startActivity(intent)
    }
    fun loktej(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","http://loktej.com/")
        startActivity(intent)
    }
    fun navgujaratsamay(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.navgujaratsamay.com/")
        startActivity(intent)
    }
    fun nobat(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","http://www.nobat.com/")
        startActivity(intent)
    }
    fun sandesh(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://sandesh.com/")
        startActivity(intent)
    }
    fun sanjsamachar(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","http://sanjsamachar.in/")
        startActivity(intent)
    }
    fun thestatesman(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.thestatesman.com/")
        startActivity(intent)
    }
    fun timesofindia(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://timesofindia.indiatimes.com/india/gujarat")
        startActivity(intent)
    }
    fun webdunia(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://gujarati.webdunia.com/")
        startActivity(intent)
    }
    fun zeenews(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://zeenews.india.com/gujarat")
        startActivity(intent)
    }
    fun gujaratmitra(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://gujaratmitra.in/")
        startActivity(intent)
    }
    fun sardargurjari(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","http://www.sardargurjari.com/")
        startActivity(intent)
    }
    fun sambhaavmetro(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://epaper.sambhaavmetro.com/")
        startActivity(intent)
    }
    fun gujarattoday(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","http://www.gujarattoday.in/")
        startActivity(intent)
    }
    fun westerntimes(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","http://www.westerntimes.co.in/")
        startActivity(intent)
    }
    fun gujaratguardian(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.gujaratguardian.in/")
        startActivity(intent)
    }
    fun janmabhoominewspapers(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.janmabhoominewspapers.com/")
        startActivity(intent)
    }
    fun loksansar(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.loksansar.in/")
        startActivity(intent)
    }
    fun oneindia(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://gujarati.oneindia.com/")
        startActivity(intent)
    }
    fun iamgujarat(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.iamgujarat.com/")
        startActivity(intent)
    }
    fun gujaratabroad(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://gujaratabroad.ca/")
        startActivity(intent)
    }
    fun gujarattimesusa(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://gujarattimesusa.com/")
        startActivity(intent)
    }
    fun aaspassindia(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","http://www.aaspassindia.com/")
        startActivity(intent)
    }
    fun rakhewaldaily(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://www.rakhewaldaily.com/")
        startActivity(intent)
    }
    fun nayapadkar(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","http://nayapadkar.in/")
        startActivity(intent)
    }
    fun eaglenews(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://eaglenews.in/")
        startActivity(intent)
    }
    fun dhabkar(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","http://www.dhabkar.in/")
        startActivity(intent)
    }
    fun lokmijaj(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","http://lokmijaj.com/")
        startActivity(intent)
    }

    fun test(view: View?){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","")
        startActivity(intent)
    }

    /**
     * This is the only handler here that takes a non-null View. Kotlin callers can't pass null to
     * it, while a click dispatch always supplies the clicked view.
     */
    fun sunvillasamachar(view: View){
        val intent = Intent(this,WebViewsNews::class.java)
        intent.putExtra("NewsLink","https://sunvillasamachar.com/")
        startActivity(intent)
    }

}
