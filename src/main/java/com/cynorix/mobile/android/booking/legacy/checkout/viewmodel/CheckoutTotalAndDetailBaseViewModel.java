/*
 * Decides once, at construction, which payment documents a checkout used: employee certificate,
 * companion certificate, a certificate, or a gift card. Subclasses then pick a matching string
 * resource through getEDocString. The certificate flags come from the electronic documents of a
 * confirmation summary when one is given, and otherwise from the cart's pricing discount infos.
 * The gift card flag comes from the trip total. Because the flags are final, later changes to the
 * source models do not change the chosen text.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Matcher2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.booking.checkout.services.model.FlightProductCartModel;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.ConfirmationPaymentSummary;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PricingDiscountInfo;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TripTotalForAllPaxResponseModel;
import com.cynorix.mobile.android.dralavik.DralavikUtils;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;

import java.util.List;

public abstract class CheckoutTotalAndDetailBaseViewModel {

    /**
     * Each constructor branch sets these exactly once. Since they are final, Java requires every
     * branch to assign all of them, which is why the fallback and no-arg paths assign false
     * explicitly.
     */
    protected final boolean isEmployeeCertApplied;
    protected final boolean isCompanionCertApplied;
    protected final boolean isGiftCardApplied;
    protected final boolean isCertificateApplied;
    /**
     * Kept for subclasses; it is not final, and the no-arg constructor leaves it null.
     */
    protected TripTotalForAllPaxResponseModel tripTotalForAllPaxResponseModel;

    /**
     * Flags come from the first available source: confirmation dralavik after purchase, else the
     * cart's pricing discounts, else all false. The trip total must be non-null here because the
     * gift card check reads it unconditionally.
     */
    protected CheckoutTotalAndDetailBaseViewModel(TripTotalForAllPaxResponseModel tripTotalForAllPaxResponseModel, FlightProductCartModel flightProductCartModel, @Nullable ConfirmationPaymentSummary confirmationPaymentSummary) {
        this.tripTotalForAllPaxResponseModel = tripTotalForAllPaxResponseModel;
        // A confirmation summary takes priority over the cart even when both are passed, so after
        // purchase the flags reflect the documents in the summary.
        if (confirmationPaymentSummary != null) {
            List<DralavikResponseModel> dralavikResponseModels = confirmationPaymentSummary.getDralavikResponseModels();
            isCompanionCertApplied = isCompanionCertPresentInList(dralavikResponseModels);
            isEmployeeCertApplied = isEmployeeCertPresentInList(dralavikResponseModels);
            isCertificateApplied = isCertificatePresentInList(dralavikResponseModels);
        } else if (flightProductCartModel != null) {
            isEmployeeCertApplied = isEmployeeCertApplied(flightProductCartModel);
            isCompanionCertApplied = isCompanionCertApplied(flightProductCartModel);
            isCertificateApplied = isCertificateApplied(flightProductCartModel);
        } else {
            isCertificateApplied = false;
            isCompanionCertApplied = false;
            isEmployeeCertApplied = false;
        }
        // Needs both the gift card amount and its currency to be non-null; an amount with a null
        // currency counts as no gift card.
        isGiftCardApplied = tripTotalForAllPaxResponseModel.getTotalGiftCardAmount() != null && tripTotalForAllPaxResponseModel.getTotalGiftCardAmount().getCurrency() != null;

    }

    /**
     * Matches discount infos that report a certificate discount; the companion and employee
     * variants below differ only in this predicate.
     */
    private boolean isCertificateApplied(final FlightProductCartModel flightProductCartModel) {
        return isDiscountInPricingDiscountInfoList(flightProductCartModel, new Matcher2<PricingDiscountInfo>() {

            @Override
            public boolean match(PricingDiscountInfo value) {
                return value.isCertificateDiscount();
            }
        });
    }

    /**
     * Each edoc check asks DralavikUtils about the document type code and is true if any edoc
     * matches.
     */
    private boolean isCertificatePresentInList(List<DralavikResponseModel> dralavikResponseModels) {
        // DralavikUtils classifies the document type codes, so what counts as a certificate here
        // is decided there.
        Optional<DralavikResponseModel> certificateDocument = CollectionUtils2.findOptional(new Matcher2<DralavikResponseModel>() {
            @Override
            public boolean match(DralavikResponseModel value) {
                return DralavikUtils.isEntOrHrdCode(value.getDocumentTypeCode());
            }
        }, dralavikResponseModels);
        return certificateDocument.isPresent();
    }


    private boolean isCompanionCertApplied(final FlightProductCartModel flightProductCartModel) {
        return isDiscountInPricingDiscountInfoList(flightProductCartModel, new Matcher2<PricingDiscountInfo>() {

            @Override
            public boolean match(PricingDiscountInfo value) {
                return value.isCompanionCertificateDiscount();
            }
        } );
    }

    private boolean isCompanionCertPresentInList(List<DralavikResponseModel> dralavikResponseModels) {
        Optional<DralavikResponseModel> companionCertDocument = CollectionUtils2.findOptional(new Matcher2<DralavikResponseModel>() {
            @Override
            public boolean match(DralavikResponseModel value) {
                return DralavikUtils.isCompanionCertDocument(value.getDocumentTypeCode());
            }
        }, dralavikResponseModels);
        return companionCertDocument.isPresent();
    }

    /**
     * Shared by the three cart checks: true only when findOptional returns a present match among
     * the cart's pricing discount infos.
     */
    private boolean isDiscountInPricingDiscountInfoList(FlightProductCartModel flightProductCartModel, Matcher2<PricingDiscountInfo> matcher2) {
        return CollectionUtils2.findOptional(matcher2, flightProductCartModel.getPricingDiscountInfos()).isPresent();
    }

    /**
     * Uses DralavikUtils.isHrd, not the isEntOrHrdCode test that sets isCertificateApplied, so the
     * two flags are computed independently from the same documents.
     */
    private boolean isEmployeeCertPresentInList(List<DralavikResponseModel> dralavikResponseModels) {
        Optional<DralavikResponseModel> employeeCertDocument = CollectionUtils2.findOptional(new Matcher2<DralavikResponseModel>() {
            @Override
            public boolean match(DralavikResponseModel value) {
                return DralavikUtils.isHrd(value.getDocumentTypeCode());
            }
        }, dralavikResponseModels);
        return employeeCertDocument.isPresent();
    }

    private boolean isEmployeeCertApplied(final FlightProductCartModel flightProductCartModel) {
        return isDiscountInPricingDiscountInfoList(flightProductCartModel, new Matcher2<PricingDiscountInfo>() {

            @Override
            public boolean match(PricingDiscountInfo value) {
                return value.isEmployeeCertDiscount();
            }
        } );
    }

    protected String getEDocString(@NonNull Context context, @StringRes int generalString, @StringRes int employeeOrCompanionCert, @StringRes int companionString, @StringRes int giftCartString) {
        String eDoc;
        // The order of checks sets priority: employee or certificate beats companion, which beats
        // gift card. Example: with companion and gift card both applied the result is
        // companionString; with nothing applied it is generalString.
        if (isEmployeeCertApplied || isCertificateApplied) {
            eDoc = context.getString(employeeOrCompanionCert);
        } else if (isCompanionCertApplied) {
            eDoc = context.getString(companionString);
        } else if (isGiftCardApplied) {
            eDoc = context.getString(giftCartString);
        } else {
            eDoc = context.getString(generalString);
        }

        return eDoc;
    }

    /**
     * Leaves every flag false and the trip total null, so getEDocString always returns
     * generalString for instances built this way.
     */
    public CheckoutTotalAndDetailBaseViewModel() {
        isEmployeeCertApplied = false;
        isCompanionCertApplied = false;
        isGiftCardApplied = false;
        isCertificateApplied = false;
    }
}
