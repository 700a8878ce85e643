/*
 * Works out the text, logo and visibility values for the business-trip section of checkout. The
 * two constructors fill different fields. The ExpressCheckoutModel one sets the concur model and
 * the mandatory flag but never sets resources. The response one sets resources, the expense tool,
 * the card and the concur-trip flags, and leaves the concur model absent. The bindable getters
 * combine isConcurTrip, isMandatoryFop and isFopPresent to choose what shows. setMandatoryFop is
 * the only mutator, and it calls notifyChange so bound views refresh.
 */
package com.cynorix.mobile.android.booking.expresscheckout.viewModel;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.ResourceIds4;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.booking.expresscheckout.model.ExpressCheckoutModel;
import com.cynorix.mobile.android.booking.expresscheckout.model.selection.ExpressCheckoutConcurModel;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.ActiveCard;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.OmnitureTrackingBusinessPaymentInfo;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.RetrieveEligibleFormOfPaymentResponse;
import com.cynorix.mobile.android.util.InputValidator;

public class CheckoutBusinessTripViewModel extends BaseObservable {
    private Resources resources;
    /**
     * True when express checkout is eligible or this is a reshop, or whenever an
     * eligible-form-of-payment response was supplied.
     */
    private boolean shouldShowSapConcur;
    private boolean isMandatoryFop;
    private boolean isConcurFopPresent;
    private boolean validCorporateTravelType;
    private String corporateTravelType;
    /**
     * True only when the corporate travel type is "CONCUR" or "TRIP", ignoring case.
     */
    private boolean isConcurTrip;
    private Optional<ActiveCard> activeCard = Optional.absent();
    private String expenseTool;
    private Optional<ExpressCheckoutConcurModel> expressCheckoutConcurModel = Optional.absent();

    /**
     * Builds the fop_message string from the card type name and last four digits. As a side
     * effect, it stores the resolved type name on the shared ActiveCard. It returns "" when there
     * is no card or the card type is empty.
     */
    private String getFormatPaymentMessageText() {
        String message = "";
        if (activeCard.isPresent() && !StringUtils2.isEmpty(activeCard.get().getCardType())) {
            activeCard.get().setCardTypeName(InputValidator.getCardTypeName(activeCard.get().getCardType()));
            message = resources.getString(
                    ResourceIds3.fop_message,
                    activeCard.get().getCardTypeName(),
                    activeCard.get().getLastFourDigits());
        }
        return message;
    }

    @Bindable
    public String getBusinessExpenseText() {
        String businessExpenseToolText;
        // The checks run in order. A tool code other than "NA" on a non-concur trip gives the
        // generic expense text. A concur trip always gets the concur text. A null or "NA" tool
        // falls to the other text. Only that last branch tolerates null resources, which is what
        // instances built from ExpressCheckoutModel reach, since their tool is null.
        if (expenseTool != null && !"NA".equalsIgnoreCase(expenseTool) && !isConcurTrip) {
            businessExpenseToolText = this.resources.getString(ResourceIds3.business_expense_text);
        } else if (isConcurTrip) {
            businessExpenseToolText = this.resources.getString(ResourceIds3.concur_business_expense_text);
        } else {
            businessExpenseToolText = this.resources == null ? "" : this.resources.getString(ResourceIds3.other_business_expense_text);
        }
        return businessExpenseToolText;
    }

    @Bindable
    public Drawable getBusinessExpenseToolImage() {
        Drawable businessExpenseToolImage = null;
        // Only "EXPNFY", "CHRRIV" and "CERTFY" map to a logo. Any other code, or a null tool,
        // returns a null drawable.
        if (expenseTool != null) {
            switch (expenseTool) {
                case "EXPNFY":
                    businessExpenseToolImage = ResourcesCompat.getDrawable(resources, ResourceIds4.ic_expensify_logo, null);
                    break;
                case "CHRRIV":
                    businessExpenseToolImage = ResourcesCompat.getDrawable(resources, ResourceIds4.ic_chrome_river_logo, null);
                    break;
                case "CERTFY":
                    businessExpenseToolImage = ResourcesCompat.getDrawable(resources, ResourceIds4.ic_certify_logo, null);
                    break;
            }
        }
        return businessExpenseToolImage;
    }

