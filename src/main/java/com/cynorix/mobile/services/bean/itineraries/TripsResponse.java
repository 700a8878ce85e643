/*
 * Models one trip returned by the service: booking and cart identifiers, a vacation flag, the
 * passenger name record and a nested set of flags saying which products the package includes. Gson
 * maps the JSON keys id and pnr onto bookingId and pnrDTO. The has and setHas methods route
 * through static helpers on the private PackageInfo object, which is serialized as its own nested
 * object. Callers that must ignore the record for a vacation without a flight use getPnrDTO.
 * getPnrObj, getCurrencyCode, getLeadPassenger and isEnrollmentEligible all read the raw record.
 */
package com.cynorix.mobile.services.bean.itineraries;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TripsResponse {
    @Expose
    @SerializedName("id")
    private String bookingId;

    @Expose
    private String cartId;

    @Expose
    private boolean vacation;

    @Expose
    @SerializedName("pnr")
    private PnrDTO pnrDTO;

    @Expose
    private String vendorCartId;

    /**
     * Created with the object, so a new instance answers false to every has method until a setter
     * runs.
     */
    @Expose
    private PackageInfo packageInfo = new PackageInfo();

    private String tripId;

    public String getBookingId() {
        return bookingId;
    }

    public String getCartId() {
        return cartId;
    }

    public String getCurrencyCode() {
        // Null-safe walk through the record, its total fare and the base currency; any missing
        // link yields null. Reads the field directly, so the currency is still returned for a
        // vacation without a flight, where getPnrDTO would give null.
        return  pnrDTO != null && pnrDTO.getTotalFare() != null
                && pnrDTO.getTotalFare().getBaseCurrencyCode() != null
                ? pnrDTO.getTotalFare().getBaseCurrencyCode() : null;
    }

    /**
     * Treats the first passenger as the lead. Returns null when there is no record or the
     * passenger list is null or empty.
     */
    public Passenger getLeadPassenger() {
        if (pnrDTO != null) {
            List<Passenger> passengers = pnrDTO.getPassengers();
            return passengers != null && !passengers.isEmpty() ? passengers.get(0) : null;
        }
        return null;
    }

    public PnrDTO getPnrDTO() {
        // Example: vacation true and hasFlight false returns null; vacation true with a flight, or
        // any non-vacation trip, returns the stored record.
        return isVacation() && !hasFlight() ? null : pnrDTO;
    }

    public PnrDTO getPnrObj() {
        return pnrDTO;
    }

    public String getTripId() {
        return tripId;
    }


    public String getVendorCartId() {
        return vendorCartId;
    }


    public boolean hasActivity() {
        return PackageInfo.getHasActivity(packageInfo);
    }

    public boolean hasCar() {
        return PackageInfo.getHasCar(packageInfo);
    }

    public boolean hasFlight() {
        return PackageInfo.getHasFlight(packageInfo);
    }

    public boolean hasGroundTransportation() {
        return PackageInfo.getHasGroundTranspo(packageInfo);
    }

    public boolean hasHotel() {
        return PackageInfo.getHasHotel(packageInfo);
    }

    public boolean hasProtection() {
        return PackageInfo.getHasProtection(packageInfo);
    }

    /**
     * Checks only the first passenger's eligibility. It uses the raw record, so the vacation
     * filter in getPnrDTO cannot hide it. Returns false when there is no record or no passengers.
     */
    public boolean isEnrollmentEligible() {
        List<Passenger> passengers = getPnrObj() != null ? getPnrObj().getPassengers() : null;
        return passengers != null && !passengers.isEmpty() && passengers.get(0).isEnrollmentEligible();
    }

    public boolean isVacation() {
        return vacation;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public void setHasCar(boolean hasCar) {
        PackageInfo.setHasCar2(packageInfo, hasCar);
    }

    public void setHasFlight(boolean hasFlight) {
        PackageInfo.setHasFlight2(packageInfo, hasFlight);
    }

    public void setHasGroundTransportation(boolean hasGroundTranspo) {
        PackageInfo.setHasGroundTranspo(packageInfo, hasGroundTranspo);
    }

    public void setHasHotel(boolean hasHotel) {
        PackageInfo.setHasHotel2(packageInfo, hasHotel);
    }

    public void setHasProtection(boolean hasProtection) {
        PackageInfo.setHasProtection2(packageInfo, hasProtection);
    }

    /**
     * The Boolean parameter is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setIsVacation(Boolean vacation) {
        this.vacation = vacation;
    }

    public void setPnrDTO(PnrDTO pnrDTO) {
        this.pnrDTO = pnrDTO;
    }

    public void setVendorCartId(String vendorCartId) {
        this.vendorCartId = vendorCartId;
    }

    /**
     * Holds the package flags. Its fields are private and are reached only through these static
     * helpers, each of which takes the instance to read or write.
     */
    private static class PackageInfo {
        @Expose
        private boolean hasActivity;
        @Expose
        private boolean hasCar;
        @Expose
        private boolean hasFlight;
        @Expose
        private boolean hasGroundTranspo;
        @Expose
        private boolean hasHotel;
        @Expose
        private boolean hasProtection;

        static boolean getHasActivity(PackageInfo o) {
            return o.hasActivity;
        }

        static boolean getHasCar(PackageInfo o) {
            return o.hasCar;
        }

        static boolean getHasFlight(PackageInfo o) {
            return o.hasFlight;
        }

        static boolean getHasGroundTranspo(PackageInfo o) {
            return o.hasGroundTranspo;
        }

        static boolean getHasHotel(PackageInfo o) {
            return o.hasHotel;
        }

        static boolean getHasProtection(PackageInfo o) {
            return o.hasProtection;
        }

        static void setHasCar2(PackageInfo o, boolean hasCar) {
            o.hasCar = hasCar;
        }

        static void setHasFlight2(PackageInfo o, boolean hasFlight) {
            o.hasFlight = hasFlight;
        }

        static void setHasGroundTranspo(PackageInfo o, boolean hasGroundTranspo) {
            o.hasGroundTranspo = hasGroundTranspo;
        }

        static void setHasHotel2(PackageInfo o, boolean hasHotel) {
            o.hasHotel = hasHotel;
        }

        static void setHasProtection2(PackageInfo o, boolean hasProtection) {
            o.hasProtection = hasProtection;
        }
    }
}
