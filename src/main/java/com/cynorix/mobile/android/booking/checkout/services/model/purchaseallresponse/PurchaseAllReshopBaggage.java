/*
 * Holds the baggage fees for one flight of a reshop: origin, destination, flight number, a
 * carry-on price and currency, and a list of baggage prices. It passes between components as a
 * Parcelable, writing the price list first and then the five strings.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.util.List;

public class PurchaseAllReshopBaggage implements Parcelable, ProguardJsonMappable
{
   /**
    * The carry-on price and its currency are separate strings, whereas each entry in the price
    * list carries its own currency.
    */
   @Expose
   private String carryOnBaggagePrice;
   @Expose
   private List<PurchaseAllReshopBaggagePrice> prices;
   @Expose
   private String carryOnCurrencyCode;
   @Expose
   private String origin;
   @Expose
   private String flightNumber;
   @Expose
   private String destination;

   public PurchaseAllReshopBaggage()
   {
   }

   /**
    * Reads the typed price list before the strings, mirroring writeToParcel. The list is rebuilt
    * with PurchaseAllReshopBaggagePrice.CREATOR, so it must be written with writeTypedList.
    */
   private PurchaseAllReshopBaggage(Parcel in)
   {
      prices = in.createTypedArrayList(PurchaseAllReshopBaggagePrice.CREATOR);
      carryOnBaggagePrice = in.readString();
      carryOnCurrencyCode = in.readString();
      origin = in.readString();
      flightNumber = in.readString();
      destination = in.readString();
   }

   @Override
   public void writeToParcel(Parcel dest, int flags)
   {
      // A null price list is written as a marker and reads back as null, not as an empty list.
      dest.writeTypedList(prices);
      dest.writeString(carryOnBaggagePrice);
      dest.writeString(carryOnCurrencyCode);
      dest.writeString(origin);
      dest.writeString(flightNumber);
      dest.writeString(destination);
   }

   public static final Creator<PurchaseAllReshopBaggage> CREATOR = new Creator<PurchaseAllReshopBaggage>() {
      @Override
      public PurchaseAllReshopBaggage createFromParcel(Parcel in)
      {
         return new PurchaseAllReshopBaggage(in);
      }

      @Override
      public PurchaseAllReshopBaggage[] newArray(int size)
      {
         return new PurchaseAllReshopBaggage[size];
      }
   };

   public List<PurchaseAllReshopBaggagePrice> getPrices() {
      return prices;
   }

   public String getCarryOnBaggagePrice() {
      return carryOnBaggagePrice;
   }

   public String getCarryOnCurrencyCode() {
      return carryOnCurrencyCode;
   }

   public String getOrigin() {
      return origin;
   }

   public String getFlightNumber() {
      return flightNumber;
   }

   public String getDestination() {
      return destination;
   }

   @Override
   public int describeContents() {
      return 0;
   }
}
