/*
 * Holds the payment part of a purchase confirmation: the billing address, card type, a list of
 * edocument entries and the Plan It flag. Gson annotations map the JSON keys onto the fields. As a
 * Parcelable, the class is rebuilt by the private Parcel constructor, which must read the values
 * in the same order writeToParcel writes them. Once built, the values are only read through
 * getters.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.BillingAddress;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfirmationPaymentSummary implements Parcelable, ProguardJsonMappable
{

   @Expose
   @SerializedName("billingAdr")
   private BillingAddress billingAddress;

   @Expose
   private String creditCardType;

   @Expose
   @SerializedName("edocumentDetails")
   private List<DralavikResponseModel> dralavikResponseModels;

   /** Whether the purchase was paid with Plan It (pay over time). */
   @Expose
   private boolean optedPlanIt;

   /**
    * Private, so CREATOR is its only caller. The reads follow writeToParcel exactly: address, card
    * type, list, then the flag byte. Any mismatch would shift every later value.
    */
   private ConfirmationPaymentSummary(Parcel in)
   {
      billingAddress = in.readParcelable(BillingAddress.class.getClassLoader());
      creditCardType = in.readString();
      dralavikResponseModels = in.readArrayList(DralavikResponseModel.class.getClassLoader());
      // The boolean travels as a single byte, 1 for true and 0 for false. Any non-zero byte
      // therefore reads back as true.
      optedPlanIt = in.readByte() != 0;
   }

   @Override
   public int describeContents()
   {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags)
   {
      dest.writeParcelable(billingAddress, flags);
      dest.writeString(creditCardType);
      // writeList passes each element through Parcel.writeValue, so every element must be of a
      // type Parcel can write. A null list is written as a marker, and readArrayList returns null
      // for it.
      dest.writeList(dralavikResponseModels);
      dest.writeByte((byte) (optedPlanIt ? 1 : 0));
   }

   public static final Creator<ConfirmationPaymentSummary> CREATOR = new Creator<ConfirmationPaymentSummary>() {
      @Override
      public ConfirmationPaymentSummary createFromParcel(Parcel in)
      {
         return new ConfirmationPaymentSummary(in);
      }

      @Override
      public ConfirmationPaymentSummary[] newArray(int size)
      {
         return new ConfirmationPaymentSummary[size];
      }
   };

   public BillingAddress getBillingAddress()
   {
      return billingAddress;
   }

   public String getCreditCardType()
   {
      return creditCardType;
   }

   public List<DralavikResponseModel> getDralavikResponseModels()
   {
      return dralavikResponseModels;
   }

   public boolean isOptedPlanIt()
   {
      return optedPlanIt;
   }
}
