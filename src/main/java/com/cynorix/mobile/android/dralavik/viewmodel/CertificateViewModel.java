/*
 * Exposes one document's certificate details to data-bound views. Everything is read from the
 * first terms-and-conditions entry's details and their certificate information, both captured in
 * the constructor. The showAsCertificate flag fixes where the heading comes from and which of the
 * certificate or non-certificate sections shows. The inherited isSpecialDocumentType flag hides
 * the summary, shows the details block and changes the empty-cabin text. Text getters fall back to
 * the inherited emptyText or a base value when a field is empty.
 */
package com.cynorix.mobile.android.dralavik.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.core.domain.booking.request.EdocTermsAndConditionsDetails;
import com.cynorix.mobile.android.core.domain.booking.request.EdocTermsCertificateInformation;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;

public class CertificateViewModel extends EdocViewModel {
    private final EdocTermsCertificateInformation certificateInfo;
    private final EdocTermsAndConditionsDetails termsDetails;
    private final Context context2;
    private final boolean certificateMode;

    public CertificateViewModel(@NonNull Context context, @NonNull DralavikResponseModel dralavik, boolean showAsCertificate) {
        super(context, dralavik, null, null, null);
        // Only the first terms-and-conditions entry is read, so the response must hold at least
        // one, and later entries are ignored.
        termsDetails = dralavik.getTermsAndConditions().get(0).getEdocTermsAndConditionsDetails();
        certificateInfo = termsDetails.getCertificateInformation();
        context2 = context;
        certificateMode = showAsCertificate;
    }

    public String specificInstructions() {
        return certificateInfo.getSpecificInstructions();
    }

    @Override
    public String documentHeading() {
        // Certificate mode shows the fixed certificate heading string; otherwise the certificate
        // name from the header information is used.
        return certificateMode ? context2.getString(StringResources.edoc_certificate_heading) :
                termsDetails.getHeaderInformation().getCertificateName();
    }

    public int specificInstructionsVisibility() {
        return StringUtils2.isEmpty(specificInstructions()) ? View.GONE : View.VISIBLE;
    }

    public String certificateSummary2() {
        return certificateInfo.getCertificateSummary();
    }

    public int summaryVisibility() {
        // Hidden when there is no summary text, and also for special document types even if a
        // summary exists.
        return (StringUtils2.isEmpty(certificateSummary2()) || isSpecialDocumentType) ? View.GONE : View.VISIBLE;
    }

    public String termsAndConditions() {
        return termsDetails.getTermsAndConditions();
    }

    public int certificateVisibility() {
        return certificateMode ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public String validOn() {
        String val = certificateInfo.getValidOn();
        return StringUtils2.isEmpty(val) ? emptyText : val;
    }

    @Override
    public String expirationDateText() {
        String expiration = certificateInfo.getMustRedeemBy();
        return StringUtils2.isEmpty(expiration) ? emptyText : expiration;
    }

    public int detailsVisibility() {
        // This has the opposite sense to summaryVisibility for special types: they get the details
        // block instead of the summary.
        return isSpecialDocumentType ? View.VISIBLE : View.GONE;
    }

    @Override
    public String documentIdentifier() {
        return certificateInfo.getReferenceCode();
    }

    @Override
    public String classOfServiceText() {
        String classOfService = certificateInfo.getBookingClass();
        // An empty booking class falls back to the base class's text, not to emptyText.
        return StringUtils2.isEmpty(classOfService) ? super.classOfServiceText() : classOfService;
    }

    public int nonCertificateVisibility() {
        return certificateMode ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public String cabinOfService() {
        String cabinValue = certificateInfo.getCabinOfService();
        // There are three cases: a special type with an empty cabin gives emptyText, any other
        // empty cabin gives an empty string, and a non-empty cabin is returned as is.
        return isSpecialDocumentType && StringUtils2.isEmpty(cabinValue) ? emptyText : (StringUtils2.isEmpty(cabinValue) ? "" : cabinValue);
    }

    public String redemptionInstructions() {
        return termsDetails.getRedemptionInstructions();
    }
}
