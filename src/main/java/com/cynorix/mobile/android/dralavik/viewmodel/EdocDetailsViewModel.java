/*
 * Drives the detail row for one document. It picks a layout by document kind, builds the residual,
 * amount, document-number and name strings, and returns a visibility flag for each section.
 * Passenger lines come from matching the optional passenger list against the document's passenger
 * reference id, searched afresh on every call. Two expand flags, set from outside, switch the
 * description between heading and full text, and selecting the row hands the document to the
 * optional details listener.
 */
package com.cynorix.mobile.android.dralavik.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import currency.CurrencyFormatter;
import app.dralavik.DralavikDetailsListener;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.NameModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PassengersModel;
import com.cynorix.mobile.android.core.domain.booking.request.EDocumentResidualDetail;
import com.cynorix.mobile.android.dralavik.DralavikUtils;
import com.cynorix.mobile.android.mirivik.MiriVikResIds;
import com.cynorix.mobile.android.core.domain.booking.request.EdocPersonName;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import com.cynorix.mobile.services.util.ServicesConstants;

import java.util.List;

public class EdocDetailsViewModel extends EdocSummaryViewModel {
    /**
     * formatDate parses the incoming date text with this pattern, and EDOC_FORMAT below is the
     * pattern it is rendered in.
     */
    private static final String TODAY_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String EDOC_FORMAT = "MM/dd/yyyy";
    /**
     * Fixed at construction from the document type code; it gates the passenger,
     * residual-passenger and document sections.
     */
    private final boolean isPassengerDocument;
    private final DralavikResponseModel document2;
    private final DralavikDetailsListener launcher;
    /**
     * Only descriptionText reads these; while either flag is true it shows the full description
     * instead of the heading.
     */
    private boolean showTermsExpanded = false;
    private boolean showDetailsExpanded = false;
    private final List<PassengersModel> passengers2;
    private String cacheKey2;

    public EdocDetailsViewModel(@NonNull DralavikResponseModel dralavik, @NonNull Context context, @Nullable DralavikDetailsListener detailsListener,
                                @Nullable List<PassengersModel> passengers, @NonNull ServicesConstants servicesConstants) {
        super(dralavik, context, servicesConstants);
        document2 = dralavik;
        launcher = detailsListener;
        passengers2 = passengers;
        cacheKey2 = dralavik.getCacheKey();
        isPassengerDocument = DralavikUtils.isEdocType(dralavik.getDocumentTypeCode());
    }

    /**
     * A passenger without travel info never matches; otherwise its passenger reference id is
     * compared with the document's.
     */
    private boolean matchesPassenger(PassengersModel model) {
        return model.getTravelInfo() != null &&
                (model.getTravelInfo().getPassengerReferenceId() == document2.getPassengerReferenceId());
    }

    /**
     * Returns absent when no passenger list was given; the result is not cached, so each caller
     * repeats the search.
     */
    private Optional<PassengersModel> findMatchingPassenger() {
        Optional<PassengersModel> optional = Optional.absent();
        if(passengers2 != null) {
           optional = CollectionUtils2.findOptional(model->matchesPassenger(model), passengers2);
        }
        return optional;
    }


    @Override
    public int layoutResId() {
        // Checked first, so a special type gets the gift card layout even if isEdocType would also
        // hold; documents that are neither get the no-passenger layout.
        if (isSpecialDocumentType) {
            return ResourceIds2.gift_card_summary_edoc_view;
        }
        if (isEdocType()) {
            return ResourceIds2.edoc_details_view;
        }
        return ResourceIds2.edoc_details_view_no_passenger;
    }

    public String getDocumentTypeCode() {
        return document2.getDocumentTypeCode();
    }

    public boolean isECert() {
        return DralavikUtils.isEntOrHrd(document2.getDocumentTypeCode());
    }

    public boolean isECoupon() {
        return document2.getUnusedEdoc();
    }

    public boolean isECredit() {
        return document2.isEcredit();
    }

    public String getResidualText(Context context) {
        // Without a residual detail the text is empty; with one, its document info and name info
        // are assumed present.
        if (document2.getResidualDetail() == null) {
            return "";
        }
        EDocumentResidualDetail residualDetail = document2.getResidualDetail();
        EdocPersonName nameDetail = residualDetail.getDocumentInfo().getNameInfo();
        return context.getString(StringResources.edoc_residual_name_expiration_format,
                nameDetail.getFirstName(),
                nameDetail.getLastName(),
                residualDetail.getDocumentInfo().getDocumentExpirationDate());
    }

    public String getFormattedAmount() {
        // Formats the inherited amount in the inherited currency, unlike getAmountText, which
        // takes its amount from the document.
        return CurrencyFormatter.formatAmount(alphabeticCurrency, amount);
    }

