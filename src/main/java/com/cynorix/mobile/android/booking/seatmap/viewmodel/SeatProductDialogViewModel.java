/*
 * Backs the seat product dialog. It is built either from a seat product model or from a seat
 * buy-back JSON string, and both paths fill the same display fields. The model path copies the
 * banner, benefits, route, disclaimer and title, then adds a cash price option and, when booking
 * with miles present, a miles option. The JSON path reads the same fields from named keys, adds
 * price options with totals, and turns on the total price. Button clicks go to the activity
 * listener for the generic dialog type and to the dialog click listener for every other type.
 */
package com.cynorix.mobile.android.booking.seatmap.viewmodel;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.booking.legacy.seatmap.SeatMapDialogClickListener;
import com.cynorix.mobile.android.booking.legacy.seatmap.SeatMapDialogFragment;
import com.cynorix.mobile.android.booking.seatmap.services.model.BenefitsModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.PassengerDetailsModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.PriceOptionModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatProductDialogModel;
import com.cynorix.mobile.android.booking.seatmap.view.SeatMapActivityViewListener;
import com.cynorix.mobile.android.core.analytics.oauth.seatmap.SeatMapAnalytics;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.util.ListUtils;

import logging.Logger2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.MappingJsonFactory;

import formatting.CurrencyFormatter;

public class SeatProductDialogViewModel {

    /**
     * These are the key names of the buy-back JSON payload; parseSeatDialogJson reads fields under
     * these keys.
     */
    private static final String BRAND_SUPER_HEADER = "brandSuperHeader";
    private static final String BENEFITS = "benefits";
    private static final String BENEFITS_TITLE = "benefitsTitle";
    private static final String DESTINATION = "destination";
    private static final String IMAGE_URL = "imageUrl";
    private static final String ORIGIN = "origin";
    private static final String SEAT_EXPERIENCE_DISCLAIMER = "seatExperienceDisclaimer";
    private static final String REFUNDABILITY_DISCLAIMER = "refundabilityDisclaimer";
    private static final String BRAND_PRIMARY_NAME = "brandPrimaryName";
    private static final String TOTAL_FARE = "totalFare";
    private static final String PRICE = "price";
    /**
     * Also serves as the payment option value that onPaymentOptionClicked compares against to
     * detect the miles choice.
     */
    private static final String MILES = "miles";
    private static final String TOTAL_MILES = "totalMiles";
    /**
     * Joins the select-one label and the available-miles text, so label L and miles text M give
     * "L: M".
     */
    private static final String TOTAL_PRICE_WITH_MILES_FORMAT = "%s: %s";
    private static final String IS_BUYBACK_SEAT = "isBuyBackSeat";
    private static final String DISCLAIMER_TEXT = "disclaimerText";
    /**
     * Filled in order: the first entry is the price option and the second, when added, is the
     * miles option. getSelectOneLabel treats a size above one as meaning a miles option exists.
     */
    private final List<PriceOptionModel> priceOptions = new ArrayList<>();
    private String originDestinationPair;
    private String imageUrl;
    private String productDescription;
    private List<String> bullets;
    private String disclaimerText;
    private String bulletsHeader;
    private boolean isSeatBuyBack;
    private String buybackDescription;
    /**
     * Set to false on the model path and to true at the end of a successful JSON parse. If parsing
     * throws, it stays null on the JSON path.
     */
    private Boolean showTotalPrice;
    private final Context context;
    private static final String TAG = SeatProductDialogViewModel.class.getSimpleName();
    private final SeatMapDialogFragment.SeatMapDialogType dialogType;
    private final UserSessionManager sessionManager;
    private SeatProductDialogModel seatProductDialogModel;
    private SeatMapActivityViewListener seatMapActivityViewListener;
    private SeatMapDialogClickListener seatMapDialogClickListener;
    private SeatMapAnalytics seatMapAnalytics;

    /**
     * seatProductDialogModel and context are assigned before the price options are built, because
     * getSeatTotalPerPax, shouldShowMilesInfo and getSeatTotalMilesPerPax read them.
     * isSeatProductDialog is passed on as the booking flag.
     */
    public SeatProductDialogViewModel(SeatProductDialogModel seatProductDialogModel, SeatMapActivityViewListener seatMapActivityViewListener, SeatMapDialogClickListener seatMapDialogClickListener, SeatMapDialogFragment.SeatMapDialogType dialogType, Context context, UserSessionManager sessionManager, SeatMapAnalytics seatMapAnalytics, boolean isSeatProductDialog) {
        this.context = context;
        this.dialogType = dialogType;
        this.seatProductDialogModel = seatProductDialogModel;
        this.imageUrl = seatProductDialogModel.getBannerImageUrl();
        this.bulletsHeader = seatProductDialogModel.getBenefitsTitle();
        this.bullets = getBullestList(seatProductDialogModel.getBenefitsModelList());
        this.originDestinationPair = seatProductDialogModel.getOriginDestinationPair();
        this.disclaimerText = seatProductDialogModel.getDisclaimerText();
        this.productDescription = seatProductDialogModel.getDialogTitle();
        // The cash option always comes first on this path and carries no total, since its second
        // argument is null.
        priceOptions.add(new PriceOptionModel(getSeatTotalPerPax(), null));
        // Adding the miles option only when miles per pax is non-null also keeps
        // getSeatTotalMilesPerPax from calling intValue on null.
        if (shouldShowMilesInfo(isSeatProductDialog))
            priceOptions.add(new PriceOptionModel(getSeatTotalMilesPerPax(), null));
        this.seatMapActivityViewListener = seatMapActivityViewListener;
        this.seatMapDialogClickListener = seatMapDialogClickListener;
        // Takes the same disclaimer text, and isSeatBuyBack is never set on this path, so
        // getSeatDisclaimer returns that text either way.
        this.buybackDescription = seatProductDialogModel.getDisclaimerText();
        this.showTotalPrice = false;
        this.sessionManager = sessionManager;
        this.seatMapAnalytics = seatMapAnalytics;
    }

