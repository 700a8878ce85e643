package com.cynorix.mobile.android.booking.seatmap.services.model;

import com.google.gson.annotations.Expose;

/**
 * One passenger's seat request on one flight leg, sent in a seat save: the leg, the passenger and
 * the pending seat with its offer, price and brand. Built with {@link Builder}.
 */
public class SeatRequestListModel {

    @Expose
    private boolean freeOfCharge;
    @Expose
    private boolean productSeat;
    @Expose
    private String arrivalCity;
    @Expose
    private String arrivalDate;
    @Expose
    private String arrivalTime;
    @Expose
    private String departureCity;
    @Expose
    private String departureDate;
    @Expose
    private String departureTime;
    @Expose
    private String firstNIN;
    @Expose
    private String lastNIN;
    @Expose
    private String flightInfoIndex;
    @Expose
    private String legId;
    @Expose
    private String segmentId;
    @Expose
    private String tripId;
    @Expose
    private String marketingAirlineCode;
    @Expose
    private String marketingClassOfService;
    @Expose
    private String marketingFlightNumber;
    @Expose
    private String operatingAirline;
    @Expose
    private String passengerRefId;
    @Expose
    private String pendingSeatNumber;
    @Expose
    private String pendingSeatOfferId;
    @Expose
    private int pendingSeatOfferItemNumber;
    @Expose
    private double pendingSeatPriceAmount;
    @Expose
    private int pendingSeatPriceAmountWithoutDecimal;
    @Expose
    private Integer pendingSeatMiles;
    @Expose
    private String pendingSeatProductCode;
    @Expose
    private String pendingSeatProductDescription;
    @Expose
    private String pendingSeatCurrencyCode;
    @Expose
    private String pendingSeatCurrencySymbol;
    @Expose
    private String pendingSeatDecimalPrecisionCount;
    @Expose
    private String pendingSeatBrandId;
    @Expose
    private String pendingSeatBrandDescription;
    @Expose
    private String pendingSeatEnhancedBrandId;
    @Expose
    private String pendingSeatEnhancedBrandDescription;
    @Expose
    private String pendingSeatBrandGradientColorStart;
    @Expose
    private String pendingSeatBrandGradientColorEnd;
    @Expose
    private boolean pendingExitRowSeat;
    @Expose
    private boolean pendingSeatBuyBack;
    @Expose
    private boolean pendingBulkHeadSeat;
    @Expose
    private Integer pendingCartItemNumber;

    private SeatRequestListModel(Builder builder) {
        freeOfCharge = builder.freeOfCharge;
        productSeat = builder.productSeat;
        arrivalCity = builder.arrivalCity;
        arrivalDate = builder.arrivalDate;
        arrivalTime = builder.arrivalTime;
        departureCity = builder.departureCity;
        departureDate = builder.departureDate;
        departureTime = builder.departureTime;
        firstNIN = builder.firstNIN;
        lastNIN = builder.lastNIN;
        flightInfoIndex = builder.flightInfoIndex;
        legId = builder.legId;
        segmentId = builder.segmentId;
        tripId = builder.tripId;
        marketingAirlineCode = builder.marketingAirlineCode;
        marketingClassOfService = builder.marketingClassOfService;
        marketingFlightNumber = builder.marketingFlightNumber;
        operatingAirline = builder.operatingAirline;
        passengerRefId = builder.passengerRefId;
        pendingSeatNumber = builder.pendingSeatNumber;
        pendingSeatOfferId = builder.pendingSeatOfferId;
        pendingSeatOfferItemNumber = builder.pendingSeatOfferItemNumber;
        pendingSeatPriceAmount = builder.pendingSeatPriceAmount;
        pendingSeatPriceAmountWithoutDecimal = builder.pendingSeatPriceAmountWithoutDecimal;
        pendingSeatMiles = builder.pendingSeatMiles;
        pendingSeatProductCode = builder.pendingSeatProductCode;
        pendingSeatProductDescription = builder.pendingSeatProductDescription;
        pendingSeatCurrencyCode = builder.pendingSeatCurrencyCode;
        pendingSeatCurrencySymbol = builder.pendingSeatCurrencySymbol;
        pendingSeatDecimalPrecisionCount = builder.pendingSeatDecimalPrecisionCount;
        pendingSeatBrandId = builder.pendingSeatBrandId;
        pendingSeatBrandDescription = builder.pendingSeatBrandDescription;
        pendingSeatEnhancedBrandId = builder.pendingSeatEnhancedBrandId;
        pendingSeatEnhancedBrandDescription = builder.pendingSeatEnhancedBrandDescription;
        pendingSeatBrandGradientColorStart = builder.pendingSeatBrandGradientColorStart;
        pendingSeatBrandGradientColorEnd = builder.pendingSeatBrandGradientColorEnd;
        pendingExitRowSeat = builder.pendingExitRowSeat;
        pendingSeatBuyBack = builder.pendingSeatBuyBack;
        pendingBulkHeadSeat = builder.pendingBulkHeadSeat;
        pendingCartItemNumber = builder.pendingCartItemNumber;
    }

