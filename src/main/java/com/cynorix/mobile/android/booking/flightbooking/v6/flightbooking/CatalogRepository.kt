/*
 * Fetches the fare-brand catalog from the data source and turns its money and miles brand lists
 * into CabinFare lists inside a CatalogFareModel. getFares is the only public entry: on success it
 * runs each list through its private converter, and otherwise it returns empty lists, so callers
 * never get a null model. An error with one particular code also sends a tracking event carrying
 * the error message.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.flightbooking

import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.CabinFare
import com.cynorix.mobile.android.core.domain.booking.CatalogBrandsByMiles
import com.cynorix.mobile.android.core.domain.booking.CatalogBrandsByMoney
import com.cynorix.mobile.android.core.domain.booking.CatalogDataSource

import app.insights.CustomerInsights

class CatalogRepository (
    private val flightBookingCatalogDataSource: CatalogDataSource
) {

    /**
     * Builds one CabinFare per entry of data.values, in order. A missing brand ID or name becomes
     * an empty string, so three entries always give three fares.
     */
    private fun getCatalogMiles(data: CatalogBrandsByMiles): ArrayList<CabinFare> {
        val cabinFares: ArrayList<CabinFare> = ArrayList()
        data.values.map {
            cabinFares.add(
                CabinFare(
                    brandId = it.brandID ?: "",
                    brandName = it.brandName ?: "",
                )
            )
        }
        return cabinFares
    }
    private fun getCatalogMoneys(data: CatalogBrandsByMoney): ArrayList<CabinFare> {
        val moneyFares: ArrayList<CabinFare> = ArrayList()
        // Same mapping as getCatalogMiles, applied to the money brands.
        data.values.map {
           moneyFares.add(
                CabinFare (
                    brandId = it.brandID ?: "",
                    brandName = it.brandName  ?: "",
                )
            )
        }
        return moneyFares
    }

    suspend fun getFares(): CatalogFareModel {
        return when (val result = flightBookingCatalogDataSource.getCatalogResponse()) {
            is SuccessResult -> {
                // A success whose data is null is handled like an error: both lists come back
                // empty.
                result.data?.let {
                    CatalogFareModel(
                        moneyFares = getCatalogMoneys(it.fareBrandsByMoney),
                        milesFares = getCatalogMiles(it.fareBrandsByMiles)
                    )
                } ?: run {
                    CatalogFareModel(
                        moneyFares = emptyList(),
                        milesFares = emptyList(),
                    )
                }
            }

            is ErrorResult -> {
                val errorDetail = result.error
                // Compared null-safely and ignoring case. A null error or a null code gives false,
                // so only an error whose code equals "429" is tracked.
                if(errorDetail?.errorCode.equals("429", true)){
                    var message = ""
                    errorDetail?.let{
                        // The message stays empty when the error message is null.
                        message = it.errorMessage ?: ""
                    }
                    CustomerInsights.trackEvent(4, message)
                }
                // Every error returns empty lists, whether it was tracked or not.
                CatalogFareModel(
                    moneyFares = emptyList(),
                    milesFares = emptyList(),
                )
            }
        }
    }
}