    /**
     * When a session exists, returns the formatted miles balance inside the seat_dialog_miles_info
     * string; otherwise returns the empty string, which getSelectOneLabel treats as no miles to
     * show.
     */
    private String getAvailableMiles() {
        if (sessionManager.isUserSessionAvailable()) {
            String formattedAmount = ListUtils.formatMiles(sessionManager.getUserSession().getSmBalance());
            return context.getString(R.string.seat_dialog_miles_info, formattedAmount);
        } else {
            return "";
        }
    }

    private boolean getBooleanValueFrom(JsonNode node, String key) {
        // A missing key reads as false.
        return node.has(key) ? node.get(key).asBoolean() : false;
    }

    /**
     * Collects each benefit's description in list order. A null input gives an empty list rather
     * than null.
     */
    private List<String> getBullestList(List<BenefitsModel> benefitsModelList) {
        List<String> list = new ArrayList<>();
        if (benefitsModelList != null) {
            for (BenefitsModel benefitsModel : benefitsModelList) {
                list.add(benefitsModel.getDescription());
            }
        }
        return list;
    }

    private static String getTextValueFrom(JsonNode node, String key) {
        // A missing key gives null rather than an empty string.
        return node.has(key) ? node.get(key).asText() : null;
    }

    // Fills the dialog fields from a seat buy-back JSON payload.
    private void parseSeatDialogJson(String buyBackRequest, Context context) {
        // Runs from the JSON constructor before the context field is assigned, which is why it
        // uses the context parameter instead.
        JsonFactory factory = new MappingJsonFactory();
        List<String> bulletslist;
        // The try-with-resources block closes the parser. A parse failure is only logged and
        // leaves every field at its default: null texts and bullets, no price options,
        // isSeatBuyBack false and showTotalPrice null.
        try (JsonParser parser = factory.createJsonParser(buyBackRequest)) {
            JsonNode actualObj = parser.readValueAsTree();
            // The bullets are built only when benefitsTitle is present, and without it they stay
            // null. If the title is present but benefits is missing or not an array, the bullets
            // become an empty list.
            if (actualObj.has(BENEFITS_TITLE)) {
                JsonNode benefits = actualObj.get(BENEFITS);
                bulletslist = new ArrayList<>();
                if (benefits != null && benefits.isArray()) {
                    for (JsonNode row : benefits) {
                        bulletslist.add(row.asText());
                    }
                }
            } else {
                bulletslist = null;
            }
            this.imageUrl = getTextValueFrom(actualObj, IMAGE_URL);
            this.bulletsHeader = getTextValueFrom(actualObj, BENEFITS_TITLE);
            this.bullets = bulletslist;
            // Fills the _s_dash_s resource with origin and destination; a missing key is passed as
            // a null argument.
            this.originDestinationPair = context.getResources().getString(R.string._s_dash_s, getTextValueFrom(actualObj, ORIGIN), getTextValueFrom(actualObj, DESTINATION));
            // Set only when both disclaimer parts exist, joined by one space; otherwise
            // disclaimerText stays null.
            if (getTextValueFrom(actualObj, SEAT_EXPERIENCE_DISCLAIMER) != null && getTextValueFrom(actualObj, REFUNDABILITY_DISCLAIMER) != null) {
                this.disclaimerText = getTextValueFrom(actualObj, SEAT_EXPERIENCE_DISCLAIMER) + " " + getTextValueFrom(actualObj, REFUNDABILITY_DISCLAIMER);
            }
            this.productDescription = getTextValueFrom(actualObj, BRAND_PRIMARY_NAME);
            // The price option is always added, with the total fare as its second value. A miles
            // option follows only when the miles key is present, paired with total miles.
            priceOptions.add(new PriceOptionModel(getTextValueFrom(actualObj, PRICE), getTextValueFrom(actualObj, TOTAL_FARE)));
            if (getTextValueFrom(actualObj, MILES) != null)
                priceOptions.add(new PriceOptionModel(getTextValueFrom(actualObj, MILES), getTextValueFrom(actualObj, TOTAL_MILES)));
            this.buybackDescription = getTextValueFrom(actualObj, DISCLAIMER_TEXT);
            this.isSeatBuyBack = getBooleanValueFrom(actualObj, IS_BUYBACK_SEAT);
            this.showTotalPrice = true;
        } catch (IOException e) {
            Logger2.log(TAG, e, Log.ERROR);
        }
    }