    public String getArrivalCity() {
        return arrivalCity;
    }

    public String getDepartureCity() {
        return departureCity;
    }

    public String getFlightInfoIndex() {
        return flightInfoIndex;
    }

    public String getLegId() {
        return legId;
    }

    public String getSegmentId() {
        return segmentId;
    }

    public String getTripId() {
        return tripId;
    }

    public String getPendingSeatNumber() {
        return pendingSeatNumber;
    }

    public String getPendingSeatOfferId() {
        return pendingSeatOfferId;
    }

    public int getPendingSeatOfferItemNumber() {
        return pendingSeatOfferItemNumber;
    }

    public double getPendingSeatPriceAmount() {
        return pendingSeatPriceAmount;
    }

    public int getPendingSeatPriceAmountWithoutDecimal() {
        return pendingSeatPriceAmountWithoutDecimal;
    }

    public Integer getPendingSeatMiles() {
        return pendingSeatMiles;
    }

    public String getPendingSeatProductCode() {
        return pendingSeatProductCode;
    }

    public String getPendingSeatCurrencyCode() {
        return pendingSeatCurrencyCode;
    }

    public String getPendingSeatDecimalPrecisionCount() {
        return pendingSeatDecimalPrecisionCount;
    }

    public String getPendingSeatBrandId() {
        return pendingSeatBrandId;
    }

    public String getPendingSeatBrandDescription() {
        return pendingSeatBrandDescription;
    }

    public String getPendingSeatEnhancedBrandId() {
        return pendingSeatEnhancedBrandId;
    }

    public String getPendingSeatEnhancedBrandDescription() {
        return pendingSeatEnhancedBrandDescription;
    }

    public String getPendingSeatBrandGradientColorStart() {
        return pendingSeatBrandGradientColorStart;
    }

    public String getPendingSeatBrandGradientColorEnd() {
        return pendingSeatBrandGradientColorEnd;
    }

    public Integer getPendingSeatCartItemNumber() {
        return pendingCartItemNumber;
    }

    public boolean isPendingExitRowSeat() {
        return pendingExitRowSeat;
    }

    public boolean isPendingBulkHeadSeat() {
        return pendingBulkHeadSeat;
    }

    public boolean isPendingSeatBuyBack() {
        return pendingSeatBuyBack;
    }

    public static final class Builder {

        private boolean freeOfCharge;
        private boolean productSeat;
        private String arrivalCity;
        private String arrivalDate;
        private String arrivalTime;
        private String departureCity;
        private String departureDate;
        private String departureTime;
        private String firstNIN;
        private String lastNIN;
        private String flightInfoIndex;
        private String legId;
        private String segmentId;
        private String tripId;
        private String marketingAirlineCode;
        private String marketingClassOfService;
        private String marketingFlightNumber;
        private String operatingAirline;
        private String passengerRefId;
        private String pendingSeatNumber;
        private String pendingSeatOfferId;
        private int pendingSeatOfferItemNumber;
        private double pendingSeatPriceAmount;
        private int pendingSeatPriceAmountWithoutDecimal;
        private Integer pendingSeatMiles;
        private String pendingSeatProductCode;
        private String pendingSeatProductDescription;
        private String pendingSeatCurrencyCode;
        private String pendingSeatCurrencySymbol;
        private String pendingSeatDecimalPrecisionCount;
        private String pendingSeatBrandId;
        private String pendingSeatBrandDescription;
        private String pendingSeatEnhancedBrandId;
        private String pendingSeatEnhancedBrandDescription;
        private String pendingSeatBrandGradientColorStart;
        private String pendingSeatBrandGradientColorEnd;
        private boolean pendingExitRowSeat;
        private boolean pendingSeatBuyBack;
        private boolean pendingBulkHeadSeat;
        private Integer pendingCartItemNumber;

        public Builder withFreeOfCharge(boolean freeOfCharge) {
            this.freeOfCharge = freeOfCharge;
            return this;
        }

        public Builder withProductSeat(boolean productSeat) {
            this.productSeat = productSeat;
            return this;
        }

        public Builder withArrivalCity(String arrivalCity) {
            this.arrivalCity = arrivalCity;
            return this;
        }

        public Builder withArrivalDate(String arrivalDate) {
            this.arrivalDate = arrivalDate;
            return this;
        }

        public Builder withArrivalTime(String arrivalTime) {
            this.arrivalTime = arrivalTime;
            return this;
        }

        public Builder withDepartureCity(String departureCity) {
            this.departureCity = departureCity;
            return this;
        }

        public Builder withDepartureDate(String departureDate) {
            this.departureDate = departureDate;
            return this;
        }

        public Builder withDepartureTime(String departureTime) {
            this.departureTime = departureTime;
            return this;
        }

        public Builder withFirstNIN(String firstNIN) {
            this.firstNIN = firstNIN;
            return this;
        }

        public Builder withLastNIN(String lastNIN) {
            this.lastNIN = lastNIN;
            return this;
        }

        public Builder withFlightInfoIndex(String flightInfoIndex) {
            this.flightInfoIndex = flightInfoIndex;
            return this;
        }

