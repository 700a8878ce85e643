/*
 * Tracks progress through three check-in steps. Each mark call first reports the step to the
 * optional analytics facade, then sets that step's LiveData to true for observers. Nothing
 * enforces the order of the steps, and without a facade only the LiveData changes.
 */
package com.cynorix.mobile.android.checkin.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsFacade

class CheckInTrackingViewModel(
    private val omniture: AnalyticsFacade?
) : ViewModel() {

    private val stepOneState = MutableLiveData<Boolean>()
    private val stepOneLive: LiveData<Boolean> = stepOneState

    private val stepTwoState = MutableLiveData<Boolean>()
    private val stepTwoLive: LiveData<Boolean> = stepTwoState

    private val stepThreeState = MutableLiveData<Boolean>()
    private val stepThreeLive: LiveData<Boolean> = stepThreeState

    val stepOne: LiveData<Boolean>
        get() = stepOneLive

    val stepTwo: LiveData<Boolean>
        get() = stepTwoLive

    val stepThree: LiveData<Boolean>
        get() = stepThreeLive

    init {
        // Fires once, when the view model is constructed, before any step is marked.
        omniture?.trackStart()
    }

    fun markStepOneComplete() {
        trackStepOne()
        // Assigning value directly needs the main thread, unlike postValue.
        stepOneState.value = true
    }

    fun markStepTwoComplete() {
        trackStepTwo()
        stepTwoState.value = true
    }

    fun markStepThreeComplete() {
        trackStepThree()
        stepThreeState.value = true
    }

    fun trackStepOne(): Unit? {
        // Returns null when no facade was supplied.
        return omniture?.trackStepOneComplete()
    }

    fun trackStepTwo(): Unit? {
        return omniture?.trackStepTwoComplete()
    }

    fun trackStepThree(): Unit? {
        return omniture?.trackStepThreeComplete()
    }

}
