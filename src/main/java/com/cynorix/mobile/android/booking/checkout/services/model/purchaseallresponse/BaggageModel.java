/*
 * Groups the baggage fees for one origin to destination pair: cash prices for up to three bags,
 * miles prices for up to three bags, and weight strings for the first two. Gson fills it from
 * JSON, and BaggageResponse carries a list of these across a Parcel. Its nested BagPrice and
 * BagPriceMiles objects are written with writeParcelable, so each may be null and each carries its
 * own class name in the Parcel.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaggageModel implements Parcelable, ProguardJsonMappable
{
    @Expose
    private String destination;
    @Expose
    private BagPrice firstBagPrice;
    @Expose
    private BagPrice secondBagPrice;
    @Expose
    private BagPrice thirdBagPrice;
    /**
     * This field and the next read JSON keys ending in "Miles", not "PriceMiles".
     */
    @Expose
    @SerializedName("firstBagMiles")
    private BagPriceMiles firstBagPriceMiles;
    @Expose
    @SerializedName("secondBagMiles")
    private BagPriceMiles secondBagPriceMiles;
    /**
     * No SerializedName here, so the JSON key for the third bag's miles price is the field name
     * itself.
     */
    @Expose
    private BagPriceMiles thirdBagPriceMiles;
    @Expose
    private String firstBagWeight;
    @Expose
    private String origin;
    @Expose
    private String secondBagWeight;

    /**
     * Reads ten values in writeToParcel's order: destination, three BagPrice objects, three
     * BagPriceMiles objects, first bag weight, origin, second bag weight.
     */
    private BaggageModel(Parcel in)
    {
        destination = in.readString();
        // Passing the class loader of the expected class lets readParcelable resolve the class
        // name stored in the Parcel. A null written on the other side comes back as null.
        firstBagPrice = in.readParcelable(BagPrice.class.getClassLoader());
        secondBagPrice = in.readParcelable(BagPrice.class.getClassLoader());
        thirdBagPrice = in.readParcelable(BagPrice.class.getClassLoader());
        firstBagPriceMiles = in.readParcelable(BagPriceMiles.class.getClassLoader());
        secondBagPriceMiles = in.readParcelable(BagPriceMiles.class.getClassLoader());
        thirdBagPriceMiles = in.readParcelable(BagPriceMiles.class.getClassLoader());
        firstBagWeight = in.readString();
        origin = in.readString();
        secondBagWeight = in.readString();
    }

    public static final Creator<BaggageModel> CREATOR = new Creator<BaggageModel>()
    {
        @Override
        public BaggageModel createFromParcel(Parcel in)
        {
            return new BaggageModel(in);
        }

        @Override
        public BaggageModel[] newArray(int size)
        {
            return new BaggageModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(destination);
        // Writing nested objects with writeParcelable records a null marker or the class name, so
        // the matching readParcelable calls can rebuild them or return null.
        dest.writeParcelable(firstBagPrice, flags);
        dest.writeParcelable(secondBagPrice, flags);
        dest.writeParcelable(thirdBagPrice, flags);
        dest.writeParcelable(firstBagPriceMiles, flags);
        dest.writeParcelable(secondBagPriceMiles, flags);
        dest.writeParcelable(thirdBagPriceMiles, flags);
        dest.writeString(firstBagWeight);
        dest.writeString(origin);
        dest.writeString(secondBagWeight);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getDestination()
    {
        return destination;
    }

    public BagPrice getFirstBagPrice()
    {
        return firstBagPrice;
    }

    public BagPrice getSecondBagPrice()
    {
        return secondBagPrice;
    }

    public BagPrice getThirdBagPrice()
    {
        return thirdBagPrice;
    }

    public String getFirstBagWeight()
    {
        return firstBagWeight;
    }

    public String getOrigin()
    {
        return origin;
    }

    public String getSecondBagWeight()
    {
        return secondBagWeight;
    }

    public BagPriceMiles getFirstBagPriceMiles()
    {
        return firstBagPriceMiles;
    }

    public BagPriceMiles getSecondBagPriceMiles()
    {
        return secondBagPriceMiles;
    }

    public BagPriceMiles getThirdBagPriceMiles()
    {
        return thirdBagPriceMiles;
    }
}
