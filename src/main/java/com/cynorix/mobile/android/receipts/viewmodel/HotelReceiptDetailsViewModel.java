/*
 * Detail-screen model for a hotel receipt, filled in one constructor pass from
 * HotelReceiptDetails. It sets the inherited amount text fields and its own strings. Dates come
 * out in medium format, amounts as preformatted strings from the receipt's Total, and the phone as
 * "(area) number". It also keeps the guest names, the hotel address parts and a link href. Nothing
 * is recomputed later; the getters only return what the constructor stored.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.receipts.model.HotelReceiptDetails;
import com.cynorix.mobile.android.receipts.model.Passenger;
import com.cynorix.mobile.android.receipts.model.Phone;
import com.cynorix.mobile.android.receipts.model.Total;

import java.util.ArrayList;
import java.util.List;

public class HotelReceiptDetailsViewModel extends AmountViewModel {

    private final String description;
    private final String baseAmount;
    private final String taxAmount;
    private final String confirmationCode;
    private final String phoneNumber;
    private final String checkIn;
    private final String checkOut;
    private final List<String> passengerNames = new ArrayList<>();
    private final String title;
    private String hotelCity;
    private String hotelState;
    private String hotelPostalCode;
    private String hotelAddress;
    private final String href;

    /**
     * Every nested object read here (the total, its total amount, the phone, the passenger list
     * and the link) must be non-null, or construction throws NullPointerException.
     */
    public HotelReceiptDetailsViewModel(HotelReceiptDetails hotelReceiptDetails) {
        // primaryText holds the purchase date, secondaryText the document number and tertiaryText
        // the formatted total, while amountText gets the currency symbol.
        secondaryText = hotelReceiptDetails.getDocumentNumber();
        title = hotelReceiptDetails.getTitle();
        primaryText = DateFormatter.formatMediumDate(hotelReceiptDetails.getPurchasedOn());
        checkIn = DateFormatter.formatMediumDate(hotelReceiptDetails.getCheckInDate());
        checkOut = DateFormatter.formatMediumDate(hotelReceiptDetails.getCheckOutDate());

        description = hotelReceiptDetails.getDescription();
        Total receiptDetailsTotal = hotelReceiptDetails.getTotal();
        baseAmount = receiptDetailsTotal.getFormattedBaseAmount();
        taxAmount = receiptDetailsTotal.getFormattedTaxAmount();
        tertiaryText = receiptDetailsTotal.getFormattedTotalAmount();
        amountText = receiptDetailsTotal.getTotalAmount().getCurrencySymbol();
        currencyCode = receiptDetailsTotal.getTotalAmount().getCurrencyCode();
        confirmationCode = hotelReceiptDetails.getConfirmationCode();
        phoneNumber = formatPhone(hotelReceiptDetails.getPhone());
        // Appends to passengerNames, which is created at its declaration and so exists before this
        // call; an empty passenger list leaves it empty.
        addPassengerNames(hotelReceiptDetails);
        addAddress(hotelReceiptDetails);
        this.href = hotelReceiptDetails.getLink().getHref();

    }

    /**
     * Keeps the passengers' order, one name per passenger, duplicates included.
     */
    private void addPassengerNames(HotelReceiptDetails hotelReceiptDetails) {
        for (Passenger passenger : hotelReceiptDetails.getPassengers()) {
            passengerNames.add(passenger.getName());
        }
    }

    private void addAddress(HotelReceiptDetails hotelReceiptDetails) {
        hotelAddress = hotelReceiptDetails.getAddress();
        hotelState = hotelReceiptDetails.getState();
        hotelCity = hotelReceiptDetails.getCity();
        hotelPostalCode = hotelReceiptDetails.getPostalCode();
    }

    @NonNull
    private String formatPhone(Phone phone) {
        // For area code "404" and number "555-0100" this yields "(404) 555-0100"; a null part
        // appears as the text "null".
        return "(" + phone.getAreaCode() + ") " + phone.getNumber();
    }

    public String getDescription() {
        return description;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getConfirmationCode() {
        return confirmationCode;
    }

    public String getBaseAmount() {
        return baseAmount;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public List<String> getPassengerNames() {
        // Returns the stored list itself, so any change a caller makes to it also shows up here.
        return passengerNames;
    }

    public String getHotelCity() {
        return hotelCity;
    }

    public String getHotelState() {
        return hotelState;
    }

    public String getHotelPostalCode() {
        return hotelPostalCode;
    }

    public String getHotelAddress() {
        return hotelAddress;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

        public String getHref5() {
                return this.href;
        }
}
