/*
 * Holds the display state for one e-credit or certificate row and the rules that decide how that
 * row looks. The constructor reads a DralavikResponseModel once and copies or derives every field,
 * so later changes to that model do not reach the row. Bindable getters feed data binding.
 * Checkbox and view-details clicks are handed to listeners set after construction. Two nested
 * comparators sort rows by status or by expiration date.
 */
package com.cynorix.mobile.android.dralavik.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.databinding.Bindable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.util.DeltaAndroidDateTimeUtils;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewModel;
import com.cynorix.mobile.android.dralavik.DralavikUtils;
import com.cynorix.mobile.services.util.ServicesConstants;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikCurrencyEquivalentPriceAmount;
import currency.CurrencyFormatter;
import com.cynorix.mobile.android.dralavik.listener.edocitem.EdocItemCheckboxClickListener;
import com.cynorix.mobile.android.dralavik.listener.edocitem.EdocItemViewDetailsClickListener;
import com.cynorix.mobile.android.core.domain.booking.request.EdocPersonName;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;

import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Container for an ecredit item in the ecredits and certificates view.  Contains properties for display in the view, comparisons for sorting, and setters and getters as needed for logic.
 */
public abstract class DralavikItemViewModel extends EdocDetailsViewModel implements ViewModel {

    /**
     * Both click listeners stay null until their setters run, and clicks before that are ignored.
     */
    private EdocItemCheckboxClickListener edocItemCheckboxClickListener;
    private EdocItemViewDetailsClickListener edocItemViewDetailsClickListener;
    /**
     * Not read from the response; it starts false and changes only through setSelected.
     */
    private boolean isSelected;
    private String expirationDate;
    /**
     * Parsed copy of the raw expiration string, kept so EdocItemExpirationDateComparator can order
     * rows without reparsing.
     */
    private Date expirationDateObject;
    private String rawStatus;
    private String amountStatus;
    /**
     * Protected so subclasses can read the amount and codes directly.
     */
    protected double currencyAmount;
    protected String currencyCode;
    protected String alphabeticCurrencyCode;
    private boolean isSelectable;
    private boolean redeemable;
    private String rawExpirationDate;
    private EdocPersonName personName;
    private String documentSubTypeCode;
    private String loyaltyMemberId;
    private String firstAdvisoryMessage;
    private String secondAdvisoryMessage;
    private String longDescription;
    private String cacheKey;

    /**
     * The superclass must be built before formatDate, used by createFormattedExpirationDate, can
     * run, since that method is not declared here. Each later field is derived from the response
     * model itself, not from other fields, so the assignment order does not matter.
     */
    DralavikItemViewModel(DralavikResponseModel dralavikResponseModel, Context context) {
        super(dralavikResponseModel, context, null, null, ServicesConstants.getInstance());
        this.expirationDate = createFormattedExpirationDate(dralavikResponseModel.getExpirationDate(), context);
        // The raw string is read with the pattern yyyy-MM-dd HH:mm:ss, for example 2024-05-01
        // 00:00:00.
        expirationDateObject = DeltaAndroidDateTimeUtils.getDateFromFormattedDate(dralavikResponseModel.getExpirationDate
                (), "yyyy-MM-dd HH:mm:ss");
        this.rawStatus = dralavikResponseModel.getDocumentStatus();
        this.amountStatus = createAmountStatus(dralavikResponseModel);
        this.currencyAmount = dralavikResponseModel.getDocumentTotalAmount().getCurrencyEquivalentPriceAmount()
                .getCurrencyAmount();
        this.currencyCode = dralavikResponseModel.getDocumentTotalAmount().getCurrencyEquivalentPriceAmount()
                .getCurrencyCode();
        // If the response has no alphabetic code, the numeric-style currency code is reused. For
        // example, an empty alphabetic code and a currency code of USD give USD.
        this.alphabeticCurrencyCode = StringUtils.isNullOrEmpty(dralavikResponseModel.getAlphabeticCurrencyCode()) ?
                currencyCode : dralavikResponseModel.getAlphabeticCurrencyCode();
        this.isSelectable = dralavikResponseModel.getSelectable();
        this.redeemable = dralavikResponseModel.getRedeemable();
        this.rawExpirationDate = dralavikResponseModel.getExpirationDate();
        this.personName = dralavikResponseModel.getPersonName();
        this.documentSubTypeCode = dralavikResponseModel.getDocumentSubTypeCode();
        this.loyaltyMemberId = dralavikResponseModel.getLoyaltyMemberId();
        // Each message is pulled from the same list and falls back to an empty string, so the
        // visibility getters below can hide the missing lines.
        this.firstAdvisoryMessage = getFirstAdvisoryMessage(dralavikResponseModel.getAdvisoryMessages());
        this.secondAdvisoryMessage = getSecondAdvisoryMessage(dralavikResponseModel.getAdvisoryMessages());
        this.longDescription = dralavikResponseModel.getDocumentLongDescription();
        this.cacheKey = dralavikResponseModel.getCacheKey();
    }