    public int residualVisibility() {
        // Both conditions are required, so a residual on a non-special document stays hidden here;
        // residualPassengerVisibility covers passenger documents.
        return (document2.getResidualDetail() != null && isSpecialDocumentType) ? View.VISIBLE : View.GONE;
    }

    public boolean isGiftCert() {
        return DralavikUtils.isGiftCard(document2.getDocumentTypeCode());
    }

    public int documentInfoVisibility() {
        return document2.getDocumentInfo() != null ? View.VISIBLE : View.GONE;
    }

    @Override
    public String descriptionText() {
        // Special types ignore the expand flags and show the gift card title, or the heading when
        // that title is blank. Other documents show the full description while either section is
        // expanded, so terms expanded with details collapsed still gives the full text.
        if (isSpecialDocumentType) {
            return StringUtils2.isBlank(document2.getGiftCardTitle()) ?
                    documentHeading() : document2.getGiftCardTitle();
        }
        return (showDetailsExpanded || showTermsExpanded) ?
                document2.getDocumentDescriptionText() : documentHeading();
    }

    public void setShowTermsExpanded(boolean expanded) {
        showTermsExpanded = expanded;
    }

    public void setShowDetailsExpanded(boolean expanded) {
        showDetailsExpanded = expanded;
    }

    public List<String> getMessages() {
        return document2.getMessages();
    }

    public String getDocumentNumberText(Context context) {
        if (document2.getResidualDetail() != null) {
            // The number format depends on the special type, but the number always comes from the
            // residual detail, and no residual gives empty text.
            return context.getString(isSpecialDocumentType ? StringResources.gift_card_number_format : StringResources.edoc_document_number_format,
                    document2.getResidualDetail().getDocumentInfo().getDocumentNumber());
        }
        return "";
    }

    public int residualPassengerVisibility() {
        return (document2.getResidualDetail() != null && isPassengerDocument) ? View.VISIBLE : View.GONE;
    }

    public String getTicketDesignatorCode() {
        return document2.getTicketDesignatorCode();
    }

    public String getAmountText(Context context) {
        // Read this as unused ? total : (residual ? residual amount : 0). An unused document takes
        // the currency-equivalent total, otherwise the residual amount is used, and with neither
        // the text shows a formatted zero.
        double documentAmount = document2.getUnusedEdoc() ?
                document2.getDocumentTotalAmount().getCurrencyEquivalentPriceAmount().getCurrencyAmount() :
                document2.getResidualDetail() != null ? document2.getResidualDetail().getAmount() : 0;
        return context.getString(StringResources.edoc_amount_format, CurrencyFormatter.formatAmount(alphabeticCurrency, documentAmount));
    }
    public String getPersonNameText(@NonNull Context context) {
        // Empty when the document info is missing; otherwise its name info is assumed present.
        return  (document2.getDocumentInfo() != null) ? context.getString(MiriVikResIds.person_name_format,
                document2.getDocumentInfo().getNameInfo().getFirstName(),
                document2.getDocumentInfo().getNameInfo().getLastName()) : "";
    }

    public String getPassengerNameText(@NonNull Context context) {
        // No matching passenger gives empty text. A match without a name falls back to the
        // reference-id format, and otherwise first and last name are used.
        Optional<PassengersModel> foundPassenger = findMatchingPassenger();
        if(foundPassenger.isPresent()) {
            PassengersModel foundModel = foundPassenger.get();
            NameModel name = foundModel.getBasicInfo().getName();
            if(name.hasNoName()) {
                return context.getString(StringResources.edoc_passenger_reference_format, foundModel.getTravelInfo().getPassengerReferenceId());
            }
            return context.getString(StringResources.edoc_passenger_name_format, name.getFirstName(), name.getLastName());
        }
        return "";
    }

    @Override
    protected String formatDate(String expirationText, Context context) {
        // Parses the text with the year-month-day time pattern, then renders it in the
        // month/day/year pattern for the given context.
        return DateFormatter.formatDatePatternForContext(
                DateFormatter.parseDateWithPattern(expirationText, TODAY_FORMAT), EDOC_FORMAT, context);
    }

    public int passengerVisibility() {
        // Runs a fresh passenger search; the section is visible only for passenger documents that
        // have a matching passenger.
        return (findMatchingPassenger().isPresent() && isPassengerDocument) ? View.VISIBLE : View.GONE;
    }

    public boolean isCompanionCert() {
        return DralavikUtils.isAccount(document2.getDocumentTypeCode());
    }

    @Override
    public void notifySelectListener() {
        // Without a listener, selecting the row does nothing.
        if(launcher != null) {
            launcher.launchViewDetails(document2);
        }
    }

    @Override
    public int dataBindingVariable() {
        return 40;
    }

    @Bindable
    public int documentVisibility() {
        // Needs document info, plus either a passenger document or a special type.
        return (document2.getDocumentInfo() != null) && (isPassengerDocument || isSpecialDocumentType) ? View.VISIBLE : View.GONE;
    }
}
