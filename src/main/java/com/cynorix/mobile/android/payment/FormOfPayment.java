/*
 * Holds one stored payment method, with its account number, type, expiry, billing address id,
 * alias and edit flags, read from JSON under Gson names and kept Serializable. Derived values come
 * from these fields. The display account number is built lazily and cached, the saved id falls
 * back to id plus type, and the paid-with text combines the upper-cased type with the last four
 * account characters. Transient fields such as isDpan, expMonth and expYear are skipped by Java
 * serialization and by Gson's default settings, so they reset to defaults after a round trip.
 */
package com.cynorix.mobile.android.payment;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Locale;

public class FormOfPayment implements Serializable, ProguardJsonMappable {

    /**
     * Compared case-insensitively by isBillMeLater; BillMeLaterFormOfPayment uses its own constant
     * for the display text.
     */
    private static final String BILL_ME_LATER = "BILL ME LATER";

    /**
     * The first %s takes the upper-cased type, the second the last four account characters.
     */
    private static final String PAID_WITH_TYPE_ENDING_IN_ACCNUMBER = "PAID WITH %s ENDING IN %s";
    private static final int ACCOUNT_NUMBER_DISPLAY_MAX_DIGITS = 4;
    /**
     * Kept fixed so that instances serialized earlier still deserialize; changing it makes them
     * unreadable.
     */
    private static final long serialVersionUID = -2131093920591193099L;

    /**
     * Sets only type and typeLongName, and every other field keeps its default. accountNumber is
     * therefore null and canShowPaidWithText returns false.
     */
    public static FormOfPayment create(@NonNull String type, @NonNull String typeLongName) {
        FormOfPayment formOfPayment = new FormOfPayment();
        formOfPayment.setType(type);
        formOfPayment.setTypeLongName(typeLongName);

        return formOfPayment;
    }

    private String serializedExpMonth;

    private String serializedExpYear;

    private boolean newFOP;

    private String aliasFOP;

    private String firstNameFOP;

    private String lastNameFOP;

    private boolean editFOP;

    /**
     * Fallback preference, used only while preferredIndicator is null.
     */
    private boolean preferredIndicatorValue;

    @Expose
    @SerializedName(alternate = "@acctNumber", value = "acctNumber")
    private String accountNumber;

    /**
     * Cache filled on first read by getAccountNumberForDisplay and kept until it is null or empty.
     */
    private String accountNumberForDisplay;

    /**
     * Transient, so expMonth and expYear reset to 0 after Java deserialization and are skipped
     * under Gson's default settings.
     */
    private transient int expMonth;

    private transient int expYear;

    @Expose
    @SerializedName(alternate = "@preferredIndicator", value = "preferredIndicator")
    private String preferredIndicator;

    @Expose
    @SerializedName(alternate = "@billingAddressId", value = "billingAddressId")
    private String billingAddressId;

    @Expose
    @SerializedName(alternate = "@nameAsAppearsOnFOP", value = "nameAsAppearsOnFOP")
    private String nameAsAppearsOnFOP;

    @Expose
    @SerializedName(alternate = "@expirationDate", value = "expirationDate")
    private String expirationDate;

    @Expose
    @SerializedName(alternate = "@last4Digits", value = "last4Digits")
    private String lastFourDigits;

    @Expose
    @SerializedName(alternate = "@alias", value = "alias")
    private String alias;

    @Expose
    @SerializedName(alternate = "@id", value = "id")
    private String id;

    private String formatInd;

    @Expose
    @SerializedName(alternate = "@type", value = "type")
    private String type;

    private String savedFOPId;

    private String typeLongName;

    private String uniqueLocalSequenceNumber;

    private boolean privacyConsentIndicator;

    /**
     * Also transient, so a deserialized instance reads false and builds its display number from
     * accountNumber alone.
     */
    private transient boolean isDpan = false;

    public boolean isPreferredIndicatorValue() {
        // The text value wins when present. "Y" gives true, and any other non-null text such as
        // "N" gives false even if preferredIndicatorValue is true. Only a null preferredIndicator
        // falls back to the boolean.
        return preferredIndicator != null ? "Y".equals(preferredIndicator) : preferredIndicatorValue;
    }

    public boolean isNewFOP() {
        return newFOP;
    }