    @Bindable
    public String getExpirationDate() {
        return expirationDate;
    }

    @Bindable
    public boolean isSelected() {
        return isSelected;
    }

    @Bindable
    public String getAmountStatus() {
        return amountStatus;
    }

    @Bindable
    public double getCurrencyAmount() {
        return currencyAmount;
    }

    @Bindable
    public String getCurrencyCode() {
        return currencyCode;
    }

    @Bindable
    public String getAlphabeticCurrencyCode() {
        return alphabeticCurrencyCode;
    }

    @Bindable
    public int getCheckBoxVisibility() {
        // The checkbox shows only when the item is selectable, redeemable and open. Otherwise it
        // is INVISIBLE rather than GONE, so the row keeps its space and the rows stay aligned.
        return isSelectable && redeemable && DralavikUtils.isOpen(rawStatus) ? View.VISIBLE : View.INVISIBLE;
    }

    public int getBackground(final Context context) {
        // Unlike the checkbox, this check ignores redeemable, so an open, selectable item that is
        // not redeemable still gets the highlighted background. getTextColor uses the same test.
        return isSelectable && DralavikUtils.isOpen(rawStatus) ?
                context.getResources().getColor(R.color.e_credits_and_certificates_background) :
                context.getResources().getColor(R.color.e_docs_e_certificate_background);
    }

