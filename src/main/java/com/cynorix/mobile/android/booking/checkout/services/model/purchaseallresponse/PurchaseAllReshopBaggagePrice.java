/*
 * Pairs a price value string with its currency code for one reshop baggage fee and passes both as
 * a Parcelable. The Parcel constructor reads them in the same order writeToParcel writes them.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class PurchaseAllReshopBaggagePrice implements Parcelable, ProguardJsonMappable
{
   /**
    * Kept as the string received; nothing here parses the amount.
    */
   @Expose
   private String value;

   @Expose
   private String currencyCode;

   public PurchaseAllReshopBaggagePrice()
   {
   }

   /**
    * Private, so it is reached only through CREATOR. createTypedArrayList in the baggage model
    * uses CREATOR to rebuild each list entry.
    */
   private PurchaseAllReshopBaggagePrice(Parcel in)
   {
      value = in.readString();
      currencyCode = in.readString();
   }

   @Override
   public void writeToParcel(Parcel dest, int flags)
   {
      dest.writeString(value);
      dest.writeString(currencyCode);
   }

   public static final Creator<PurchaseAllReshopBaggagePrice> CREATOR = new Creator<PurchaseAllReshopBaggagePrice>() {
      @Override
      public PurchaseAllReshopBaggagePrice createFromParcel(Parcel in)
      {
         return new PurchaseAllReshopBaggagePrice(in);
      }

      @Override
      public PurchaseAllReshopBaggagePrice[] newArray(int size)
      {
         return new PurchaseAllReshopBaggagePrice[size];
      }
   };

   public String getValue() {
      return value;
   }

   public String getCurrencyCode() {
      return currencyCode;
   }

   @Override
   public int describeContents() {
      return 0;
   }
}
