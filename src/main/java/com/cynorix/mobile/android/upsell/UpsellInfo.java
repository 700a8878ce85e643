package com.cynorix.mobile.android.upsell;

import android.app.Activity;

import androidx.annotation.StringRes;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.payment.upsell.SeatMapLauncher;
import com.cynorix.mobile.android.seatmap.SeatMapChannel;
import com.cynorix.mobile.android.upsell.service.UpsellRepository2;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.PnrDTO;
import com.cynorix.mobile.util.db.mapper.Column;
import com.cynorix.mobile.util.db.mapper.DatabaseRecord;
import com.cynorix.mobile.util.db.mapper.Table;

import org.codehaus.jackson.JsonNode;

import java.util.List;
import java.util.Map;

import app.itinerary.upsell.UpsellState;
import app.trips.cache.DatabaseHelper;
import app.trips.cache.TripsStore;
import formatting.CurrencyFormatter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import logging.Logger2;

/**
 * The cabin upsell (First/Business or Comfort+) a trip is offered, one record per confirmation
 * number and upsell type in the local database: the fare the upsell service quoted for it (per
 * passenger and in total, with its currency, cache key suffix, cabin code and fare rules) and
 * whether it was already bought. My Trips stores one for each upsell the trip is eligible for,
 * the promo carousel shows it, and a tap refreshes its fare before the seat map opens.
 */
@Table("upsell_info")
public class UpsellInfo extends DatabaseRecord<UpsellInfo> {

    private static final String TAG = "UpsellInfo";

    /** The cabin an upsell sells, under its localized name. */
    public enum UpsellFareClass {
        FIRST(R.string.first_class_section_name),
        BUSINESS(R.string.business_class_section_name),
        COMFORT_PLUS(R.string.comfortPlusLabel);

        @StringRes
        private final int nameRes;

        UpsellFareClass(@StringRes int nameRes) {
            this.nameRes = nameRes;
        }

        public String getFareClass(ResourceHelper resourceHelper) {
            return resourceHelper.getString(nameRes);
        }
    }

    private String confirmationNumber;
    private UpsellType upsellType;
    private String fareClass;
    private String farePerPassenger;
    private String totalFare;
    private String currencyCode;
    private String cacheKeySuffix;
    private String cabinCode;
    private String fareRuleCriteria;
    private boolean upsellPurchased;

    public UpsellInfo() {
    }

    public UpsellInfo(String confirmationNumber, UpsellType upsellType) {
        this.confirmationNumber = confirmationNumber;
        this.upsellType = upsellType;
    }

    public UpsellInfo(Map<String, Object> record) {
        super(record);
        confirmationNumber = asString(record.get("CONFIRMATION_NUMBER"));
        upsellType = toUpsellType(asString(record.get("UPSELL_TYPE")));
        fareClass = asString(record.get("FARE_CLASS"));
        farePerPassenger = asString(record.get("FARE_PER_PASSENGER"));
        totalFare = asString(record.get("TOTAL_FARE"));
        currencyCode = asString(record.get("CURRENCY_CODE"));
        cacheKeySuffix = asString(record.get("CACHE_KEY_SUFFIX"));
        cabinCode = asString(record.get("CABIN_CODE"));
        fareRuleCriteria = asString(record.get("FARE_RULE_CRITERIA"));
        upsellPurchased = asBoolean(record.get("UPSELL_PURCHASED"));
    }

    private static String asString(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    private static boolean asBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value != null && !"0".equals(String.valueOf(value)) && !"false".equalsIgnoreCase(String.valueOf(value));
    }