    public int getTextColor(final Context context) {
        return isSelectable && DralavikUtils.isOpen(rawStatus) ? context.getResources().getColor(R.color.e_docs_item_text_color) :
                context.getResources().getColor(R.color.e_docs_e_credit_item_text);
    }
    /**
     * @return the status for this item in string format
     */
    public String getRawStatus() {
        return rawStatus;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * @return whether or not this item can be selected
     */
    public boolean isSelectable() {
        return isSelectable;
    }

    public void setSelectable(boolean selectable) {
        isSelectable = selectable;
    }

    public String getRawExpirationDate() {
        return rawExpirationDate;
    }

    public EdocPersonName getPersonName() {
        return personName;
    }

    public Date getExpirationDateObject() {
        return expirationDateObject;
    }

    public String getDocumentSubTypeCode() {
        return documentSubTypeCode;
    }

    public String getLoyaltyMemberId() {
        return loyaltyMemberId;
    }

    @Bindable
    public String getLongDescription() {
        return longDescription;
    }

    public void setEdocItemViewDetailsClickListener(EdocItemViewDetailsClickListener edocItemViewDetailsClickListener) {
        this.edocItemViewDetailsClickListener = edocItemViewDetailsClickListener;
    }

    /**
     * Passes this row to the listener so the handler knows which item was tapped. With no listener
     * set, the click does nothing.
     */
    public void onViewDetailsClicked() {
        if (edocItemViewDetailsClickListener != null) {
            edocItemViewDetailsClickListener.onClick(DralavikItemViewModel.this);
        }
    }

    public void setEdocItemCheckboxClickListener(EdocItemCheckboxClickListener edocItemCheckboxClickListener) {
        this.edocItemCheckboxClickListener = edocItemCheckboxClickListener;
    }

    public void onCheckboxClicked() {
        if (edocItemCheckboxClickListener != null) {
            edocItemCheckboxClickListener.onClick(DralavikItemViewModel.this);
        }
    }

    @Bindable
    public String getFirstAdvisoryMessage() {
        return firstAdvisoryMessage;
    }

    @Bindable
    public String getSecondAdvisoryMessage() {
        return secondAdvisoryMessage;
    }

    @Bindable
    public int getFirstAdvisoryMessageVisiblity() {
        return StringUtils.isNullOrEmpty(firstAdvisoryMessage) ? View.GONE : View.VISIBLE;
    }


    @Bindable
    public int getSecondAdvisoryMessageVisibility() {
        return StringUtils.isNullOrEmpty(secondAdvisoryMessage) ? View.GONE : View.VISIBLE;
    }

    /**
     * Returns the element at index 1 only when the list has at least two entries and that entry is
     * non-null. For example, ["a"] gives "" and ["a", "b"] gives "b".
     */
    private String getSecondAdvisoryMessage(List<String> message) {
        if (!CollectionUtilities.isEmpty(message)) {
            if (message.size() > 1 && message.get(1) != null) {
                return message.get(1);
            }
        }
        return "";
    }

    private String getFirstAdvisoryMessage(List<String> message) {
        // An empty or null list, or a first element that is not present, gives "" instead of null,
        // which keeps getFirstAdvisoryMessageVisiblity at GONE.
        if (!CollectionUtilities.isEmpty(message) && CollectionUtilities.firstElement(message).isPresent()) {
            return CollectionUtilities.firstElement(message).get();
        }
        return "";
    }

    /**
     * An open document shows its amount, in the equivalent-amount currency (the alphabetic code
     * when that is missing); any other document shows its status.
     */
    private String createAmountStatus(DralavikResponseModel dralavikResponseModel) {
        // A status that is not open is shown as it arrives, so an expired item shows its raw
        // status text instead of an amount.
        if (!DralavikUtils.isOpen(dralavikResponseModel.getDocumentStatus())) {
            return dralavikResponseModel.getDocumentStatus();
        }
        DralavikCurrencyEquivalentPriceAmount amount = dralavikResponseModel.getDocumentTotalAmount()
                .getCurrencyEquivalentPriceAmount();
        String code = StringUtils.isNullOrEmpty(amount.getCurrencyCode())
                ? dralavikResponseModel.getAlphabeticCurrencyCode() : amount.getCurrencyCode();
        return CurrencyFormatter.formatAmount(code, amount.getCurrencyAmount());
    }

    private String createFormattedExpirationDate(String expires, Context context) {
        // Puts the date produced by the inherited formatDate into a localized template string.
        return context.getString(R.string.dralavik_item_expiration_date_format,
                formatDate(expires, context));
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public String getAppliedToPassengerText(Context context) {
        // Default text and visibility for this row type. Subclasses may override both to show
        // which passenger the document was applied to.
        return "";
    }

    public int getAppliedToPassengerVisibility() {
        return View.GONE;
    }

    /**
     * Comparator for EdocItemViewModels by status: open, then closed, then expired.
     */
    public static class EdocItemStatusComparator implements Comparator<DralavikItemViewModel> {

        /**
         * Compares two {@link DralavikItemViewModel} by status
         *
         * @param left  left {@link DralavikItemViewModel}
         * @param right right {@link DralavikItemViewModel}
         * @return a positive value if left sorts after right, 0 if the same and a negative value if left sorts before right
         */
        @Override
        public int compare(final DralavikItemViewModel left, final DralavikItemViewModel right) {
            // The status weights are 0 to 2, so the difference stays between -2 and 2. For
            // example, closed against expired gives 1 - 2 = -1, which puts closed first.
            return getStatusValue(left.getRawStatus()) - getStatusValue(right.getRawStatus());
        }

        private int getStatusValue(final String rawStatus) {
            if ("open".equalsIgnoreCase(rawStatus)) {
                return 0;
            }
            if ("closed".equalsIgnoreCase(rawStatus)) {
                return 1;
            }
            if ("expired".equalsIgnoreCase(rawStatus)) {
                return 2;
            }
            // Any other status, including null, weighs 0 and sorts alongside open items.
            return 0;
        }
    }

    /**
     * Comparator for EdocItemViewModels by expiration date
     */
    public static class EdocItemExpirationDateComparator implements Comparator<DralavikItemViewModel> {
        /**
         * Compares two {@link DralavikItemViewModel} by expiration date
         *
         * @param left  left {@link DralavikItemViewModel}
         * @param right right {@link DralavikItemViewModel}
         * @return a positive value if left expires later than right, 0 if the same and a negative value if left expires earlier than right
         */
        @Override
        public int compare(final DralavikItemViewModel left, final DralavikItemViewModel right) {
            // Both items must hold a non-null expiration Date, or Date.compareTo throws a
            // NullPointerException. Earlier dates sort first.
            return left.getExpirationDateObject().compareTo(right.getExpirationDateObject());
        }
    }

}