    public String getAliasFOP() {
        return aliasFOP;
    }

    public String getFirstNameFOP() {
        return firstNameFOP;
    }

    public String getLastNameFOP() {
        return lastNameFOP;
    }

    public boolean isEditFOP() {
        return editFOP;
    }

    public String getId() {
        return id;
    }

    public String getAccountNumberForDisplay(){
        // Recomputed whenever the cache is null or empty. Otherwise the stored value is returned
        // even if accountNumber or isDpan has changed, because setAccountNumber does not clear it.
        if(accountNumberForDisplay == null || accountNumberForDisplay.isEmpty()){
            updateAccountNumberForDisplay();
        }
        return accountNumberForDisplay;
    }

    public String getOriginalAccountNumber(){
        return accountNumber;
    }

    private void updateAccountNumberForDisplay(){
        // Keeps all but the last four account characters and appends lastFourDigits, so
        // accountNumber "ABCDEFGH" with lastFourDigits "WXYZ" gives "ABCDWXYZ". This needs at
        // least four account characters.
        if(isDpan){
            accountNumberForDisplay = accountNumber.substring(0, accountNumber.length() - ACCOUNT_NUMBER_DISPLAY_MAX_DIGITS)
                    + lastFourDigits;
        } else {
            accountNumberForDisplay = accountNumber;
        }
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getBillingAddressId() {
        return billingAddressId;
    }

    public void setEditFOP(boolean editFOP) {
        this.editFOP = editFOP;
    }

    public void setNewFOP(boolean newFOP) {
        this.newFOP = newFOP;
    }

    public void setAliasFOP(String aliasFOP) {
        this.aliasFOP = aliasFOP;
    }

    public void setNameAsAppearsOnFOP(String nameAsAppearsOnFOP) {
        this.nameAsAppearsOnFOP = nameAsAppearsOnFOP;
    }

    public int getExpMonth() {
        return expMonth;
    }

    public int getExpYear() {
        return expYear;
    }

    public void setExpMonth(int expMonth) {
        this.expMonth = expMonth;
    }

    public void setExpYear(int expYear) {
        this.expYear = expYear;
    }

    public FormOfPayment() {
    }

    public  boolean isPrivacyConsentIndicator() {
        return privacyConsentIndicator;
    }

    public void setPrivacyConsentIndicator(boolean privacyConsentIndicator) {
        this.privacyConsentIndicator = privacyConsentIndicator;
    }

    public boolean canShowPaidWithText() {
        // getPaidWithText needs both values, because it upper-cases the type and cuts the account
        // number.
        return getType() != null && accountNumber != null;
    }

    public String getSavedFOPId() {
        String savedFormOfPaymentId = id;
        // A null id becomes empty, so id null with type "AX" yields "_AX", and id "123" with type
        // "AX" yields "123_AX". A null type prints as "null".
        if (savedFormOfPaymentId == null) {
            savedFormOfPaymentId = "";
        }

        // Without an explicit id, one is derived from the id and type on each call
        return savedFOPId == null ? String.format("%s_%s", savedFormOfPaymentId, getType()) : savedFOPId;
    }

    public void setSavedFOPId(String savedFOPId) {
        this.savedFOPId = savedFOPId;
    }

    public String getPaidWithText() {
        // Requires a non-null type and an account number of at least four characters;
        // canShowPaidWithText checks only the non-null part. Type "visa" with account "ABCD1234"
        // gives "PAID WITH VISA ENDING IN 1234". Locale.US keeps the upper-casing independent of
        // the device locale.
        return String.format(PAID_WITH_TYPE_ENDING_IN_ACCNUMBER, getType().toUpperCase(Locale.US), getAccNumberLastDigits());
    }

    private String getAccNumberLastDigits() {
        // Takes the last four characters; for a ten-character number the cut starts at index 6.
        // Fewer than four characters makes substring throw.
        return accountNumber.substring(accountNumber.length() - ACCOUNT_NUMBER_DISPLAY_MAX_DIGITS);
    }

    public FormOfPayment(final FormOfPayment fop) {
        // A null source leaves every field at its default instead of throwing.
        if (fop != null) {
            this.accountNumber = fop.accountNumber;
            this.accountNumberForDisplay = fop.accountNumberForDisplay;
            this.expirationDate = fop.expirationDate;
            this.billingAddressId = fop.billingAddressId;
            this.nameAsAppearsOnFOP = fop.nameAsAppearsOnFOP;
            this.alias = fop.alias;
            this.id = fop.id;
            this.formatInd = fop.formatInd;
            this.type = fop.type;
            this.firstNameFOP = fop.firstNameFOP;
            this.lastNameFOP = fop.lastNameFOP;
            this.editFOP = fop.editFOP;
            this.newFOP = fop.newFOP;
            this.aliasFOP = fop.aliasFOP;
            this.expMonth = fop.expMonth;
            this.expYear = fop.expYear;
            this.isDpan = fop.isDpan;
        }
    }

    public void setTypeLongName(String typeLongName) {
        this.typeLongName = typeLongName;
    }

    public FormOfPayment(String type) {
        this.type = type;
    }

    public FormOfPayment(String type, String id, String accountNumber,
            boolean preferredIndicatorValue, String billingAddressId, String nameAsAppearsOnFOP,
            String expirationDate, String last4Digits) {
        this.type = type;
        this.id = id;
        this.accountNumber = accountNumber;
        // preferredIndicatorValue only takes effect while preferredIndicator, which is not set
        // here, stays null.
        this.preferredIndicatorValue = preferredIndicatorValue;
        this.billingAddressId = billingAddressId;
        this.nameAsAppearsOnFOP = nameAsAppearsOnFOP;
        this.expirationDate = expirationDate;
        this.lastFourDigits = last4Digits;

    }

    public String getTypeLongName() {
        return typeLongName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLastFourDigits() {
        return lastFourDigits;
    }

    public void setFirstNameFOP(String firstNameFOP) {
        this.firstNameFOP = firstNameFOP;
    }

    public void setLastNameFOP(String lastNameFOP) {
        this.lastNameFOP = lastNameFOP;
    }

    public String getNameAsAppearsOnFOP() {
        return nameAsAppearsOnFOP;
    }

    public String getPreferredIndicator() {
        return preferredIndicator;
    }

    public void setPreferredIndicator(String preferredIndicator) {
        this.preferredIndicator = preferredIndicator;
    }

    public String getCreditCardExpDate() {
        // Reads expirationDate in yyyy-MM-dd form and rewrites it as a two-digit month and year
        // separated by a slash. The result for null or other formats depends on DateFormatter.
        return DateFormatter.formatDatePattern(DateFormatter.parseDateWithPattern(expirationDate, "yyyy-MM-dd"), "MM/yy");
    }

    public void setPreferredIndicatorValue(boolean preferredIndicatorValue) {
        this.preferredIndicatorValue = preferredIndicatorValue;
    }

    public String getFormatInd() {
        return formatInd;
    }

    public void setFormatInd(String formatInd) {
        this.formatInd = formatInd;
    }

    public void setUniqueLocalSequenceNumber(String uniqueLocalSequenceNumber){
        this.uniqueLocalSequenceNumber = uniqueLocalSequenceNumber;
    }

    public String getUniqueLocalSequenceNumber(){
        return uniqueLocalSequenceNumber;
    }

    public String getMaskNumberExceptLastFourDigits(){
        // Masking rules live in the shared UI utility; this passes the raw accountNumber, not the
        // display form.
        return DeltaAndroidUIUtils.maskNumberExceptLastFourDigits(accountNumber);
        
    }

    public void setBillingAddressId(String billingAddressId) {
        this.billingAddressId = billingAddressId;
    }
    public void setIsDpan(final boolean isDpan) {
        this.isDpan = isDpan;
    }

    public boolean isDpan() {
        return isDpan;
    }

    private String getSerializedExpMonth() {
        return serializedExpMonth;
    }

    private String getSerializedExpYear() {
        return serializedExpYear;
    }

    private void setSerializedExpMonth(String serializedExpMonth) {
        this.serializedExpMonth = serializedExpMonth;
    }

    private void setSerializedExpYear(String serializedExpYear) {
        this.serializedExpYear = serializedExpYear;
    }

    public static boolean isBillMeLater(String fopType){
        // Case-insensitive, so "bill me later" matches, and a null type gives false rather than
        // throwing.
        return BILL_ME_LATER.equalsIgnoreCase(fopType);
    }

}
