/*
 * Holds one flight search results response read by Jackson and merges later responses into itself.
 * updateModel parses a JSON string into the existing instance, keeps the earlier itineraries and
 * appends the new ones when appendResults is "true", then passes the isOutbound flag to the
 * itineraries. Parceling reuses the same JSON: writeToParcel serializes the whole object to one
 * string, and the Parcel constructor feeds that string to updateModel on a fresh instance, so only
 * what Jackson writes and reads survives. Getters expose the response fields, and a few setters
 * let callers change sort, fare type, banners and flags.
 */
package com.cynorix.mobile.android.booking.flightsearch.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.logger.DLog;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.basemodule.uikit.banners.marketing.model.MarketingBannerResponseModel;
import com.cynorix.mobile.android.booking.reshop.services.model.ReShopCreditModel;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopOffersCreditModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.ObjectReader;
import org.codehaus.jackson.map.ObjectWriter;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Model that represents the search results response json.<br>
 * Used to store and convert the search results response.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchResultModel implements Parcelable {

    /**
     * Log tag for the errors logged in updateModel and writeToParcel.
     */
    private static final String TAG = SearchResultModel.class.getSimpleName();

    /**
     * NON_NULL omits this key from the written JSON while the field is null; because updateModel
     * merges, an omitted key leaves the value the instance already had.
     */
    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    private String selectedFareType;
    @JsonProperty("fareTypesToDisplay")
    private List<FareType> fareTypes;
    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    private String origin;
    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    private String destination;
    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    private String departDate;
    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    private String selectedDisplayFareType;
    @JsonProperty("shopTypeOptions")
    private List<Link> shopTypeOptions;
    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    private String discountTypeCode;
    /**
     * edocMessage and trackingPageName have no NON_NULL rule, so they are written even when null.
     */
    @JsonSerialize
    private String edocMessage;
    @JsonProperty("banners")
    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    private Banner banner;
    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    private String selectSliceLabel;
    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    private String currentSliceProgress;
    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    private String appendResults;
    /**
     * Declared as an ArrayList so updateModel can append a newly received page to the list already
     * held.
     */
    @JsonProperty("itineraries")
    private ArrayList<Itinerary> itineraries;
    /**
     * Boxed, so it can be null, and that null is what setItinerariesOutboundInfo passes on to the
     * itineraries.
     */
    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    private Boolean isOutbound;
    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    private String sortType;

    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    private String shopType;
    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    private String currencyCode;
    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    private Boolean moreResults ;

    @JsonSerialize
    private String trackingPageName;

    @JsonProperty("sortOptions")
    private List<Link> sortOptions;
    @JsonProperty("reShopECredit")
    private ReShopCreditModel reShopECredit;
    @JsonProperty("marketingBanners")
    private List<MarketingBannerResponseModel> marketingBanners;
    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    private Boolean showMilesPlusCash;
    @JsonSerialize
    private Boolean showCompareExperienceLink;

    /**
     * Mapped from "isReShopResults" and read through isReShopResults().
     */
    @JsonProperty("isReShopResults")
    private boolean reShopResults;
    @JsonProperty("isShopLiteToggleEnabled")
    private boolean isShopLiteToggleEnabled;

    /**
     * A primitive boolean is never null, so NON_NULL never drops it and false is still written.
     */
    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    private boolean businessBooking;

    @JsonProperty("reshopECreditValuesModel")
    private ReshopOffersCreditModel reshopECreditValuesModel;

    /**
     * A response without "sliceIndex" leaves it at 0.
     */
    @JsonProperty("sliceIndex")
    private int sliceIndex;

    @JsonProperty("paxTypesToDisplay")
    private List<PassengerTypesToDisplay> passengerTypesToDisplay;

    @JsonProperty("shouldShowPassengerDropdown")
    private boolean shouldShowPassengerDropdown;

    public String getSelectedFareType() {
        return selectedFareType;
    }

    public List<FareType> getFareTypes() {
        return fareTypes;
    }

    public String getOrigin() {
        return origin;
    }

    public String getDestination() {
        return destination;
    }

    public String getDepartDate() {
        return departDate;
    }

    public String getSelectSliceLabel() {
        return selectSliceLabel;
    }

    public String getCurrentSliceProgress() {
        return currentSliceProgress;
    }

    public ArrayList<Itinerary> getItineraries() {
        return itineraries;
    }

    public String getSortType() {
        return sortType;
    }

    public String getShopType() {
        return shopType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public Boolean getShowMilesPlusCash() {
        return showMilesPlusCash;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getAppendResults() {
        return appendResults;
    }

    public List<Link> getShopTypeOptions() {
        return shopTypeOptions;
    }

    public List<Link> getSortOptions() {
        return sortOptions;
    }

    public ReShopCreditModel getReShopECredit() {
        return reShopECredit;
    }

    public List<MarketingBannerResponseModel> getMarketingBanners() {
        return marketingBanners;
    }

    public void setMarketingBanners(List<MarketingBannerResponseModel> marketingBanners) {
        this.marketingBanners = marketingBanners;
    }

    public String getTrackingPageName() {
        return trackingPageName;
    }

    public String getEdocMessage() {
        return edocMessage;
    }

    public boolean isReShopResults() {
        return reShopResults;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Merges jsonString into this instance instead of building a new one: keys that are present
     * overwrite fields, absent keys leave them unchanged and unknown keys are skipped. Parse
     * failures are only logged, so the instance keeps whatever was applied before the error.
     */
    public void updateModel(String jsonString){
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            // Holds the current list reference before parsing, because an "itineraries" array in
            // the JSON may replace the field with a new list.
            ArrayList<Itinerary> itineraries = this.getItineraries();
            ObjectReader objReader = mapper.readerForUpdating(this);
            objReader.readValue(jsonString);
            // Appends only when a list was held before, the JSON supplied a different list and
            // appendResults equals "true" ignoring case; e.g. 20 held plus 10 received leaves 30
            // in the old list, while any other appendResults keeps just the 10 new ones.
            if (itineraries != null && itineraries != getItineraries() && "true".equalsIgnoreCase(getAppendResults())){
                itineraries.addAll(getItineraries());
                this.itineraries = itineraries;
            }
            // Runs after every successful parse, so the itineraries get the current isOutbound
            // even when no new ones arrived.
            setItinerariesOutboundInfo();
        } catch (IOException e) {
            DLog.log(TAG, e, Log.ERROR);
        }
    }

    private void setItinerariesOutboundInfo(){
        // isOutbound may be null, and that null is passed on unchanged.
        CollectionUtilities.each(itinerary -> itinerary.setOutbound(isOutbound), getItineraries());
    }

    public Boolean getMoreResults() {
        return moreResults;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole model is written as one pretty-printed JSON string instead of field by field,
        // so the Parcel holds a single string for the Parcel constructor to read.
        ObjectWriter objectWriter = (new ObjectMapper()).writer().withDefaultPrettyPrinter();
        try{
            String jsonString = objectWriter.writeValueAsString(this);
            dest.writeString(jsonString);

        } catch (IOException e){
            DLog.log(TAG, e, Log.ERROR);
        }
    }

    public static final Creator<SearchResultModel> CREATOR = new Creator<SearchResultModel>() {
        @Override
        public SearchResultModel createFromParcel(Parcel in) {
            return new SearchResultModel(in);
        }

        @Override
        public SearchResultModel[] newArray(int size) {
            return new SearchResultModel[size];
        }
    };

    /**
     * Starts from an empty instance, so itineraries is still null and updateModel restores the
     * list without appending.
     */
    public SearchResultModel(Parcel in){
        String jsonString = in.readString();
        this.updateModel(jsonString);
    }

    public SearchResultModel() {
        //Used by Jackson Parser
    }

    public void setSelectedFareType(String selectedFareType) {
        this.selectedFareType = selectedFareType;
    }

    public String getSelectedDisplayFareType() {
        return selectedDisplayFareType;
    }

    public void setSelectedDisplayFareType(String selectedDisplayFareType) {
        this.selectedDisplayFareType = selectedDisplayFareType;
    }

    public String getDiscountTypeCode() {
        return discountTypeCode;
    }

    public void setDiscountTypeCode(String discountTypeCode) {
        this.discountTypeCode = discountTypeCode;
    }

    public boolean isBusinessBooking() {
        return businessBooking;
    }

    public void setBusinessBooking(boolean businessBooking) {
        this.businessBooking = businessBooking;
    }

    public Banner getBanner() {
        return banner;
    }

    public void setBanner(Banner banner) {
        this.banner = banner;
    }

    public Boolean getIsOutbound() {
        return isOutbound;
    }

    public Boolean getShowCompareExperienceLink() {
        return showCompareExperienceLink;
    }

    public boolean getShopLiteToggleEnabled() {
        return isShopLiteToggleEnabled;
    }

    /**
     * True only when the banner, its edp banner and that banner's text are all present and the
     * text is non-empty; edp text "" gives false.
     */
    public boolean isEdpFlight() {
        return banner != null && banner.getEdpBanner() != null && !StringUtils.isNullOrEmpty(banner.getEdpBanner().getEdpBannerText());
    }

    public ReshopOffersCreditModel getReshopECreditValuesModel() {
        return reshopECreditValuesModel;
    }

    public int getSliceIndex() {
        return sliceIndex;
    }

    public List<PassengerTypesToDisplay> getPassengerTypesToDisplay() {
        return passengerTypesToDisplay;
    }

    public boolean shouldShowPassengerDropdown() {
        return shouldShowPassengerDropdown;
    }

    public void setShouldShowPassengerDropdown(boolean shouldShowPassengerDropdown) {
        this.shouldShowPassengerDropdown = shouldShowPassengerDropdown;
    }

}
