/*
 * Receives the merged bag-request stream from BaggageTrackingManager. When the stream ends, it
 * dismisses the progress dialog and navigates to the bag results. It does not read results from
 * the stream itself: each request fills baggageDetails.baggageTrackingDetailDtos, and onComplete
 * packs that list into the fragment's arguments.
 */
package com.cynorix.mobile.android.baggage

import android.annotation.SuppressLint
import android.os.Bundle
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.basemodule.viewmodel.SharedScreenViewModel
import com.cynorix.mobile.android.bso.baggage.BaggageServiceFragment
import com.cynorix.mobile.services.bean.baggage.GetBagsResponse
import io.reactivex.observers.DisposableObserver

class BaggageResultObserver(
    private val appStateViewModel: SharedScreenViewModel,
    private val baggageDetails: BaggageTrackingManager.BaggageDetails,
) : DisposableObserver<GetBagsResponse>() {

    @SuppressLint("CommitTransaction")
    override fun onError(throwable: Throwable) = CustomProgress.dismiss().let {
        BaggageTrackingManager.navigateToFragment(appStateViewModel = appStateViewModel)
    }

    override fun onNext(t: GetBagsResponse) {
        // Each request collects its own results as they arrive
    }

    @SuppressLint("CommitTransaction")
    override fun onComplete() = when (CustomProgress.dismiss()) {
        else -> {
            val args = Bundle()
            val fragment = BaggageServiceFragment()

            // One entry goes under singlePassengerBagDto, and two or more go under
            // passengerBagList. With zero entries no arguments are set, so navigateToFragment
            // sends an empty list.
            when (baggageDetails.baggageTrackingDetailDtos.size) {
                1 -> {
                    args.putParcelableArrayList(
                        "singlePassengerBagDto",
                        arrayListOf(baggageDetails.baggageTrackingDetailDtos[0]),
                    )
                    fragment.arguments = args
                }
                else -> {
                    if (baggageDetails.baggageTrackingDetailDtos.size > 1) {
                        args.putParcelableArrayList(
                            "passengerBagList",
                            baggageDetails.baggageTrackingDetailDtos,
                        )
                        fragment.arguments = args
                    }
                }
            }
            BaggageTrackingManager.navigateToFragment(fragment, appStateViewModel)
        }
    }
}