    @Bindable
    public int getBusinessTripVisibility() {
        // Shown for concur trips, when the express-checkout concur model exists, or for a
        // corporate type that is not synced.
        return (isConcurTrip || expressCheckoutConcurModel.isPresent() || isNotSyncedWithBusinessTrip())  ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public String getPaymentInfoMessageText() {
        String paymentInfoMessage = "";
        // In the non-concur branch, isFopPresent can only be true through the concur-model clause,
        // so get() runs only when that model is present.
        if (isConcurTrip) {
            if (isFopPresent() && !isMandatoryFop) {
                paymentInfoMessage = getFormatPaymentMessageText();
            }
        } else {
            if (isFopPresent() && !isMandatoryFop) {
                paymentInfoMessage = expressCheckoutConcurModel.get().getPaymentInfoMessage();
            }
        }

        return paymentInfoMessage;
    }

    @Bindable
    public int getOtherBusinessExpenseToolVisibility() {
        return isConcurTrip ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public int getSapConcurVisibility() {
        return isConcurTrip ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getPaymentInfoMessageVisibility() {
        // Hidden whenever the form of payment is mandatory, even if one is present.
        return shouldShowSapConcur && !isMandatoryFop && isFopPresent() ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getPaymentMessageNonMandatoryVisibility() {
        return (expressCheckoutConcurModel.isPresent() || isNotSyncedWithBusinessTrip()) && !isMandatoryFop ? View.VISIBLE : View.GONE;
    }

    public boolean isFopPresent() {
        // A concur trip relies on the response's concur-FOP flag. Otherwise the concur model must
        // exist and report a form of payment.
        return (isConcurTrip && isConcurFopPresent) ||
                (expressCheckoutConcurModel.isPresent() && expressCheckoutConcurModel.get().isFopPresent());
    }

    public boolean isNotSyncedWithBusinessTrip() {
        // For example, "CORP" gives true, while "SME", "CONCUR" and an empty type give false.
        // validCorporateTravelType is set only by the response constructor, so instances built
        // from ExpressCheckoutModel always return false.
        return validCorporateTravelType && !isConcurTrip && !"SME".equalsIgnoreCase(corporateTravelType);
    }

    public boolean isValidConcurTrip(RetrieveEligibleFormOfPaymentResponse retrieveEligibleFormOfPaymentResponse) {
        // Null-safe. The type must be non-empty and equal to "CONCUR" or "TRIP", ignoring case.
        return retrieveEligibleFormOfPaymentResponse != null
                && !StringUtils2.isEmpty(retrieveEligibleFormOfPaymentResponse.getCorporateTravelType())
                && (retrieveEligibleFormOfPaymentResponse.getCorporateTravelType().equalsIgnoreCase("CONCUR")
                || retrieveEligibleFormOfPaymentResponse.getCorporateTravelType().equalsIgnoreCase("TRIP"));
    }

    public void setMandatoryFop(boolean mandatoryFop) {
        isMandatoryFop = mandatoryFop;
        // Refreshes every bound property, because several visibilities and the payment message
        // depend on this flag.
        notifyChange();
    }

    public OmnitureTrackingBusinessPaymentInfo getOmnitureTrackingConcurPaymentInfo() {
        // The concur model is always absent for instances built from a form-of-payment response.
        return OmnitureTrackingBusinessPaymentInfo.getOmnitureBusinessPaymentInfo(expressCheckoutConcurModel, isMandatoryFop);
    }

    public CheckoutBusinessTripViewModel(@NonNull ExpressCheckoutModel expressCheckoutModel) {
        shouldShowSapConcur = expressCheckoutModel.isExpressCheckoutEligible() || expressCheckoutModel.isReshop();
        expressCheckoutConcurModel = Optional.fromNullable(expressCheckoutModel.getConcurDetails());
        isMandatoryFop = expressCheckoutModel.isMandatoryFop();
    }

    public CheckoutBusinessTripViewModel(Resources resources, @Nullable RetrieveEligibleFormOfPaymentResponse
            retrieveEligibleFormOfPaymentResponse, CheckoutResponseModel checkoutResponse) {
        this.resources = resources;
        // checkoutResponse and its retrieve-cart response must be non-null. The tool code is read
        // even when no eligibility response exists.
        expenseTool = checkoutResponse.getRetrieveCartResponse().getExpenseToolCode();
        // When the response is null, every flag stays false and the card stays absent, so only the
        // expense text and logo vary.
        if (retrieveEligibleFormOfPaymentResponse != null) {
            shouldShowSapConcur = true;
            isMandatoryFop = retrieveEligibleFormOfPaymentResponse.isMandatoryFOP();
            isConcurFopPresent = retrieveEligibleFormOfPaymentResponse.isConcurFOPPresent();
            activeCard = Optional.fromNullable(retrieveEligibleFormOfPaymentResponse.getActiveCard());
            validCorporateTravelType = !StringUtils2.isEmpty(retrieveEligibleFormOfPaymentResponse.getCorporateTravelType());
            corporateTravelType = retrieveEligibleFormOfPaymentResponse.getCorporateTravelType();
            isConcurTrip = isValidConcurTrip(retrieveEligibleFormOfPaymentResponse);
        }
    }
}