    private static UpsellType toUpsellType(String name) {
        if (name == null) {
            return null;
        }
        for (UpsellType type : UpsellType.values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }

    private static String text(JsonNode node, String field) {
        JsonNode value = node == null ? null : node.get(field);
        return value == null || value.isNull() ? null : value.asText();
    }

    /**
     * The upsell the hybrid pages hand to the native flow, read from their JSON parameters (the
     * same names as this record's properties; "upsellType" is the type's name).
     */
    public static UpsellInfo from(JsonNode params) {
        UpsellInfo upsellInfo = new UpsellInfo(text(params, "confirmationNumber"),
                toUpsellType(text(params, "upsellType")));
        if (upsellInfo.upsellType == null) {
            upsellInfo.upsellType = UpsellType.FirstBusiness;
        }
        upsellInfo.fareClass = text(params, "fareClass");
        upsellInfo.farePerPassenger = text(params, "farePerPassenger");
        upsellInfo.totalFare = text(params, "totalFare");
        upsellInfo.currencyCode = text(params, "currencyCode");
        upsellInfo.cacheKeySuffix = text(params, "cacheKeySuffix");
        upsellInfo.cabinCode = text(params, "cabinCode");
        upsellInfo.fareRuleCriteria = text(params, "fareRuleCriteria");
        return upsellInfo;
    }

    private static DatabaseHelper recordHelper(com.cynorix.mobile.android.database.DatabaseHelper databaseHelper) {
        return databaseHelper instanceof DatabaseHelper ? (DatabaseHelper) databaseHelper
                : new DatabaseHelper(databaseHelper.getContext());
    }

    /**
     * Stores an upsell record for each upsell the trip is eligible for (First/Business and
     * Comfort+), unless one is stored already: a stored record keeps its fare and purchase state.
     */
    public static void persistUpsell(com.cynorix.mobile.android.database.DatabaseHelper databaseHelper, GetPNRResponse pnrResponse) {
        if (pnrResponse == null || pnrResponse.getTripsResponse() == null || pnrResponse.getTripsResponse().getPnrDTO() == null) {
            return;
        }
        PnrDTO pnr = pnrResponse.getTripsResponse().getPnrDTO();
        DatabaseHelper helper = recordHelper(databaseHelper);
        if (pnr.isUpsellEligible()) {
            persistIfMissing(helper, new UpsellInfo(pnr.getConfirmationNumber(), UpsellType.FirstBusiness));
        }
        if (pnr.isDeltaComfortPlusUpsellEligible()) {
            persistIfMissing(helper, new UpsellInfo(pnr.getConfirmationNumber(), UpsellType.DeltaComfortPlus));
        }
    }

    private static void persistIfMissing(DatabaseHelper helper, UpsellInfo upsellInfo) {
        if (upsellInfo.confirmationNumber == null) {
            return;
        }
        UpsellInfo record = upsellInfo.usingDatabase(helper);
        if (!record.find(null, upsellInfo.confirmationNumber, upsellInfo.upsellType.name())) {
            record.save();
        }
    }

    /** The stored First/Business upsell of the trip, or null when none is stored. */
    public static UpsellInfo firstBusinessUpsellInfoByPnr(com.cynorix.mobile.android.database.DatabaseHelper databaseHelper, String confirmationNumber) {
        if (confirmationNumber == null) {
            return null;
        }
        try {
            List<UpsellInfo> records = new UpsellInfo().usingDatabase(recordHelper(databaseHelper))
                    .retrieveByCriteria(UpsellInfo.class, "CONFIRMATION_NUMBER = ? AND UPSELL_TYPE = ?",
                            new String[]{confirmationNumber, UpsellType.FirstBusiness.name()}, null, null);
            return records.isEmpty() ? null : records.get(0).usingDatabase(recordHelper(databaseHelper));
        } catch (Exception e) {
            Logger2.log(TAG, e, 6);
            return null;
        }
    }

    /**
     * Asks the upsell service for the current fare of this upsell (the record is updated and saved
     * with it), then opens the seat map of the trip in the upsell channel. A failed request leaves
     * the record as it was and opens nothing.
     */
    public void refreshFare(Activity activity, UpsellState upsellState) {
        UpsellRepository2.create(activity).requestUpsell(upsellState, this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(upsellInfo -> {
                    TripsStore tripsStore = TripsStore.create(activity);
                    new SeatMapLauncher(tripsStore).launchSeatMapFlow(activity,
                            tripsStore.getCachedPnr(upsellState.getRecordLocator()),
                            SeatMapChannel.getUpsellChannel(upsellType == UpsellType.FirstBusiness));
                }, throwable -> Logger2.log(TAG, throwable, 6));
    }

    public boolean isComfortPlusClass(ResourceHelper resourceHelper) {
        return fareClass != null && fareClass.equals(UpsellFareClass.COMFORT_PLUS.getFareClass(resourceHelper));
    }

    public boolean isBusinessClass(ResourceHelper resourceHelper) {
        return fareClass != null && fareClass.equals(UpsellFareClass.BUSINESS.getFareClass(resourceHelper));
    }

    /** The symbol of the fare's currency. */
    public String getCurrencySymbol() {
        return CurrencyFormatter.getCurrencySymbol(currencyCode);
    }

    @Column(value = "CONFIRMATION_NUMBER", isPrimaryKey = true)
    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

    public UpsellType getUpsellType() {
        return upsellType;
    }

    @Column(value = "UPSELL_TYPE", isPrimaryKey = true)
    public String getUpsellTypeName() {
        return upsellType == null ? null : upsellType.name();
    }

    @Column("FARE_CLASS")
    public String getFareClass() {
        return fareClass;
    }

    @Column("FARE_PER_PASSENGER")
    public String getFarePerPassenger() {
        return farePerPassenger;
    }

    public void setFarePerPassenger(String farePerPassenger) {
        this.farePerPassenger = farePerPassenger;
    }

    @Column("TOTAL_FARE")
    public String getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(String totalFare) {
        this.totalFare = totalFare;
    }

    @Column("CURRENCY_CODE")
    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    @Column("CACHE_KEY_SUFFIX")
    public String getCacheKeySuffix() {
        return cacheKeySuffix;
    }

    public void setCacheKeySuffix(String cacheKeySuffix) {
        this.cacheKeySuffix = cacheKeySuffix;
    }

    @Column("CABIN_CODE")
    public String getCabinCode() {
        return cabinCode;
    }

    public void setCabinCode(String cabinCode) {
        this.cabinCode = cabinCode;
    }

    @Column("FARE_RULE_CRITERIA")
    public String getFareRuleCriteria() {
        return fareRuleCriteria;
    }

    public void setFareRuleCriteria(String fareRuleCriteria) {
        this.fareRuleCriteria = fareRuleCriteria;
    }

    @Column("UPSELL_PURCHASED")
    public boolean isUpsellPurchased() {
        return upsellPurchased;
    }
}
