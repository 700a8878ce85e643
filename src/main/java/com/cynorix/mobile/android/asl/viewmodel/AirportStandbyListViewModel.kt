package com.cynorix.mobile.android.asl.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsFacade
import appinfo.AppInfo2
import appinfo.DeviceInfoProvider
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.asl.model.FlightLegDetailDto
import com.cynorix.mobile.android.asl.repository.AirportStandByZuluRequest
import com.cynorix.mobile.android.asl.repository.AirportStandbyListRepository
import com.cynorix.mobile.android.asl.repository.AirportStandbyListRequest
import com.cynorix.mobile.android.asl.repository.DorleFenRequest
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import kotlinx.coroutines.launch
import toggles.FeatureFlagChecker

/**
 * Loads the upgrade and standby lists of one flight leg for AirportStandbyListActivity. The
 * response is split by AirportUpgradeStandbyViewModel into the upgrade and the standby list.
 */
class AirportStandbyListViewModel(
    private val repository: AirportStandbyListRepository,
    private val analytics: AnalyticsFacade,
    private val featureFlagChecker: FeatureFlagChecker,
) : ViewModel() {

    sealed class State {
        object Loading : State()
        data class Loaded(val upgradeStandby: AirportUpgradeStandbyViewModel) : State()
        /** The list could not be loaded; [message] is the service's text when it sent one. */
        data class Failed(val message: String?) : State()
    }

    private val _state = MutableLiveData<State>()
    val state: LiveData<State> get() = _state

    /** Loads the lists once; a second call (e.g. after rotation) keeps the loaded state. */
    fun load(flightLegDetail: FlightLegDetailDto) {
        if (_state.value is State.Loaded || _state.value is State.Loading) return
        analytics.trackUpgradeStandbyListPage()
        _state.value = State.Loading
        viewModelScope.launch {
            _state.value = when (val result = repository.getUpgradeAndStandbyList(buildRequest(flightLegDetail))) {
                is SuccessResult -> result.data?.let { State.Loaded(AirportUpgradeStandbyViewModel(it)) }
                    ?: State.Failed(null)
                is ErrorResult -> State.Failed(result.error?.error?.errorMessage)
            }
        }
    }

    /** Lets the screen ask again after a failure. */
    fun retry(flightLegDetail: FlightLegDetailDto) {
        _state.value = null
        load(flightLegDetail)
    }

    /**
     * The zulu service takes the leg as JSON; the v2 service as the XML upgradeAndStandbyRequest
     * with the app's request info. Both answer JSON. The toggle name and endpoints follow the
     * other zulu/v2 pairs (bag status); they are not named anywhere else in the code.
     */
    private fun buildRequest(leg: FlightLegDetailDto): DorleFenRequest =
        if (featureFlagChecker.isFeatureEnabled(ZULU_TOGGLE)) {
            DorleFenRequest(
                AirportStandByZuluRequest(
                    leg.destinationCode.orEmpty(), leg.originCode.orEmpty(), leg.departureDate.orEmpty(),
                    leg.firstName.orEmpty(), leg.flightNumber.orEmpty(), leg.lastName.orEmpty(),
                    leg.recordLocator.orEmpty()
                ),
                "facade/getUpgradeAndStandby", ContentType.JSON, DomainIdentifier("aws_mobile_private")
            )
        } else {
            DorleFenRequest(
                AirportStandbyListRequest(
                    RequestInfo.create(AppInfo2.from(DeltaApplication.getAppContext()), DeviceInfoProvider.get()),
                    leg.originCode, leg.departureDate, leg.flightNumber, leg.recordLocator,
                    leg.destinationCode, leg.firstName, leg.lastName
                ),
                "getUpgradeAndStandby", ContentType.XML, DomainIdentifier("v2")
            )
        }

    private companion object {
        const val ZULU_TOGGLE = "zulu_upgrade_standby_list"
    }
}
