/*
 * Shows a Compose screen of air loyalty programs and opens an add or edit screen for one entry
 * whenever the view model emits an action. onCreate sets the UI, asks the view model to fetch
 * program info using request info built from app and device info, and then starts observing
 * events. Add and edit actions both build an Intent to AddEditLoyaltyActivity and launch it
 * through activityResult. They differ in the boolean mode extra and, for edit, in the program
 * passed as JSON. When that screen returns result code 9970, the view model refreshes the loyalty
 * profile.
 */
package com.cynorix.mobile.android.profile

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import appinfo.AppInfo
import appinfo.DeviceInfo
import json.GsonProvider
import com.cynorix.mobile.android.basemodule.commons.util.getComponentActivity
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo
import com.cynorix.mobile.android.loyaltyprograms.model.LoyaltyProgramInfo
import com.cynorix.mobile.android.mydelta.profile.composables.AirLoyaltyUi
import com.cynorix.mobile.android.profile.viewmodel.AirLoyaltyViewModel
import com.cynorix.mobile.android.profile.viewmodel.LoyaltyProgramAction
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.services.bean.profile.FreqFlyerProgram

class AirLoyaltyActivity : Hilt_AirLoyaltyActivity() {

    private val airLoyaltyViewModel by viewModels<AirLoyaltyViewModel>()

    /**
     * The launcher is registered in a property initializer, so registration happens while the
     * activity is constructed, before it is started, which the result API requires. Any result
     * code other than 9970, including a cancel, leaves the shown data as it is.
     */
    val activityResult: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
        if(result.resultCode == 9970) {
           airLoyaltyViewModel.refreshLoyaltyProfile(false)
        }
    }

    private fun observeEvents(){
        // With the activity as lifecycle owner, LiveData delivers events only while it is started
        // and drops the observer when it is destroyed.
        airLoyaltyViewModel.event.observe(this@AirLoyaltyActivity) {
            when(it){
                is LoyaltyProgramAction.AddLoyaltyProgramAction -> onAddLoyaltyProgramInfo(it.loyaltyProgramInfo)
                is LoyaltyProgramAction.EditLoyaltyProgramAction -> onEditLoyaltyProgramInfo(it.loyaltyProgramInfo, it.freqFlyerProgram)
            }
        }
    }

    private fun onAddLoyaltyProgramInfo(loyaltyProgramInfo: LoyaltyProgramInfo?){
        // If getComponentActivity returns null, no screen is launched and the action is silently
        // dropped.
        this.getComponentActivity()?.let {
            val intent = Intent(it, AddEditLoyaltyActivity::class.java).apply {
                putExtra("com.cynorix.mobile.android.profile.addEditAirLoyaltyProgram", false)
                putExtra("com.cynorix.mobile.android.profile.addEditAirLoyaltyProgramListData", loyaltyProgramInfo)
            }
            activityResult.launch(intent)
        }
    }

    private fun onEditLoyaltyProgramInfo(loyaltyProgramInfo: LoyaltyProgramInfo?, freqFlyerProgram: FreqFlyerProgram){
        this.getComponentActivity()?.let {
            // The program is passed as a Gson JSON string rather than as the object. The true mode
            // flag, unlike the false flag used for add, carries the extra that holds this string.
            val json: String = GsonProvider.getGson().toJson(freqFlyerProgram)
            val intent = Intent(it, AddEditLoyaltyActivity::class.java).apply {
                putExtra("com.cynorix.mobile.android.profile.addEditAirLoyaltyProgram", true)
                putExtra("com.cynorix.mobile.android.profile.addEditAirLoyaltyProgramData", json)
                putExtra("com.cynorix.mobile.android.profile.addEditAirLoyaltyProgramListData", loyaltyProgramInfo)
            }
            activityResult.launch(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            PageView {
                AirLoyaltyUi(airLoyaltyViewModel)
            }
        }
        // Observation is set up right after the fetch is requested, on the main thread, so any
        // event that is later posted reaches the observer.
        airLoyaltyViewModel.fetchLoyaltyProgramInfo(RequestInfo.create(AppInfo.get(this), DeviceInfo.get()))
        observeEvents()
    }

}
