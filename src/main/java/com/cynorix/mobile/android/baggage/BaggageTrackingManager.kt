/*
 * Collects checked-in bags for every cached trip and opens the bag results screen.
 * getPassengerListBagDto walks each cached PNR and itinerary, and addItineraryRequest builds one
 * bag request per itinerary that has checked-in passengers inside the bag window. Every request
 * carries a doOnNext that maps the response's bags to PNR passengers and appends tracking entries
 * to one shared list held in BaggageDetails. showBaggageTracking merges the requests, shows the
 * progress dialog, then subscribes BaggageResultObserver, which reads the shared list once all
 * requests finish and calls navigateToFragment.
 */
package com.cynorix.mobile.android.baggage

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.navOptions
import app.api.BaggageApi
import app.di.AppDependencies
import app.trips.cache.TripsStore
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.baggage.repository.BaggageDataSource
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.basemodule.viewmodel.SharedScreenViewModel
import com.cynorix.mobile.android.basemodule.viewmodel.navigateWithBundle
import com.cynorix.mobile.android.bso.baggage.BaggageServiceFragment
import com.cynorix.mobile.android.bso.baggage.composables.BaggageTrackingDto
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.trip.utils.TripUtils
import com.cynorix.mobile.services.bean.baggage.GetBagsResponse
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import com.cynorix.mobile.services.bean.itineraries.Itinerary
import com.cynorix.mobile.services.bean.itineraries.Passenger
import com.cynorix.mobile.services.bean.itineraries.PnrDTO
import com.cynorix.mobile.services.manager.BaggageRepository2
import requestinfo.AppInfo2
import requestinfo.DeviceInfoProvider
import apiclient.ApiClientFactory
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import entrypoint.EntryPointAccessor
import toggles.FeatureFlagChecker

object BaggageTrackingManager {

    /**
     * The destination shows the fragment's bag results on BaggageServiceFragment. A fragment without
     * arguments (no bags, or the fetch failed) goes with an empty bag list, so the destination still
     * knows the fetch is done and does not open BaggageTrackerFragment to fetch again.
     */
    internal fun navigateToFragment(
        fragment: BaggageServiceFragment = BaggageServiceFragment(),
        appStateViewModel: SharedScreenViewModel,
    ) {
        val navController = appStateViewModel.navController
        val route = AppDestination.TrackMyBagsDestination.route()
        navController.navigateWithBundle(
            route,
            fragment.arguments ?: Bundle().apply {
                putParcelableArrayList(BaggageServiceFragment.PASSENGER_BAG_LIST, arrayListOf<BaggageTrackingDto>())
            },
            // When BaggageTrackerFragment fetched from this route, the results take its place.
            navOptions { if (navController.currentDestination?.route == route) popUpTo(route) { inclusive = true } },
        )
    }

    /**
     * Pairs the unsubscribed requests with the list their doOnNext callbacks fill. The list stays
     * empty until the requests are subscribed, and it holds all results only after the merge
     * completes.
     */
    data class BaggageDetails(
        val requests: List<Observable<GetBagsResponse>> = ArrayList(),
        val baggageTrackingDetailDtos: ArrayList<BaggageTrackingDto> = ArrayList(),
    )

    private fun getPassengerListBagDto(
        context: Context,
        togglesManager: FeatureFlagChecker,
    ): BaggageDetails {
        val allCachedPNRs = TripsStore.create(context).getAllCached()
        val provider = EntryPointAccessor.get(
            context,
            AppDependencies::class.java,
        )
        /**
         * One repository serves every itinerary request built below.
         */
        val baggageServiceManager = BaggageRepository2(
            ApiClientFactory.build(
                context,
                RequestType.V2,
                provider.provideInterceptors(),
            ).create(BaggageApi::class.java),
            RequestInfo.create(AppInfo2.get(context), DeviceInfoProvider.get()),
            context,
            togglesManager,
            BaggageDataSource(),
        )
        val baggageTrackingDetailDtos = ArrayList<BaggageTrackingDto>()
        val requests = mutableListOf<Observable<GetBagsResponse>>()
        /**
         * For example, two cached PNRs with three and one itineraries give at most four requests;
         * itineraries that fail the checks in addItineraryRequest add none.
         */
        allCachedPNRs.forEach { pnrResponse ->
            CollectionUtils2.forEachInList(
                { itinerary ->
                    addItineraryRequest(
                        pnrDto = pnrResponse.tripsResponse?.pnrDTO,
                        pnrResponse = pnrResponse,
                        baggageServiceManager = baggageServiceManager,
                        requests = requests,
                        baggageTrackingDetailDtos = baggageTrackingDetailDtos,
                        itinerary = itinerary,
                    )
                },
                pnrResponse.itineraries,
            )
        }
        return BaggageDetails(requests, baggageTrackingDetailDtos)
    }

