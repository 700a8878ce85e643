/*
 * Turns one DralavikResponseModel into text, visibility flags and labels for a data-bound
 * e-document screen. Most branches are chosen from the document type code through DralavikUtils:
 * gift cards are the special type, and e-doc, ECR, GIF, ENT or HRD codes pick other strings.
 * Values missing from the model fall back to emptyText. Passengers are tied to the document by
 * searching their applied documents for the same document number. That search runs during
 * construction and again whenever shared e-credit status is checked. Click methods forward to
 * listeners set beforehand and ignore the click when none is set.
 */
package com.cynorix.mobile.android.dralavik.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.AmountUtils;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.NameModel;
import com.cynorix.mobile.android.dralavik.DralavikUtils;
import com.cynorix.mobile.android.mirivik.MiriVikResIds;
import com.cynorix.mobile.android.core.domain.booking.request.EdocPersonName;
import com.cynorix.mobile.android.core.domain.booking.request.EdocTermsAndConditions;
import com.cynorix.mobile.android.core.domain.booking.request.EdocTermsAndConditionsDetails;
import com.cynorix.mobile.android.core.domain.booking.request.EdocTermsCertificateInformation;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikCurrencyEquivalentPriceAmount;
import com.cynorix.mobile.services.bean.dralavik.DralavikPassengerModel;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;

import java.util.ArrayList;
import java.util.List;

import currency.CurrencyFormatter;
import edocsview.DralavikMainView;

/**
 * View model for one e-document screen. During construction it writes into the given
 * DralavikResponseModel (the passenger reference and the transfer list), so any other holder of that
 * instance sees those values.
 */
public class EdocViewModel extends BaseObservable {

    private final DralavikResponseModel document;
    private final String documentGroupId;
    private final List<DralavikPassengerModel> passengers;
    /**
     * Fixed from the type code at construction. Many getters test it first, so gift cards always
     * take their own branch.
     */
    protected final boolean isSpecialDocumentType;

    /**
     * May be null; updateTitle then does nothing.
     */
    private final DralavikMainView callbacks;

    /**
     * Fallback text for any missing value, resolved once from the undefined string resource.
     */
    protected final String emptyText;
    private View.OnClickListener onEcreditClickListener;
    private View.OnClickListener onDetailsClickListener;
    private View.OnClickListener onPrimaryClickListener;
    private View.OnClickListener onCardClickListener;
    private final Context context;
    /**
     * Only documentTypeName compares against this code, using case-sensitive equals. Any other
     * code, including one that differs only in letter case, is labelled as an e-code.
     */
    private final String documentTypeAcc = "ACC";


    public EdocViewModel(@NonNull Context context, @NonNull DralavikResponseModel document, @Nullable String documentGroupId,
                         List<DralavikPassengerModel> passengers, DralavikMainView callbacks) {
        this.document = document;
        // Must be assigned before updateTitle runs, because updateTitle reads it. Gift cards are the
        // special document type.
        this.isSpecialDocumentType = DralavikUtils.isGiftCard(document.getDocumentTypeCode());
        this.documentGroupId = documentGroupId;

        this.context = context;
        this.passengers = passengers;
        this.callbacks = callbacks;

        emptyText = context.getString(StringResources.undefined);

        initPassengerReference();

        updateTitle();
    }

    private void updateTitle() {
        if (isSpecialDocumentType && callbacks != null) {
            callbacks.updateActionBarTitle(context.getString(StringResources.invoiceTitle));
        }
    }

    // Takes the passenger reference from the matching passenger when the document has none.
    private void initPassengerReference() {
        Optional<DralavikPassengerModel> optional = findSelectedPassenger();

        // A reference id of 0 counts as missing, and an id already set is never overwritten.
        // findSelectedPassenger runs first either way, so its transfer-list copy still happens
        // when the id is already present.
        if (document.getPassengerReferenceId() == 0 && optional.isPresent()) {
            document.setPassengerReferenceId(optional.get().getPassengerModel().getTravelInfo().getPassengerReferenceId());
        }
    }

    private void applyTransferList(Optional<DralavikResponseModel> model) {
        // Copies only when this document's list is null or empty and a matching applied document
        // exists. Once the list is filled, later passenger searches leave it alone.
        if ((document.getTransferList() == null || document.getTransferList().isEmpty()) && model.isPresent()) {
            document.setTransferList(model.get().getTransferList());
        }
    }

    private String documentTypeTitle() {
        // GIF codes get the purchase-date label; every other code that reaches here gets the
        // gift-code expiration label.
        return context.getString(DralavikUtils.isGif(document.getDocumentTypeCode()) ? StringResources.gift_cert_purchase_date : StringResources.gift_code_expiration);
    }

