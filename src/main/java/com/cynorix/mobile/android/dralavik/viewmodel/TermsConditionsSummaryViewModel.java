/*
 * Shows the terms-and-conditions and certificate details of one response model. These are read
 * from the first terms entry, which the constructor casts to EdocTermsAndConditions. The
 * showTermsOnly flag switches between two views: a terms-only view with its own title and the
 * terms text, and a details view that keeps the parent's title. The two section visibilities are
 * always opposite. Several parent getters are overridden to read from the certificate information,
 * or to fall back when the parent's value is null or empty.
 */
package com.cynorix.mobile.android.dralavik.viewmodel;

import android.content.Context;
import android.view.View;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.core.domain.booking.request.EdocTermsAndConditions;
import com.cynorix.mobile.android.core.domain.booking.request.EdocTermsAndConditionsDetails;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;

public class TermsConditionsSummaryViewModel extends EdocDetailsViewModel {

    private EdocTermsAndConditionsDetails termsAndConditions;
    private Context context;
    private boolean showTermsOnly;

    public TermsConditionsSummaryViewModel(Context context, DralavikResponseModel dralavikResponseModel, boolean showTermsOnly) {
        super(context, dralavikResponseModel, null, null);
        // Requires a non-empty terms list whose first entry is an EdocTermsAndConditions;
        // otherwise construction throws.
        this.termsAndConditions = ((EdocTermsAndConditions) dralavikResponseModel.getTermsAndConditions().get(0)).getEdocTermsAndConditionsDetails();
        this.context = context;
        this.showTermsOnly = showTermsOnly;
    }

    @Override
    public String getDocumentTitle() {
        return showTermsOnly ? context.getString(R.string.edoc_terms_page_title) : super.getDocumentTitle();
    }

    public String getSummary() {
        return termsAndConditions.getCertificateInformation().getCertificateSummary();
    }

    public int getSummaryVisibility() {
        return StringUtils.isNullOrEmpty(getSummary()) ? View.GONE : View.VISIBLE;
    }

    public String getSpecificInstructions() {
        return termsAndConditions.getCertificateInformation().getSpecificInstructions();
    }

    public int getSpecificInstructionsVisibility() {
        return StringUtils.isNullOrEmpty(getSpecificInstructions()) ? View.GONE : View.VISIBLE;
    }

    public String getRedemptionNotes() {
        return termsAndConditions.getRedemptionInstructions();
    }

    public int getDetailsSectionVisibility() {
        return showTermsOnly ? View.GONE : View.VISIBLE;
    }

    public int getTermsVisibility() {
        return showTermsOnly ? View.VISIBLE : View.GONE;
    }

    public String getTerms() {
        return termsAndConditions.getTermsAndConditions();
    }

    @Override
    public String getReferenceCode() {
        return termsAndConditions.getCertificateInformation().getReferenceCode();
    }

    @Override
    public String getBookingClass() {
        // Uses the certificate's valid-on text only when the parent returns null or an empty
        // string.
        return StringUtils.isNullOrEmpty(super.getBookingClass()) ? termsAndConditions.getCertificateInformation().getValidOn() : super.getBookingClass();
    }

    @Override
    public String getRedemptionCode() {
        // When the parent has no redemption code, a fixed no-history string resource is shown
        // instead.
        return StringUtils.isNullOrEmpty(super.getRedemptionCode()) ? context.getString(R.string.dralavik_detail_no_history) : super.getRedemptionCode();
    }
}
