/*
 * Shows the plan terms through data binding and adds a share action to the options menu.
 * setHasOptionsMenu in onCreateView lets the menu be built. Choosing share asks the package
 * manager for every activity that handles plain-text ACTION_SEND. It then builds one explicit
 * intent per app carrying the viewModel's body as text and its title as subject, and opens a
 * chooser over them. Sharing runs only once viewModel has been assigned.
 */
package com.cynorix.mobile.android.booking.legacy.checkout

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.PlanItTermsAndConditionsBinding
import com.cynorix.mobile.android.ResourceIds2
import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.PlanItTermsAndConditionsViewModel
import com.cynorix.mobile.android.mirivik.MiriVikResIds
import ColorResources.DrawableIds

class PlanItTermsAndConditionsFragment : BaseFragment() {

    private lateinit var binding: PlanItTermsAndConditionsBinding
    lateinit var viewModel: PlanItTermsAndConditionsViewModel

    /**
     * Menu item id that onOptionsItemSelected compares against to recognise the share action.
     */
    private var shareId: Int = 0

    /**
     * Returns an empty list when the fragment has no activity or no app handles the intent, and
     * the caller then shows nothing.
     */
    private fun getSharingOptions(sharingIntent: Intent): ArrayList<Intent> {
        val shareActivities = arrayListOf<Intent>()
        activity?.let {
            val resInfos: List<ResolveInfo> =
                it.packageManager.queryIntentActivities(sharingIntent, 0)
            if (resInfos.isNotEmpty()) {
                resInfos.forEach { info ->
                    val packageName: String = info.activityInfo.packageName
                    val shareIntent = Intent()
                    // Setting both the component and the package makes each intent go to exactly
                    // that app's activity instead of prompting again.
                    shareIntent.component =
                        ComponentName(packageName, info.activityInfo.name)
                    shareIntent.action = Intent.ACTION_SEND
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(Intent.EXTRA_TEXT, viewModel.body)
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, viewModel.title)
                    shareIntent.setPackage(packageName)
                    shareActivities.add(shareIntent)
                }
            }
            return shareActivities
        } ?: return shareActivities
    }

    private fun startSharingActivity() {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        val shareActivities =
            getSharingOptions(
                sharingIntent
            )
        // With no matching app the share action does nothing.
        if (shareActivities.isNotEmpty()) {
            // The first explicit intent is the chooser's target. The rest of the list is passed as
            // initial intents so every matching app is offered.
            val chooserIntent =
                Intent.createChooser(shareActivities.first(), getString(MiriVikResIds.shareChooserTitle))
            chooserIntent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                shareActivities.drop(1).toTypedArray()
            )
            startActivity(chooserIntent)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first stops items added elsewhere from piling up next to the share item each
        // time the menu is built.
        menu.clear()
        val menuItem =
            menu.add(Menu.NONE, shareId, Menu.NONE, MiriVikResIds.shareMenuTitle)
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        menuItem.setIcon(DrawableIds.shareIcon)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this call onCreateOptionsMenu is never invoked and the share item never appears.
        setHasOptionsMenu(true)
        binding = DataBindingUtil.inflate(
            inflater,
            ResourceIds2.planItTermsAndConditionsLayout,
            container,
            false
        )
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // getSharingOptions reads viewModel.body and viewModel.title, so sharing is skipped while
        // viewModel is unassigned, because reading it then would throw.
        if (item.itemId == shareId && ::viewModel.isInitialized) {
            startSharingActivity()
        }
        // The base handler still runs and its result is returned, even after a share.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view, savedInstanceState)
        // viewModel supplies the text the share intents send. When the system recreates the
        // fragment it is unassigned, so binding is skipped.
        if (::viewModel.isInitialized) binding.viewModel = viewModel
    }
}
