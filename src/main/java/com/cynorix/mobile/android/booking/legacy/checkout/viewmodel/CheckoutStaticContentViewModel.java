package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel;

import androidx.annotation.Nullable;

import com.cynorix.mobile.android.basemodule.uikit.banners.marketing.model.MarketingBannerResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.MilesModel;
import com.cynorix.mobile.android.booking.checkout.tracking.CheckoutOmniture;
import com.cynorix.mobile.android.booking.legacy.bookingconfirmation.ConfirmationOmniture;

/**
 * Static content of the fare detail section, shared by checkout (which hands in the checkout
 * response and its tracker) and purchase confirmation (which hands in the co-brand banner, its
 * tracker and the miles discount). On confirmation, a shown co-brand banner is tracked once, when
 * the view model is made.
 */
public class CheckoutStaticContentViewModel {

    @Nullable
    private final CheckoutResponseModel checkoutResponseModel;
    @Nullable
    private final MarketingBannerResponseModel coBrandBannerResponseModel;
    @Nullable
    private final CheckoutOmniture checkoutOmniture;
    @Nullable
    private final MilesModel milesModel;
    private final int trackCheckoutScreenStateCounter;

    public CheckoutStaticContentViewModel(@Nullable CheckoutResponseModel checkoutResponseModel,
                                          @Nullable MarketingBannerResponseModel coBrandBannerResponseModel,
                                          @Nullable CheckoutOmniture checkoutOmniture,
                                          @Nullable ConfirmationOmniture confirmationOmniture,
                                          @Nullable MilesModel milesModel,
                                          int trackCheckoutScreenStateCounter) {
        this.checkoutResponseModel = checkoutResponseModel;
        this.coBrandBannerResponseModel = coBrandBannerResponseModel;
        this.checkoutOmniture = checkoutOmniture;
        this.milesModel = milesModel;
        this.trackCheckoutScreenStateCounter = trackCheckoutScreenStateCounter;
        if (confirmationOmniture != null && coBrandBannerResponseModel != null) {
            confirmationOmniture.trackCobrandBannerState(milesModel);
        }
    }
}
