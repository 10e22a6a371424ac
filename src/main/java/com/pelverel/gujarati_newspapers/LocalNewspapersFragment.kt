/*
 * Builds the view for this screen from fragment_local_newspapers with attachToRoot false, since
 * the fragment manager adds the returned view to the container. Before returning, it looks up the
 * layout's AdView with id adView and starts a new banner request.
 */
package com.pelverel.gujarati_newspapers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

class LocalNewspapersFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_local_newspapers, container, false)
        val mAdView = view.findViewById<AdView>(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
        return view
    }

}
