/*
 * Extension helpers on Activity that set the pending animation pair from AnimResources and open
 * BottomSheetContainerActivity with a destination string.
 */
package com.cynorix.mobile.android.basemodule.uikit.view

import android.app.Activity
import android.content.Intent
import com.cynorix.mobile.android.bottombar.BottomSheetContainerActivity
import resources.AnimResources

fun Activity.applyEnterTransition(){
    overridePendingTransition(AnimResources.hold, AnimResources.exit)
}

fun Activity.applyExitTransition(){
    overridePendingTransition(AnimResources.enter, AnimResources.hold)
}


fun Activity.startBottomSheetActivity(destination:String) {
    Intent(this, BottomSheetContainerActivity::class.java).also {
        it.putExtra("DESTINATION", destination)
        startActivity(it)
    }
    // Called after startActivity so the new sheet uses the enter animation while this activity
    // holds.
    applyExitTransition()
}