    private fun addItineraryRequest(
        pnrDto: PnrDTO?,
        pnrResponse: GetPNRResponse,
        baggageServiceManager: BaggageRepository2,
        requests: MutableList<Observable<GetBagsResponse>>,
        baggageTrackingDetailDtos: ArrayList<BaggageTrackingDto>,
        itinerary: Itinerary,
    ) {
        // pax is null when the PNR has no pnrDTO. A null or empty passenger list, or a trip
        // outside the bag window, skips the itinerary without adding a request.
        val pax = pnrDto?.getCheckedInPassengers(itinerary)
        if (pax.isNullOrEmpty() || !TripUtils.hasWithinBagWindow(pnrResponse)) {
            return
        }
        // Each result adds its passengers' tracking entries to the shared list
        val bagsObservable = baggageServiceManager.getBags(
            pnrResponse.recordLocator,
            itinerary.flights[0].origin.code,
        ).doOnNext { bagsResponse ->
            if (!bagsResponse.bagsPassengers.isNullOrEmpty()) {
                val passengerBagsMap = buildPaxBagsMapping(bagsResponse, pnrResponse)
                baggageTrackingDetailDtos.addAll(
                    collectTrackingDtos(
                        paxBagsMapping = passengerBagsMap,
                        originCode = bagsResponse.originCode,
                        destCode = bagsResponse.destinationCode,
                    ),
                )
            }
        }
        // Only stored here; nothing is sent until showBaggageTracking subscribes to the merged
        // stream.
        requests.add(bagsObservable)
    }

    private fun buildPaxBagsMapping(
        bagsResponse: GetBagsResponse,
        pnrResponse: GetPNRResponse,
    ): Map<Passenger, List<String>> {
        // Keyed by Passenger, so passengers that are equal as keys keep only the last list put.
        // Every PNR passenger gets an entry, even one with no bags.
        val paxBagsMapping: MutableMap<Passenger, List<String>> = HashMap()
        CollectionUtils2.forEachInList(
            { pax -> putPassengerBags(paxBagsMapping, bagsResponse, pax) },
            pnrResponse.passengers,
        )
        return paxBagsMapping
    }

    private fun collectTrackingDtos(
        paxBagsMapping: Map<Passenger, List<String>>,
        originCode: String,
        destCode: String,
    ): Collection<BaggageTrackingDto> {
        val trackingDtoList = ArrayList<BaggageTrackingDto>()
        // Iterates the HashMap's keys, so entries follow hash order rather than the PNR's
        // passenger order. Passengers with null or empty bag lists get no entry.
        for (passenger in paxBagsMapping.keys) {
            val bags = paxBagsMapping[passenger]
            if (!bags.isNullOrEmpty()) {
                trackingDtoList.add(
                    BaggageTrackingDto(
                        passenger.firstName,
                        passenger.lastName,
                        bags,
                        originCode,
                        destCode,
                        true,
                    ),
                )
            }
        }
        return trackingDtoList
    }

    private fun putPassengerBags(
        paxBagsMapping: MutableMap<Passenger, List<String>>,
        bagsResponse: GetBagsResponse,
        pax: Passenger,
    ) {
        // Matches bags to the passenger by firstNIN and lastNIN and stores whatever list comes
        // back, empty lists included; collectTrackingDtos drops those later.
        val bags = bagsResponse.getCheckedInBagsForPax(pax.firstNIN, pax.lastNIN)
        paxBagsMapping[pax] = bags
    }

    fun showBaggageTracking(
        context: Fragment,
        togglesManager: FeatureFlagChecker,
        compositeDisposable: CompositeDisposable,
        appStateViewModel: SharedScreenViewModel,
    ) {
        // requireContext throws if the fragment is not attached.
        val hostContext = context.requireContext()
        val baggageDetails = getPassengerListBagDto(hostContext, togglesManager)
        // All bag requests run together; the observer navigates once they finish
        val disposable = Observable.merge(baggageDetails.requests)
        // Shown before subscribing, so even an immediate completion finds a dialog to dismiss.
        CustomProgress.show(hostContext, context.getString(ResourceIds3.progressMessage), false)
        // Added to the caller's CompositeDisposable, so disposing it there stops the requests and
        // the navigation callbacks.
        compositeDisposable.add(disposable.subscribeWith(BaggageResultObserver(appStateViewModel, baggageDetails)))
    }
}