    private String certificateSummary() {
        Optional<EdocTermsCertificateInformation> info = certificateInfo();
        return info.isPresent() ? info.get().getCertificateSummary() : emptyText;
    }

    public DralavikResponseModel getDocument() {
        return document;
    }

    private String referenceCodeText() {
        Optional<EdocTermsCertificateInformation> info = certificateInfo();
        return info.isPresent() ? info.get().getReferenceCode() : emptyText;
    }

    private String mustRedeemBy() {
        Optional<EdocTermsCertificateInformation> info = certificateInfo();
        return info.isPresent() ? info.get().getMustRedeemBy() : emptyText;
    }

    public String documentNumberLabel() {
        return context.getString(StringResources.documentNumberLabel, document.getDocumentNumber());
    }

    private boolean hasCartId() {
        return Optional.fromNullable(document.getCartId()).isPresent();
    }

    @Bindable
    public String issueDateText() {
        return formatDate(document.getIssueLocalDate(), context);
    }

    public String certificateNumber() {
        Optional<EdocTermsCertificateInformation> information = certificateInfo();
        // Unlike the other certificate getters, this falls back to the document's own number
        // rather than emptyText.
        return information.isPresent() ? information.get().getCertificateNumber() : document.getDocumentNumber();
    }

    /**
     * Special types are always view-only, because isNotUsable includes them.
     */
    private boolean isViewOnly() {
        return isNotUsable() || isStatusInactive();
    }

    private boolean isDisplayRestricted() {
        return isEdocType() || isSpecialDocumentType;
    }

    private boolean hasPayableAmount(double amount) {
        return isNotUsable() && AmountUtils.isPayable(amount);
    }

    public String documentHeading() {
        // Uses documentTypeTitle only when document info exists and the code is ECR. In every
        // other case documentTypeLabel picks the heading.
        return hasDocumentInfo() && DralavikUtils
                .isEcr(document.getDocumentTypeCode())
                ? documentTypeTitle()
                : documentTypeLabel();
    }

    @Bindable
    public String documentNumber() {
        return document.getDocumentNumber();
    }

    @Bindable
    public String expirationDateText() {
        // Gift cards show the must-redeem-by text exactly as stored in the certificate
        // information, without passing it through formatDate.
        return isSpecialDocumentType ? mustRedeemBy() : formatDate(document.getExpirationDate(), context);
    }

    public String actionLabel() {
        if (isSpecialDocumentType) {
            return context.getString(StringResources.purchasePayNow);
        }

        return context.getString(isEdocType() ? StringResources.viewReceipt : StringResources.viewDocument);
    }

    private boolean hasBookingReference() {
        return Optional.fromNullable(documentGroupId).isPresent();
    }

    public int referenceVisibility() {
        // && binds tighter than ||, so this is visible when a booking reference exists, or when a
        // cart id exists and the document is an e-doc or a gift card.
        return hasBookingReference() || hasCartId() && isDisplayRestricted() ? View.VISIBLE : View.GONE;
    }

