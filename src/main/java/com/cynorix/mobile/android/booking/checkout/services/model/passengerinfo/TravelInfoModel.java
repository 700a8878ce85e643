/*
 * Holds one passenger's travel flags and identifiers for checkout, filled from JSON through the
 * Gson annotations or built empty and set field by field. It also passes between Android
 * components as a Parcel. The Parcel constructor and writeToParcel must handle the same sixteen
 * fields in the same order, so a field added to one must be added at the same position in the
 * other. Two setters derive their flags from other models, a cart's discount list and an optional
 * corporate travel type, rather than taking a boolean.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.booking.checkout.services.model.CorporateTravelType;
import com.cynorix.mobile.android.booking.checkout.services.model.FlightProductCartModel;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PricingDiscountInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TravelInfoModel implements Parcelable, ProguardJsonMappable
{
    @Expose private int passengerReferenceId;
    @Expose private boolean isTraveling;
    @Expose private boolean isLoggedIn;
    @Expose private String passengerType;
    @Expose private String passengerTypeLabel;
    @Expose private String firstNIN;
    @Expose private String lastNIN;
    /**
     * The JSON key differs from the field name, so a rename of this field keeps working only while
     * the SerializedName value stays as it is.
     */
    @Expose @SerializedName("isEligibleForASPrefSeats") private boolean isEligibleForPreferredSeats;
    @Expose private boolean isTravelingAnswered;
    @Expose private boolean isCompanionCert;
    @Expose private int bookingAge;
    @Expose private boolean isConcur;
    @Expose private boolean isTripLinkTravel;
    /**
     * No setter exists for this flag or the next one, so only JSON deserialization or a Parcel can
     * make them true.
     */
    @Expose @SerializedName("nameLocked") private boolean isNameLocked;
    @Expose @SerializedName("loyaltyNumLocked") private boolean isLoyaltyNumberLocked;
    @Expose private int associatedPassengerReferenceId;

    /**
     * Android looks up this static CREATOR field by name to rebuild instances, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<TravelInfoModel> CREATOR = new Creator<TravelInfoModel>()
    {
        @Override
        public TravelInfoModel createFromParcel(Parcel in)
        {
            return new TravelInfoModel(in);
        }

        @Override
        public TravelInfoModel[] newArray(int size)
        {
            return new TravelInfoModel[size];
        }
    };

    /**
     * Leaves every int at 0, every boolean false and every String null until the setters or Gson
     * fill them.
     */
    public TravelInfoModel()
    {
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Reads in writeToParcel's exact order, which differs from declaration order:
     * associatedPassengerReferenceId comes second here even though it is declared last. Reading
     * one field out of step shifts every later read onto the wrong bytes.
     */
    public TravelInfoModel(Parcel in)
    {
        passengerReferenceId = in.readInt();
        associatedPassengerReferenceId = in.readInt();
        // Booleans travel as single bytes, and any non-zero byte reads back as true.
        isTraveling = in.readByte() != 0;
        isLoggedIn = in.readByte() != 0;
        passengerType = in.readString();
        passengerTypeLabel = in.readString();
        firstNIN = in.readString();
        lastNIN = in.readString();
        isEligibleForPreferredSeats = in.readByte() != 0;
        isTravelingAnswered = in.readByte() != 0;
        isCompanionCert = in.readByte() != 0;
        bookingAge = in.readInt();
        isConcur = in.readByte() != 0;
        isTripLinkTravel = in.readByte() != 0;
        isNameLocked = in.readByte() != 0;
        isLoyaltyNumberLocked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Each write here pairs with the read at the same position in the Parcel constructor.
        dest.writeInt(passengerReferenceId);
        dest.writeInt(associatedPassengerReferenceId);
        dest.writeByte((byte) (isTraveling ? 1 : 0));
        dest.writeByte((byte) (isLoggedIn ? 1 : 0));
        dest.writeString(passengerType);
        dest.writeString(passengerTypeLabel);
        dest.writeString(firstNIN);
        dest.writeString(lastNIN);
        dest.writeByte((byte) (isEligibleForPreferredSeats ? 1 : 0));
        dest.writeByte((byte) (isTravelingAnswered ? 1 : 0));
        dest.writeByte((byte) (isCompanionCert ? 1 : 0));
        dest.writeInt(bookingAge);
        dest.writeByte((byte) (isConcur ? 1 : 0));
        dest.writeByte((byte) (isTripLinkTravel ? 1 : 0));
        dest.writeByte((byte) (isNameLocked ? 1 : 0));
        dest.writeByte((byte) (isLoyaltyNumberLocked ? 1 : 0));
    }

    public int getPassengerReferenceId()
    {
        return passengerReferenceId;
    }

    public boolean isTraveling()
    {
        return isTraveling;
    }

    public boolean isLoggedIn()
    {
        return isLoggedIn;
    }

    public String getPassengerTypeLabel()
    {
        return passengerTypeLabel;
    }

    public String getPassengerType()
    {
        return passengerType;
    }

    public String getFirstNIN()
    {
        return firstNIN;
    }

    public boolean isTravelingAnswered()
    {
        return isTravelingAnswered;
    }

    public boolean isCompanionCert()
    {
        return isCompanionCert;
    }

    public int getBookingAge()
    {
        return bookingAge;
    }

    public int getAssociatedPassengerReferenceId()
    {
        return associatedPassengerReferenceId;
    }

    public String getLastNIN()
    {
        return lastNIN;
    }

    public boolean isEligibleForPreferredSeats()
    {
        return isEligibleForPreferredSeats;
    }

    public void setPassengerReferenceId(int passengerReferenceId)
    {
        this.passengerReferenceId = passengerReferenceId;
    }

    /**
     * Sets the flag to true when CollectionUtilities.find reports a match among the cart's pricing
     * discount infos whose isConcur() holds, and false otherwise. A null cart throws
     * NullPointerException before any lookup.
     */
    public void setConcur(FlightProductCartModel flightProductCart)
    {
        this.isConcur = CollectionUtilities.find(PricingDiscountInfo::isConcur, flightProductCart.getPricingDiscountInfos()).isPresent();
    }

    public boolean isConcur()
    {
        return isConcur;
    }

    public void setTraveling(boolean traveling)
    {
        this.isTraveling = traveling;
    }

    public void setLoggedIn(boolean loggedIn)
    {
        this.isLoggedIn = loggedIn;
    }

    public void setAssociatedPassengerReferenceId(int associatedPassengerReferenceId)
    {
        this.associatedPassengerReferenceId = associatedPassengerReferenceId;
    }

    /**
     * Example: an empty Optional gives false without calling get(); TRIPLINK gives true; any other
     * CorporateTravelType gives false. Checking isPresent first keeps get() from running on an
     * empty Optional.
     */
    public void setTripLinkTravel(Optional<CorporateTravelType> corporateTravelType) {
        this.isTripLinkTravel = corporateTravelType.isPresent() && corporateTravelType.get().equals(CorporateTravelType.TRIPLINK);
    }

    public boolean isTripLinkTravel() {
        return isTripLinkTravel;
    }

    public boolean isNameLocked() {
        return isNameLocked;
    }

    public boolean isLoyaltyNumberLocked(){
        return isLoyaltyNumberLocked;
    }
}
