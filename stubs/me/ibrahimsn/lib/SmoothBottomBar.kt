// Stand-in for the bottom bar library, which no registry here serves: one entry per menu item,
// a tap navigates to the destination with the item's id, the current destination's entry is selected.
package me.ibrahimsn.lib

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.Menu
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI

class SmoothBottomBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    fun setupWithNavController(menu: Menu, navController: NavController) {
        removeAllViews()
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            addView(TextView(context).apply {
                id = item.itemId
                text = item.title
                gravity = Gravity.CENTER
                setOnClickListener { NavigationUI.onNavDestinationSelected(item, navController) }
            }, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        navController.addOnDestinationChangedListener { _, destination, _ ->
            for (entry in children) {
                entry.isSelected = entry.id == destination.id
                entry.alpha = if (entry.isSelected) 1f else 0.5f
            }
        }
    }
}