    /**
     * True only in booking mode and only when the model has a miles-per-pax value.
     */
    private boolean shouldShowMilesInfo(boolean isBooking) {
        return isBooking && seatProductDialogModel.getTotalMilesPerPax() != null;
    }

    /**
     * The generic dialog type goes to the activity listener. The JSON path never sets that
     * listener, so there the dialog type must not be generic.
     */
    public void clickNoThanks() {
        if (SeatMapDialogFragment.SeatMapDialogType.GENERIC_SEAT_PRODUCT_DIALOG == dialogType)
            seatMapActivityViewListener.onSeatProductDialogCancelButtonClicked();
        else
            seatMapDialogClickListener.onDismissButtonClicked();
    }

    /**
     * Routed the same way as clickNoThanks; only the generic type passes the passenger details on.
     */
    public void clickOkButton(PassengerDetailsModel passengerDetails) {
        if (SeatMapDialogFragment.SeatMapDialogType.GENERIC_SEAT_PRODUCT_DIALOG == dialogType)
            seatMapActivityViewListener.onSeatProductDialogOkButtonClicked(passengerDetails);
        else
            seatMapDialogClickListener.onConfirmButtonClicked();
    }

    public List<String> getBenefitList() {
        return bullets;
    }

    public String getBenefitsTitle() {
        return bulletsHeader;
    }

    public int getBenefitsTitleVisibility() {
        // Shows the benefits title only when there are benefit bullets.
        return !CollectionUtils2.isEmpty(bullets) ? View.VISIBLE : View.GONE;
    }

    public boolean getBuybackVisibility() {
        return isSeatBuyBack;
    }

    @DrawableRes
    public int getDefaultImage() {
        return R.drawable.team_default_banner;
    }

    public String getDialogTitle() {
        return productDescription;
    }

    public String getImageUrl() {
        // A null or empty URL gives null rather than an empty string; any other URL passes through
        // ListUtils.resolveUrl.
        return !StringUtils2.isNullOrEmpty(imageUrl) ? ListUtils.resolveUrl(imageUrl) : null;
    }

    public String getOriginDestinationPair() {
        return originDestinationPair;
    }

    public List<PriceOptionModel> getPriceOptions() {
        return priceOptions;
    }

    public String getSeatDisclaimer() {
        // On the JSON path, a payload with isBuyBackSeat true shows its disclaimerText value, and
        // any other payload shows the joined disclaimer.
        return isSeatBuyBack ? buybackDescription : disclaimerText;
    }


    /**
     * Only the model constructor sets seatProductDialogModel, so this getter and the two price
     * getters below need the model path.
     */
    public String getSeatNumber() {
        return seatProductDialogModel.getSeatNumber();
    }

    public String getSeatTotalMilesPerPax() {
        // Truncates miles per pax to an int, formats it as a whole number and inserts it into the
        // seat_total_miles_per_pax_value string.
        return context.getString(R.string.seat_total_miles_per_pax_value, CurrencyFormatter.formatWholeNumber(seatProductDialogModel.getTotalMilesPerPax().intValue()));

    }

    public String getSeatTotalPerPax() {
        // Formats the per-passenger amount in the model's currency code.
        return CurrencyFormatter.formatCurrency(seatProductDialogModel.getCurrencyCode(), seatProductDialogModel.getTotalAmountPerPax());
    }

    public String getSelectOneLabel() {
        String selectPaymentTitle= context.getString(R.string.seat_confirmation_select_one_label);
        // Appends the available miles only when a miles option exists and a session supplies a
        // balance. getAvailableMiles is evaluated twice.
        return priceOptions.size() > 1 && !getAvailableMiles().isEmpty()? String.format(TOTAL_PRICE_WITH_MILES_FORMAT, selectPaymentTitle, getAvailableMiles()): selectPaymentTitle;

    }

    public Boolean getShowTotalPrice() {
        return showTotalPrice;
    }

    /**
     * A value equal to "miles" selects miles and any other value selects money. The method does
     * nothing without a dialog listener, and a null option throws.
     */
    public void onPaymentOptionClicked(String paymentOption) {
        if(seatMapDialogClickListener !=null){
            if (paymentOption.equals(MILES))
                seatMapDialogClickListener.onMilesButtonClicked();
            else
                seatMapDialogClickListener.onMoneyButtonClicked();
        }

    }

    /**
     * Parses first, so all display fields are set before the listener is assigned.
     * seatProductDialogModel, the activity listener and analytics stay null on this path.
     */
    public SeatProductDialogViewModel(String buyBackRequest, SeatMapDialogClickListener seatMapDialogClickListener, Context context, SeatMapDialogFragment.SeatMapDialogType seatBuyBack, UserSessionManager sessionManager) {
        parseSeatDialogJson(buyBackRequest, context);
        this.seatMapDialogClickListener = seatMapDialogClickListener;
        this.dialogType = seatBuyBack;
        this.context = context;
        this.sessionManager = sessionManager;
    }
}
