/*
 * Summarizes one e-document as a list row: it extends EdocViewModel with values copied once from
 * the response model, and adds two comparators for sorting rows. The superclass is built with no
 * group id, passengers or callbacks, so the summary works from the document alone. For gift cards,
 * the special type, only amount, currency, the flags and the cache key are set, and every field
 * filled by applyDocumentFields keeps its default of null or false. Selection state and two
 * listeners are mutable. The notify methods push this instance to whichever listener is set and do
 * nothing when none is.
 */
package com.cynorix.mobile.android.dralavik.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.core.domain.booking.request.EdocPersonName;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import com.cynorix.mobile.services.util.ServicesConstants;

import app.ixvovik.DralavikViewModelConsumer;
import app.ixvovik.DralavikViewModelListener;
import theme.ColorResources;

import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class EdocSummaryViewModel extends EdocViewModel implements RecyclerComponent {

    private final boolean redeemable;
    private final String subTypeCode;
    private final String cacheKey;
    private final boolean applied;
    private final ServicesConstants servicesConstants;

    protected String currencyCode;
    protected double amount;
    private String expirationText;
    protected String alphabeticCurrency;
    private String expirationDateRaw;
    private Date expirationDate;
    private String documentStatus;
    private String formattedAmount;
    private EdocPersonName personName;
    private String loyaltyMemberId;
    private String advisoryMessage;
    private String secondaryAdvisory;
    private String severityIconUrl;
    private String longDescription;

    private boolean spidAdvisory;
    private DralavikViewModelListener onChangeListener;
    private DralavikViewModelConsumer onSelectListener;

    private boolean selectable;
    private boolean selected;

    EdocSummaryViewModel(@NonNull DralavikResponseModel document, @NonNull Context context, ServicesConstants servicesConstants) {
        super(context, document, null, null, null);

        this.redeemable = document.getRedeemable();
        this.subTypeCode = document.getDocumentSubTypeCode();
        this.selectable = document.getSelectable();


        // Amount and currency come from the currency-equivalent price. When the document's
        // alphabetic currency code is empty, the currency code is reused as the alphabetic text.
        amount = document.getDocumentTotalAmount().getCurrencyEquivalentPriceAmount().getCurrencyAmount();
        currencyCode = document.getDocumentTotalAmount().getCurrencyEquivalentPriceAmount().getCurrencyCode();
        alphabeticCurrency = StringUtils.isEmpty(document.getAlphabeticCurrencyCode()) ? currencyCode : document.getAlphabeticCurrencyCode();
        cacheKey = document.getCacheKey();
        applied = document.isApplied();

        this.servicesConstants = servicesConstants;

        // isSpecialDocumentType has already been set by the superclass constructor, so it can be
        // read here.
        if (!isSpecialDocumentType) {
            applyDocumentFields(document, context);
        }
    }

    /**
     * Orders rows by status rank, ascending: null or any unlisted status ranks 0, closed ranks 1
     * and expired ranks 2, compared without regard to case. For example, Closed against EXPIRED
     * gives 1 minus 2, which is -1, so the closed row sorts before the expired one.
     */
    public static class EdocStatusComparator implements Comparator<EdocSummaryViewModel> {

        @Override
        public int compare(@NonNull EdocSummaryViewModel lhs, @NonNull EdocSummaryViewModel rhs) {
            return statusRank(lhs.documentStatusValue()) - statusRank(rhs.documentStatusValue());
        }

        private int statusRank(@Nullable String compare) {
            // Lowercasing with Locale.US keeps the match independent of the device locale, whose
            // case rules can map some letters differently.
            return null == compare ? 0 : statusCodeRank(compare.toLowerCase(Locale.US));
        }

        private int statusCodeRank(@NonNull String code) {
            switch (code) {
                case "closed":
                    return 1;
                case "expired":
                    return 2;
            }
            return 0;
        }
    }

    /**
     * Sorts by parsed expiration date, earliest first. Both rows need a non-null date, and that
     * date is only set by applyDocumentFields, so gift-card rows must not be compared here.
     */
    public static class EdocExpirationComparator implements Comparator<EdocSummaryViewModel> {

        @Override
        public int compare(@NonNull EdocSummaryViewModel lhs, @NonNull EdocSummaryViewModel rhs) {
            return lhs.expirationDateValue().compareTo(rhs.expirationDateValue());
        }
    }

    private void applyDocumentFields(@NonNull DralavikResponseModel document, @NonNull Context context) {
        expirationText = formatExpiration(document.getExpirationDate(), context);
        expirationDate = DateFormatter.parseDateWithPattern(document.getExpirationDate(), "yyyy-MM-dd HH:mm:ss");
        documentStatus = document.getDocumentStatus();
        // This calls the superclass formatAmount. It returns the status text instead of a currency
        // amount when the document is unusable or inactive.
        formattedAmount = formatAmount(document);
        expirationDateRaw = document.getExpirationDate();
        personName = document.getPersonName();
        loyaltyMemberId = document.getLoyaltyMemberId();
        advisoryMessage = firstAdvisory(document.getAdvisoryMessages());
        secondaryAdvisory = secondAdvisoryText(document.getAdvisoryMessages());
        severityIconUrl = document.getSeverityLevelIconUrl();
        longDescription = document.getDocumentLongDescription();
        spidAdvisory = document.getSpidAdvisoryIndicator();
    }

    private String formatExpiration(String expirationDate, Context context) {
        return context.getString(StringResources.expirationFormat, formatDate(expirationDate, context));
    }

    @NonNull
    private String firstAdvisory(List<String> advisoryMessages) {
        // Returns the first message, or empty text when the list is empty or firstOptional finds
        // nothing; the empty text makes advisoryVisibility hide the view.
        return !CollectionUtils.isEmpty(advisoryMessages) && CollectionUtils.firstOptional(advisoryMessages).isPresent()
                ? CollectionUtils.firstOptional(advisoryMessages).get()
                : "";
    }

    private String secondAdvisoryText(List<String> messages) {
        // Returns the second message, or empty text when there are fewer than two messages or the
        // second is null. A one-message list therefore hides the secondary advisory.
        return !CollectionUtils.isEmpty(messages) && messages.size() > 1 && messages.get(1) != null
                ? messages.get(1)
                : "";
    }

    @Bindable
    public String alphabeticCurrencyText() {
        return alphabeticCurrency;
    }

    @Bindable
    public String formattedAmountText() {
        return formattedAmount;
    }

    @Bindable
    public int unavailableVisibility() {
        // INVISIBLE rather than GONE keeps the view's space in the row layout while the document
        // is unavailable.
        return isUnavailable() ? View.INVISIBLE : View.VISIBLE;
    }

    @Bindable
    public double amountValue() {
        return amount;
    }

    public int getAmountColor(Context context) {
        // An applied document keeps the enabled color even when it is unavailable, because
        // isDisabled also requires applied to be false.
        return isDisabled() ? context.getResources().getColor(ColorResources.amountDisabledColor) : context.getResources().getColor(ColorResources.amountEnabledColor);
    }

    @Bindable
    public String expirationTextValue() {
        return expirationText;
    }

    @Bindable
    @NonNull
    public String advisoryMessageValue() {
        return advisoryMessage;
    }

    @Bindable
    public String secondaryAdvisoryValue() {
        return secondaryAdvisory;
    }

    @Bindable
    public int advisoryVisibility() {
        return StringUtils.isEmpty(advisoryMessage) ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public int secondaryVisibility() {
        return StringUtils.isEmpty(secondaryAdvisory) ? View.GONE : View.VISIBLE;
    }

    public String severityIconUrlValue() {
        // A missing icon path yields empty text. Otherwise the stored path is resolved against the
        // production CDN base URL from servicesConstants.
        return StringUtils.isEmpty(severityIconUrl) ? "" : ServicesConstants.resolveServerUrl(servicesConstants.getProductionCdnUrl(),severityIconUrl);
    }

    public String cacheKeyValue() {
        return cacheKey;
    }

    public int advisoryColor(Context context) {
        return isDisabled() ? context.getResources().getColor(ColorResources.advisoryDisabledColor) : context.getResources().getColor(ColorResources.advisoryEnabledColor);
    }

    public String subTypeCodeValue() {
        return subTypeCode;
    }

    protected boolean isRedeemable() {
        return redeemable;
    }

    public boolean isSelectable() {
        return selectable;
    }

    @Bindable
    public boolean isSelected() {
        return selected;
    }

    public Date expirationDateValue() {
        return expirationDate;
    }

    public String loyaltyMemberIdValue() {
        return loyaltyMemberId;
    }

    public EdocPersonName personNameValue() {
        return personName;
    }

    public String expirationDateRawValue() {
        return expirationDateRaw;
    }

    public String documentStatusValue() {
        return documentStatus;
    }

    /**
     * Setters in this class never call this, so whoever changes state decides when the listener
     * hears about it.
     */
    public void notifyChangeListener() {
        if (onChangeListener != null) {
            onChangeListener.onViewModelChanged(this);
        }
    }

    public void notifySelectListener() {
        if (onSelectListener != null) {
            onSelectListener.onViewModelUpdated(this);
        }
    }

    public void setOnChangeListener(DralavikViewModelListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public void setOnSelectListener(DralavikViewModelConsumer onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Only stores the flag and calls no notifyPropertyChanged, so bound views keep the old value
     * until something else triggers a refresh.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Bindable
    public int spidVisibility() {
        return spidAdvisory ? View.VISIBLE : View.GONE;
    }

    private boolean isUnavailable() {
        // Any one of the three conditions is enough to make the row unavailable.
        return !redeemable || !selectable || !isNotUsable();
    }

    private boolean isDisabled() {
        return isUnavailable() && !applied;
    }
}
