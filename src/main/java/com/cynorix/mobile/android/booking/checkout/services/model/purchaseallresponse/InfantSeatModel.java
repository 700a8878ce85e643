/*
 * Holds a passenger name and the reference id of an associated passenger, and passes them as a
 * Parcelable. The two Parcel methods write and read the same two values in the same order.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class InfantSeatModel implements Parcelable, ProguardJsonMappable
{
   @Expose
   private String passengerName;

   /**
    * A primitive int, so it can never be null. If the JSON omits it, the field keeps the default
    * 0, which cannot be told apart from a real id of 0.
    */
   @Expose
   private int associatedPassengerReferenceId;

   /**
    * The string comes before the int here, as in writeToParcel. Swapping the order in only one of
    * the two methods would corrupt both values.
    */
   protected InfantSeatModel(Parcel in)
   {
      passengerName = in.readString();
      associatedPassengerReferenceId = in.readInt();
   }

   @Override
   public void writeToParcel(Parcel dest, int flags)
   {
      dest.writeString(passengerName);
      dest.writeInt(associatedPassengerReferenceId);
   }

   public static final Creator<InfantSeatModel> CREATOR = new Creator<InfantSeatModel>() {
      @Override
      public InfantSeatModel createFromParcel(Parcel in)
      {
         return new InfantSeatModel(in);
      }

      @Override
      public InfantSeatModel[] newArray(int size)
      {
         return new InfantSeatModel[size];
      }
   };

   public String getPassengerName()
   {
      return passengerName;
   }

   public int getAssociatedPassengerReferenceId()
   {
      return associatedPassengerReferenceId;
   }

   @Override
   public int describeContents()
   {
      return 0;
   }
}
