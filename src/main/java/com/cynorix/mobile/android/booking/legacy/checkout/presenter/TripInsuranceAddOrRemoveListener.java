/*
 * Reports whether a trip insurance add or remove call succeeded or failed.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.presenter;

interface TripInsuranceAddOrRemoveListener {
    void onSuccess();

    void onFailure(Throwable throwable);
}
