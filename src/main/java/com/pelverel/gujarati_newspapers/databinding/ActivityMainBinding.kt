package com.pelverel.gujarati_newspapers.databinding

import android.view.LayoutInflater
import android.view.View
import com.pelverel.gujarati_newspapers.R
import me.ibrahimsn.lib.SmoothBottomBar

/**
 * View binding of layout/activity_main.xml, written by hand: Android's Gradle plugin generates it
 * elsewhere, and this build has no such step.
 */
class ActivityMainBinding private constructor(val root: View, val bottomBar: SmoothBottomBar) {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMainBinding {
            val root = inflater.inflate(R.layout.activity_main, null, false)
            return ActivityMainBinding(root, root.findViewById(R.id.bottomBar))
        }
    }
}