    public int ecreditVisibility() {
        return isSharedEcredit() ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public String classOfServiceText() {
        // Only the first terms-and-conditions entry is read. A missing entry or an empty
        // description falls back to emptyText.
        final Optional<EdocTermsAndConditions> conditions = CollectionUtils.firstOptional(document.getTermsAndConditions());

        final String classOfService = conditions.isPresent()
                ? conditions.get().getClassOfServiceDescription()
                : "";

        return StringUtils.isEmpty(classOfService) ? emptyText : classOfService;
    }

    @Bindable
    public int specialVisibility() {
        return isSpecialDocumentType ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public int specialTitleVisibility() {
        return isSpecialDocumentType ? View.GONE : View.VISIBLE;
    }

    public String issueStatusText() {
        return isEdocType() ? formatAmount(document) : "";
    }

    @Bindable
    public String statusText() {
        // The checks run in the order voided, expired, gift card, so a voided gift card shows the
        // void status. A document matching none of them gets empty text.
        return DralavikUtils.isVoidedDocument(document) ? context.getString(StringResources.voidStatus) : DralavikUtils.isExpiredDocument(document) ? context.getString(StringResources.expiredStatus) : DralavikUtils.isGiftCard(document.getDocumentTypeCode()) ? context.getString(StringResources.paidInvoice) : "";
    }

    @Bindable
    public String redemptionCodeText() {
        final String redemptionCode = document.getRedemptionCode();
        return StringUtils.isEmpty(redemptionCode) ? emptyText : redemptionCode;
    }

    public String documentTypeName() {
        // The type code must be non-null here, since equals is called on it.
        return context.getString(document.getDocumentTypeCode().equals(documentTypeAcc) ? StringResources.E_CREDIT : StringResources.E_CODE);
    }

    @Bindable
    public String documentIdentifier() {
        if (isSpecialDocumentType) {
            return referenceCodeText();
        }
        return document.isTicketDesignator() ? document.getTicketDesignatorCode() : document.getDocumentTypeCode();
    }

    public int transferVisibility() {
        return isEdocType() ? View.VISIBLE : View.GONE;
    }

    public int cartVisibility() {
        return isEdocType() ? View.VISIBLE : View.GONE;
    }

    // Shows the document status instead of the amount when the document can no longer be used.
    protected String formatAmount(@NonNull DralavikResponseModel document) {
        // Both the total amount and its currency-equivalent price are dereferenced directly, so
        // both must be present.
        final DralavikCurrencyEquivalentPriceAmount amountPrice = document.getDocumentTotalAmount().getCurrencyEquivalentPriceAmount();
        final double amount = amountPrice.getCurrencyAmount();

        // The amount is shown when the status is null, or when the document is neither unusable
        // nor inactive. A payable amount on an unusable document still shows the status, because
        // isViewOnly is then true too. For example, an active, usable document with an empty
        // currency code, alphabetic code USD and amount 25 is formatted as USD with 25.
        if (document.getDocumentStatus() == null || (!hasPayableAmount(amount) && !isViewOnly())) {
            final String currency = StringUtils.isEmpty(amountPrice.getCurrencyCode()) ? document.getAlphabeticCurrencyCode() : amountPrice.getCurrencyCode();
            return CurrencyFormatter.format(currency, amount);
        } else return document.getDocumentStatus();
    }

    protected boolean isStatusInactive() {
        return DralavikUtils.isInactiveStatus(document.getDocumentStatus());
    }

    protected boolean isNotUsable() {
        // Gift cards always count as unusable, whatever their status says.
        return DralavikUtils.isUnusableStatus(document.getDocumentStatus()) || isSpecialDocumentType;
    }

    public boolean isEdocType() {
        return DralavikUtils.isEdocType(document.getDocumentTypeCode());
    }

    public boolean isSharedEcredit() {
        // Requires an e-credit that is not a gift card, more than one passenger, and a passenger
        // holding this document in its applied list. The last check reruns the passenger search
        // along with its transfer-list side effect.
        return document.isEcredit() && !DralavikUtils.isGiftCard(document.getDocumentTypeCode()) && getPassengerList().size() > 1 && findSelectedPassenger().isPresent();
    }

    private List<String> getPassengerList() {
        // Every passenger must carry secure-flight name data, since each one is read while
        // isSharedEcredit counts them.
        final List<String> names = new ArrayList<>();
        CollectionUtils.forEachInList(model -> addPassengerName(names, model), passengers);

        return names;
    }

    private String customerName() {
        final Optional<EdocTermsAndConditionsDetails> details = termsDetails();
        // Customer information must exist whenever the details do, since it is read without a
        // check.
        return details.isPresent() ? details.get().getCustomerInformation().getCustomerName() : emptyText;
    }

    private Optional<EdocTermsCertificateInformation> certificateInfo() {
        final Optional<EdocTermsAndConditionsDetails> details = termsDetails();
        // Absent when there is no first terms entry, no details, or no certificate information, so
        // callers fall back to emptyText.
        return details.isPresent() ? Optional.fromNullable(details.get().getCertificateInformation()) : Optional.absent();
    }

    private Optional<EdocTermsAndConditionsDetails> termsDetails() {
        final Optional<EdocTermsAndConditions> conditions = CollectionUtils.firstOptional(document.getTermsAndConditions());
        return conditions.isPresent() ? Optional.fromNullable(conditions.get().getEdocTermsAndConditionsDetails()) : Optional.absent();
    }

    private void addPassengerName(List<String> names, DralavikPassengerModel passengerModel) {
        final NameModel name = passengerModel.getPassengerModel().getSecureFlightPassengerData().getName();
        names.add(context.getString(MiriVikResIds.twoStringFormat, name.getFirstName(), name.getLastName()));
    }

    public boolean hasDocumentInfo() {
        return document.getDocumentInfo() != null;
    }

    protected String formatDate(String date, Context context) {
        // Reformats from yyyy-MM-dd to MM/dd/yyyy for the given context. Empty input gives
        // emptyText.
        return !StringUtils.isEmpty(date) ? DateFormatter.reformatDateForContext(date, "yyyy-MM-dd", "MM/dd/yyyy", context) : emptyText;
    }

    @Bindable
    public String ownerName() {
        return customerName();
    }

    @Bindable
    public String historyText() {
        final String historyText = document.getDocumentHistory();
        return StringUtils.isEmpty(historyText) ? "" : historyText;
    }

    @Bindable
    public String descriptionText() {
        return document.getDocumentDescriptionText();
    }

    @Bindable
    public String longDescriptionText() {
        return isSpecialDocumentType ? certificateSummary() : document.getDocumentLongDescription();
    }

    public String primaryButtonText() {
        if (isSpecialDocumentType) {
            return context.getString(StringResources.payNow);
        }

        return isEdocType() ? context.getString(StringResources.save) : context.getString(StringResources.redeem);
    }


    private String documentTypeLabel() {
        // The checks run in a fixed order: ENT or HRD, then GIF, then gift card, then the e-code
        // expiration default. The first match wins.
        if (DralavikUtils.isEntOrHrd(document.getDocumentTypeCode())) {
            return context.getString(StringResources.giftCardPurchaseDate);
        }

        if (DralavikUtils.isGif(document.getDocumentTypeCode())) {
            return context.getString(StringResources.gift_cert_purchase_date);
        }

        if (isSpecialDocumentType) {
            return context.getString(StringResources.invoiceNumber);
        }

        return context.getString(StringResources.ecodeExpiration);
    }

    @Bindable
    public String displayName() {
        // Priority is the shared e-credit passenger name, then the gift-card customer name, then
        // the document's person name, else emptyText.
        if (isSharedEcredit()) {
            return passengerLabel();
        }

        if (isSpecialDocumentType) {
            return customerName();
        }

        if (document.getPersonName() != null) {
            return personNameText();
        }

        return emptyText;
    }

    public String personNameText() {
        // Only e-doc types format a name, and the person name is read without a null check, so it
        // must be present for those types.
        if (isEdocType()) {
            final EdocPersonName personName = document.getPersonName();
            return context.getString(MiriVikResIds.twoStringFormat, personName.getFirstName(), personName.getLastName());
        }

        return emptyText;
    }

    private String passengerLabel() {
        final Optional<DralavikPassengerModel> passengerModels = findSelectedPassenger();
        // Calling get is sound only after isSharedEcredit has confirmed that a passenger is found,
        // which displayName ensures before calling this.
        final NameModel name = passengerModels.get().getPassengerModel().getBasicInfo().getName();
        // Unnamed passengers get the anonymous label with the document's reference id, which
        // initPassengerReference may have filled from this same passenger.
        return name.hasNoName() ? context.getString(MiriVikResIds.label_anonymous_passenger, document.getPassengerReferenceId()) :
                context.getString(MiriVikResIds.twoStringFormat, name.getFirstName(), name.getLastName());
    }

    public void setOnEcreditClickListener(View.OnClickListener onEcreditClickListener) {
        this.onEcreditClickListener = onEcreditClickListener;
    }

    public void onEcreditClick(@NonNull View view) {
        // Even with a listener set, the click is dropped unless the document is a shared e-credit.
        if (onEcreditClickListener != null && isSharedEcredit()) {
            onEcreditClickListener.onClick(view);
        }
    }

    public String ecreditLabel() {
        return context.getString(isSharedEcredit() ? StringResources.passenger_ecredit : StringResources.ecredit_holder);
    }

    public Optional<DralavikPassengerModel> findSelectedPassenger() {
        // Matches a passenger whose applied documents include this document number. The predicate
        // may also copy a transfer list while the search runs.
        return CollectionUtils.findOptional(this::appliesToDocument, passengers);
    }

    // Also copies the transfer list from the matching applied document when this one has none.
    private boolean appliesToDocument(DralavikPassengerModel passengerModel) {
        Optional<DralavikResponseModel> dralavikResponseModel = CollectionUtils.findOptional(this::matchesDocument, passengerModel.getAppliedDralavik());
        applyTransferList(dralavikResponseModel);
        return dralavikResponseModel.isPresent();
    }

    private boolean matchesDocument(DralavikResponseModel edoc) {
        // equals is called on the applied document's number, so every applied document needs a
        // non-null number.
        return edoc.getDocumentNumber().equals(document.getDocumentNumber());
    }

    public void setOnDetailsClickListener(View.OnClickListener onDetailsClickListener) {
        this.onDetailsClickListener = onDetailsClickListener;
    }

    public void onDetailsClick(@NonNull View view) {
        if (onDetailsClickListener != null) {
            onDetailsClickListener.onClick(view);
        }
    }

    public String detailsLabel() {
        return context.getString(isEdocType() ? StringResources.details : StringResources.documentNumber);
    }

    public void setOnPrimaryClickListener(View.OnClickListener onPrimaryClickListener) {
        this.onPrimaryClickListener = onPrimaryClickListener;
    }

    public void onPrimaryClick(@NonNull View view) {
        if (onPrimaryClickListener != null) {
            onPrimaryClickListener.onClick(view);
        }
    }

    public void setOnCardClickListener(View.OnClickListener onCardClickListener) {
        this.onCardClickListener = onCardClickListener;
    }

    public void onCardClick(@NonNull View view) {
        if (onCardClickListener != null) {
            onCardClickListener.onClick(view);
        }
    }

}
