/*
 * Pairs a residual monetary amount with the travel document it belongs to. It passes between
 * components as a Parcelable and nests the EDocumentInfo parcel inside its own.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class EDocumentResidualDetail implements Parcelable, ProguardJsonMappable
{
   @Expose
   private double amount;
   @Expose
   private EDocumentInfo documentInfo;

   public double getAmount()
   {
      return amount;
   }

   public EDocumentInfo getDocumentInfo()
   {
      return documentInfo;
   }

   /**
    * Reads the amount first and then the nested document, matching writeToParcel.
    */
   protected EDocumentResidualDetail(Parcel in)
   {
      amount = in.readDouble();
      // readParcelable returns null when a null document was written, so getDocumentInfo can
      // return null.
      documentInfo = in.readParcelable(EDocumentInfo.class.getClassLoader());
   }

   @Override
   public int describeContents()
   {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags)
   {
      dest.writeDouble(amount);
      // writeParcelable also records the class name, which is why the reader can rebuild the
      // nested document with EDocumentInfo's class loader.
      dest.writeParcelable(documentInfo, flags);
   }

   public static final Creator<EDocumentResidualDetail> CREATOR = new Creator<EDocumentResidualDetail>() {
      @Override
      public EDocumentResidualDetail createFromParcel(Parcel in)
      {
         return new EDocumentResidualDetail(in);
      }

      @Override
      public EDocumentResidualDetail[] newArray(int size)
      {
         return new EDocumentResidualDetail[size];
      }
   };
}
