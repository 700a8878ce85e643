package com.cynorix.mobile.android.mydelta.wallet.vouchers;

import android.os.Parcel;
import android.os.Parcelable;

import app.trips.cache.DatabaseHelper;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.util.db.mapper.Column;
import com.cynorix.mobile.util.db.mapper.DatabaseRecord;
import com.cynorix.mobile.util.db.mapper.Table;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A wallet voucher (eCredit, coupon or lounge pass) as the vouchers service returns it, stored per SkyMiles
 * member so the wallet can list it offline, and handed to the redeem screens as a parcelable extra.
 */
@Table("voucher")
public class Voucher extends DatabaseRecord<Voucher> implements Parcelable {

    @Expose
    private String skymilesNumber;
    @Expose
    private String type;
    @Expose
    private String title;
    @Expose
    private String description;
    @Expose
    private String barcode;
    @Expose
    private String barcodeNumber;
    @Expose
    private String brandTypeCode;
    @Expose
    private String detailedImageUrl;
    @Expose
    private String disclaimer;
    @Expose
    private String instructionsShortText;
    @Expose
    private String instructionsUrlAddr;
    @Expose
    private String instructionsUrlAddrText;
    @Expose
    private String listViewImage;
    @Expose
    private String productCode;
    @Expose
    private String promoCode;
    @Expose
    private String redemptionInstructions;
    @Expose
    private String salesPartnerId;
    @Expose
    private Date validToDate;

    public Voucher() {
    }

    public Voucher(Map<String, Object> record) {
        super(record);
        skymilesNumber = asString(record.get("SKYMILES_NUMBER"));
        type = asString(record.get("TYPE"));
        title = asString(record.get("TITLE"));
        description = asString(record.get("DESCRIPTION"));
        barcode = asString(record.get("BARCODE"));
        barcodeNumber = asString(record.get("BARCODE_NUMBER"));
        brandTypeCode = asString(record.get("BRAND_TYPE_CODE"));
        detailedImageUrl = asString(record.get("DETAILED_IMAGE_URL"));
        disclaimer = asString(record.get("DISCLAIMER"));
        instructionsShortText = asString(record.get("INSTRUCTIONS_SHORT_TEXT"));
        instructionsUrlAddr = asString(record.get("INSTRUCTIONS_URL_ADDR"));
        instructionsUrlAddrText = asString(record.get("INSTRUCTIONS_URL_ADDR_TEXT"));
        listViewImage = asString(record.get("LIST_VIEW_IMAGE"));
        productCode = asString(record.get("PRODUCT_CODE"));
        promoCode = asString(record.get("PROMO_CODE"));
        redemptionInstructions = asString(record.get("REDEMPTION_INSTRUCTIONS"));
        salesPartnerId = asString(record.get("SALES_PARTNER_ID"));
        // Stored as an ISO date-time, as the record mapper writes date columns.
        validToDate = DateFormatter.parseIsoDateTime(asString(record.get("VALID_TO_DATE")));
    }

    protected Voucher(Parcel in) {
        skymilesNumber = in.readString();
        type = in.readString();
        title = in.readString();
        description = in.readString();
        barcode = in.readString();
        barcodeNumber = in.readString();
        brandTypeCode = in.readString();
        detailedImageUrl = in.readString();
        disclaimer = in.readString();
        instructionsShortText = in.readString();
        instructionsUrlAddr = in.readString();
        instructionsUrlAddrText = in.readString();
        listViewImage = in.readString();
        productCode = in.readString();
        promoCode = in.readString();
        redemptionInstructions = in.readString();
        salesPartnerId = in.readString();
        long validTo = in.readLong();
        validToDate = validTo == Long.MIN_VALUE ? null : new Date(validTo);
    }

    private static String asString(Object value) {
        return value != null ? value.toString() : null;
    }

    /** The stored vouchers of one member; none when the table cannot be read. */
    public static List<Voucher> getBySkyMilesNumber(String skyMilesNumber, DatabaseHelper databaseHelper) {
        try {
            return new Voucher().usingDatabase(databaseHelper).retrieveByCriteria(Voucher.class,
                    "SKYMILES_NUMBER = ?", new String[]{skyMilesNumber}, null, null);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    @Column(value = "SKYMILES_NUMBER")
    public String getSkymilesNumber() {
        return skymilesNumber;
    }

    @Column(value = "TYPE")
    public String getType() {
        return type;
    }

    @Column(value = "TITLE")
    public String getTitle() {
        return title;
    }

    @Column(value = "DESCRIPTION")
    public String getDescription() {
        return description;
    }

    @Column(value = "BARCODE")
    public String getBarcode() {
        return barcode;
    }

    @Column(value = "BARCODE_NUMBER")
    public String getBarcodeNumber() {
        return barcodeNumber;
    }

    @Column(value = "BRAND_TYPE_CODE")
    public String getBrandTypeCode() {
        return brandTypeCode;
    }

    @Column(value = "DETAILED_IMAGE_URL")
    public String getDetailedImageUrl() {
        return detailedImageUrl;
    }

    @Column(value = "DISCLAIMER")
    public String getDisclaimer() {
        return disclaimer;
    }

    @Column(value = "INSTRUCTIONS_SHORT_TEXT")
    public String getInstructionsShortText() {
        return instructionsShortText;
    }

    @Column(value = "INSTRUCTIONS_URL_ADDR")
    public String getInstructionsUrlAddr() {
        return instructionsUrlAddr;
    }

    @Column(value = "INSTRUCTIONS_URL_ADDR_TEXT")
    public String getInstructionsUrlAddrText() {
        return instructionsUrlAddrText;
    }

    @Column(value = "LIST_VIEW_IMAGE")
    public String getListViewImage() {
        return listViewImage;
    }

    @Column(value = "PRODUCT_CODE")
    public String getProductCode() {
        return productCode;
    }

    @Column(value = "PROMO_CODE")
    public String getPromoCode() {
        return promoCode;
    }

    @Column(value = "REDEMPTION_INSTRUCTIONS")
    public String getRedemptionInstructions() {
        return redemptionInstructions;
    }

    @Column(value = "SALES_PARTNER_ID")
    public String getSalesPartnerId() {
        return salesPartnerId;
    }

    @Column(value = "VALID_TO_DATE")
    public Date getValidToDate() {
        return validToDate;
    }

    public void setSkymilesNumber(String skymilesNumber) {
        this.skymilesNumber = skymilesNumber;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(skymilesNumber);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(barcode);
        dest.writeString(barcodeNumber);
        dest.writeString(brandTypeCode);
        dest.writeString(detailedImageUrl);
        dest.writeString(disclaimer);
        dest.writeString(instructionsShortText);
        dest.writeString(instructionsUrlAddr);
        dest.writeString(instructionsUrlAddrText);
        dest.writeString(listViewImage);
        dest.writeString(productCode);
        dest.writeString(promoCode);
        dest.writeString(redemptionInstructions);
        dest.writeString(salesPartnerId);
        dest.writeLong(validToDate == null ? Long.MIN_VALUE : validToDate.getTime());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Voucher> CREATOR = new Creator<Voucher>() {
        @Override
        public Voucher createFromParcel(Parcel in) {
            return new Voucher(in);
        }

        @Override
        public Voucher[] newArray(int size) {
            return new Voucher[size];
        }
    };
}
