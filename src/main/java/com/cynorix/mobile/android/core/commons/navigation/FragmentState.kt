package com.cynorix.mobile.android.core.commons.navigation

import android.util.SparseArray
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object FragmentState {
    @IdRes
    var currentSelectItemId = 0
    var savedStateSparseArray = SparseArray<Fragment.SavedState>()

    /**
     * Saves the state of the fragment attached to the currently selected bottom navigation tab
     * and restores the saved state, if any, of the given fragment for the new tab.
     */
    fun saveAndRetrieveFragment(
        supportFragmentManager: FragmentManager,
        @IdRes tabId: Int,
        fragment: Fragment
    ) {

        // Save before currentSelectItemId is overwritten, or the old tab's state would be stored
        // under the new tab's id.
        supportFragmentManager.findFragmentById(currentSelectItemId)
            ?.let { oldFragment ->
                savedStateSparseArray.put(
                    currentSelectItemId,
                    supportFragmentManager.saveFragmentInstanceState(oldFragment)
                )
            }

        currentSelectItemId = tabId
        // With nothing stored for tabId, get returns null and the fragment starts with no saved
        // state.
        fragment.setInitialSavedState(savedStateSparseArray.get(tabId))

    }
}