        public Builder withLegId(String legId) {
            this.legId = legId;
            return this;
        }

        public Builder withSegmentId(String segmentId) {
            this.segmentId = segmentId;
            return this;
        }

        public Builder withTripId(String tripId) {
            this.tripId = tripId;
            return this;
        }

        public Builder withMarketingAirlineCode(String marketingAirlineCode) {
            this.marketingAirlineCode = marketingAirlineCode;
            return this;
        }

        public Builder withMarketingClassOfService(String marketingClassOfService) {
            this.marketingClassOfService = marketingClassOfService;
            return this;
        }

        public Builder withMarketingFlightNumber(String marketingFlightNumber) {
            this.marketingFlightNumber = marketingFlightNumber;
            return this;
        }

        public Builder withOperatingAirline(String operatingAirline) {
            this.operatingAirline = operatingAirline;
            return this;
        }

        public Builder withPassengerRefId(String passengerRefId) {
            this.passengerRefId = passengerRefId;
            return this;
        }

        public Builder withPendingSeatNumber(String pendingSeatNumber) {
            this.pendingSeatNumber = pendingSeatNumber;
            return this;
        }

        public Builder withPendingSeatOfferId(String pendingSeatOfferId) {
            this.pendingSeatOfferId = pendingSeatOfferId;
            return this;
        }

        public Builder withPendingSeatOfferItemNumber(int pendingSeatOfferItemNumber) {
            this.pendingSeatOfferItemNumber = pendingSeatOfferItemNumber;
            return this;
        }

        public Builder withPendingSeatPriceAmount(double pendingSeatPriceAmount) {
            this.pendingSeatPriceAmount = pendingSeatPriceAmount;
            return this;
        }

        public Builder withPendingSeatPriceAmountWithoutDecimal(int pendingSeatPriceAmountWithoutDecimal) {
            this.pendingSeatPriceAmountWithoutDecimal = pendingSeatPriceAmountWithoutDecimal;
            return this;
        }

        public Builder withPendingSeatMiles(Integer pendingSeatMiles) {
            this.pendingSeatMiles = pendingSeatMiles;
            return this;
        }

        public Builder withPendingSeatProductCode(String pendingSeatProductCode) {
            this.pendingSeatProductCode = pendingSeatProductCode;
            return this;
        }

        public Builder withPendingSeatProductDescription(String pendingSeatProductDescription) {
            this.pendingSeatProductDescription = pendingSeatProductDescription;
            return this;
        }

        public Builder withPendingSeatCurrencyCode(String pendingSeatCurrencyCode) {
            this.pendingSeatCurrencyCode = pendingSeatCurrencyCode;
            return this;
        }

        public Builder withPendingSeatCurrencySymbol(String pendingSeatCurrencySymbol) {
            this.pendingSeatCurrencySymbol = pendingSeatCurrencySymbol;
            return this;
        }

        public Builder withPendingSeatDecimalPrecisionCount(String pendingSeatDecimalPrecisionCount) {
            this.pendingSeatDecimalPrecisionCount = pendingSeatDecimalPrecisionCount;
            return this;
        }

        public Builder withPendingSeatBrandId(String pendingSeatBrandId) {
            this.pendingSeatBrandId = pendingSeatBrandId;
            return this;
        }

        public Builder withPendingSeatBrandDescription(String pendingSeatBrandDescription) {
            this.pendingSeatBrandDescription = pendingSeatBrandDescription;
            return this;
        }

        public Builder withPendingSeatEnhancedBrandId(String pendingSeatEnhancedBrandId) {
            this.pendingSeatEnhancedBrandId = pendingSeatEnhancedBrandId;
            return this;
        }

        public Builder withPendingSeatEnhancedBrandDescription(String pendingSeatEnhancedBrandDescription) {
            this.pendingSeatEnhancedBrandDescription = pendingSeatEnhancedBrandDescription;
            return this;
        }

        public Builder withPendingSeatBrandGradientColorStart(String pendingSeatBrandGradientColorStart) {
            this.pendingSeatBrandGradientColorStart = pendingSeatBrandGradientColorStart;
            return this;
        }

        public Builder withPendingSeatBrandGradientColorEnd(String pendingSeatBrandGradientColorEnd) {
            this.pendingSeatBrandGradientColorEnd = pendingSeatBrandGradientColorEnd;
            return this;
        }

        public Builder withPendingExitRowSeat(boolean pendingExitRowSeat) {
            this.pendingExitRowSeat = pendingExitRowSeat;
            return this;
        }

        public Builder withPendingSeatBuyBack(boolean pendingSeatBuyBack) {
            this.pendingSeatBuyBack = pendingSeatBuyBack;
            return this;
        }

        public Builder withPendingBulkHeadSeat(boolean pendingBulkHeadSeat) {
            this.pendingBulkHeadSeat = pendingBulkHeadSeat;
            return this;
        }

        public Builder withPendingCartItemNumber(Integer pendingCartItemNumber) {
            this.pendingCartItemNumber = pendingCartItemNumber;
            return this;
        }

        public SeatRequestListModel build() {
            return new SeatRequestListModel(this);
        }
    }
}
