/*
 * Plain data holder for a purchase review screen: trips made of line items, overall savings
 * totals, and summary amounts in money and in miles. The nested types are read through getters,
 * and most of their fields have no setter in this code. getUpsellPaymentAmountSummary picks which
 * summary to show from the payment mode.
 */
package com.cynorix.mobile.android.legacycsm.viewmodel;

import java.util.List;

public class ReviewPurchaseViewModel {

    public static class LineItem {
        String fareClass;
        String flight;
        String price;
        String quantity;
        String miles;

        boolean showDivider;

        private boolean isSavings;
        private boolean isSubtotal;

        /**
         * Parameter order differs from field order, because miles comes before quantity here, so
         * callers must pass them in that order. isSavings and isSubtotal start false and change
         * only through their setters.
         */
        public LineItem(String fareClass, String flight, String price, String miles, String quantity, boolean showDivider) {
            this.fareClass = fareClass;
            this.flight = flight;
            this.price = price;
            this.quantity = quantity;
            this.miles = miles;
            this.showDivider = showDivider;
        }

        public String getFareClass() {
            return fareClass;
        }

        public String getFlight() {
            return flight;
        }

        public String getMiles() {
            return miles;
        }

        public String getPrice() {
            return price;
        }

        public String getQuantity() {
            return quantity;
        }

        public boolean isSavings() {
            return isSavings;
        }

        public boolean isSubtotal() {
            return isSubtotal;
        }

        public void setIsSavings(boolean isSavings) {
            this.isSavings = isSavings;
        }

        public void setIsSubtotal(boolean isSubtotal) {
            this.isSubtotal = isSubtotal;
        }

        public void setShowDivider(boolean showDivider) {
            this.showDivider = showDivider;
        }

        public boolean showDivider() {
            return showDivider;
        }
    }

    public static class Trip {
        List<LineItem> offers;
        boolean hideTripSeparator;
        public List<LineItem> getOffers() {
            return offers;
        }

        public boolean isHideTripSeparator() {
            return hideTripSeparator;
        }
    }

    /**
     * Totals arrive as ready-made strings, and nothing here does arithmetic on them.
     */
    public static class Savings {
        String total;
        String totalMiles;
        String quantity;

        String totalSavings;
        String totalMilesSavings;

        public String getQuantity() {
            return quantity;
        }

        public String getTotal() {
            return total;
        }

        public String getTotalMiles() {
            return totalMiles;
        }

        public String getTotalMilesSavings() {
            return totalMilesSavings;
        }

        public String getTotalSavings() {
            return totalSavings;
        }
    }

    public static class OffersAndSavings {
        List<Trip> trips;
        Savings savings;

        public Savings getSavings() {
            return savings;
        }

        public List<Trip> getTrips() {
            return trips;
        }
    }

    OffersAndSavings details;

    String summaryMiles;
    String summary;

    String upsellPaymentMode;

    public OffersAndSavings getDetails() {
        return details;
    }

    public String getSummary() {
        return summary;
    }

    public String getSummaryMiles() {
        return summaryMiles;
    }

    /**
     * Returns summaryMiles only when the mode is exactly the lowercase string miles. Any other
     * value, including null, falls back to summary, because equals is called on the literal and so
     * never throws.
     */
    public String getUpsellPaymentAmountSummary(){
        return "miles".equals(getUpsellPaymentMode()) ? getSummaryMiles() : getSummary();
    }

    public String getUpsellPaymentMode() {
        return upsellPaymentMode;
    }
}
