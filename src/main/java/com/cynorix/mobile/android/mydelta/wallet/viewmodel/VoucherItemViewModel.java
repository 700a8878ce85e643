/*
 * Holds one voucher's display values for data binding. All fields are final and set once in the
 * constructor. The @Bindable getters expose the title, description, promo code, expiration, amount
 * and formatted date. The image URL is built from the services web base URL.
 */
package com.cynorix.mobile.android.mydelta.wallet.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.mydelta.wallet.CardExpiryFormatter;
import com.cynorix.mobile.services.util.ServicesConstants;

import java.util.Date;

public class VoucherItemViewModel extends BaseObservable {

    private final String title;
    private final String description;
    private final String promoCode;
    private final Date date;
    private final String expiration;
    private final String amount;
    private final String terms;
    private final String disclaimer;
    private final String reservationCode;
    private final String imagePath;

    /**
     * The argument order differs from the field order: reservationCode comes before disclaimer,
     * and date comes second to last. Swapping two string arguments still compiles.
     */
    public VoucherItemViewModel(String title, String description, String promoCode, String expiration, String amount, String terms, String reservationCode, String disclaimer, Date date, String imagePath) {
        this.title = title;
        this.description = description;
        this.promoCode = promoCode;
        this.expiration = expiration;
        this.amount = amount;
        this.terms = terms;
        this.reservationCode = reservationCode;
        this.disclaimer = disclaimer;
        this.date = date;
        this.imagePath = imagePath;
    }

    public String getImageUrl() {
        // Joins the base URL and the path with no separator added, so imagePath must carry any
        // needed slash. A null path is formatted as the text "null".
        return String.format("%s%s", ServicesConstants.getInstance().getWebUrl(), imagePath);
    }

    @Bindable
    public String getExpiration() {
        return expiration;
    }

    @Bindable
    public String getDescription() {
        return description;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    @Bindable
    public String getPromoCode() {
        return promoCode;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public String getTerms() {
        return terms;
    }

    @Bindable
    public String getAmount() {
        return amount;
    }

    /**
     * The Date is formatted through CardExpiryFormatter.formatValidThru on every read, not stored
     * as text.
     */
    @Bindable
    public String getFormattedDate() {
        return CardExpiryFormatter.formatValidThru(date);
    }
}
