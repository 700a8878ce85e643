/*
 * Describes one insurance product bought with the purchase: ids, name, description, coverage and
 * premium amounts, currency, ticket number and transaction id, all kept as strings. It is passed
 * between components as a Parcelable, with the ten strings written and read in one fixed order.
 * Only the name, total premium and description have getters.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class PurchaseAllInsuranceOrderModel implements Parcelable, ProguardJsonMappable
{
   @Expose
   private String productId;

   @Expose
   private String productName;

   /**
    * Amounts stay as the strings received, with their currency in currencyCode. Nothing here
    * parses or rounds them.
    */
   @Expose
   private String coveragePerPersonAmount;

   @Expose
   private String totalCoverageAmount;

   @Expose
   private String totalPremiumAmount;

   @Expose
   private String premiumPerPersonAmount;

   @Expose
   private String currencyCode;

   @Expose
   private String ticketNumber;

   @Expose
   private String transactionId;

   /**
    * Package-private, unlike the other fields. Code in this package can read or set it directly as
    * well as through getProductDescription.
    */
   @Expose
   String productDescription;

   /**
    * Private, so CREATOR is its only caller. The reads match writeToParcel one for one, with
    * productDescription last.
    */
   private PurchaseAllInsuranceOrderModel(Parcel in)
   {
      productId = in.readString();
      productName = in.readString();
      coveragePerPersonAmount = in.readString();
      totalCoverageAmount = in.readString();
      totalPremiumAmount = in.readString();
      premiumPerPersonAmount = in.readString();
      currencyCode = in.readString();
      ticketNumber = in.readString();
      transactionId = in.readString();
      productDescription = in.readString();
   }

   @Override
   public void writeToParcel(Parcel dest, int flags)
   {
      dest.writeString(productId);
      dest.writeString(productName);
      dest.writeString(coveragePerPersonAmount);
      dest.writeString(totalCoverageAmount);
      dest.writeString(totalPremiumAmount);
      dest.writeString(premiumPerPersonAmount);
      dest.writeString(currencyCode);
      dest.writeString(ticketNumber);
      dest.writeString(transactionId);
      dest.writeString(productDescription);
   }

   public String getProductName()
   {
      return productName;
   }

   public String getTotalPremiumAmount()
   {
      return totalPremiumAmount;
   }

   public String getProductDescription()
   {
      return productDescription;
   }

   @Override
   public int describeContents()
   {
      return 0;
   }

   public static final Creator<PurchaseAllInsuranceOrderModel> CREATOR = new Creator<PurchaseAllInsuranceOrderModel>() {
      @Override
      public PurchaseAllInsuranceOrderModel createFromParcel(Parcel in)
      {
         return new PurchaseAllInsuranceOrderModel(in);
      }

      @Override
      public PurchaseAllInsuranceOrderModel[] newArray(int size)
      {
         return new PurchaseAllInsuranceOrderModel[size];
      }
   };
}
