/*
 * Describes one travel document: the holder's name, a document info string, the document number
 * and its expiration date. It moves between Android components as a Parcelable. The name object is
 * not parcelable itself, so writeToParcel and the Parcel constructor flatten it by hand and must
 * always change together.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.core.domain.booking.request.EdocPersonName;
import com.google.gson.annotations.Expose;

public class EDocumentInfo implements Parcelable, ProguardJsonMappable
{
   @Expose
   private EdocPersonName nameInfo;

   @Expose
   private String docInfo;

   @Expose
   private String documentNumber;

   @Expose
   private String documentExpirationDate;

   /**
    * Leaves all four fields null. Only docInfo can be set afterwards, through setDocInfo.
    */
   public EDocumentInfo()
   {
   }

   public EdocPersonName getNameInfo()
   {
      return nameInfo;
   }

   public void setDocInfo(String docInfo)
   {
      this.docInfo = docInfo;
   }

   public String getDocInfo()
   {
      return docInfo;
   }

   public String getDocumentNumber()
   {
      return documentNumber;
   }

   public String getDocumentExpirationDate()
   {
      return documentExpirationDate;
   }


   /**
    * Order must mirror writeToParcel: name, docInfo, number, then expiration date. The name is not
    * Parcelable, so it travels as a presence byte followed by first and last name; a null nameInfo
    * is written and read back as null.
    */
   protected EDocumentInfo(Parcel in)
   {
      nameInfo = in.readByte() != 0 ? new EdocPersonName(in.readString(), in.readString()) : null;
      docInfo = in.readString();
      documentNumber = in.readString();
      documentExpirationDate = in.readString();
   }

   @Override
   public int describeContents()
   {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags)
   {
      // The presence byte goes first. A 1 means first and last name follow, and a 0 means nothing
      // follows. The Parcel constructor relies on this byte to decide whether to read two strings.
      dest.writeByte((byte) (nameInfo != null ? 1 : 0));
      if (nameInfo != null) {
         dest.writeString(nameInfo.getFirstName());
         dest.writeString(nameInfo.getLastName());
      }
      // The three plain strings follow the optional name block, in the order the constructor reads
      // them.
      dest.writeString(docInfo);
      dest.writeString(documentNumber);
      dest.writeString(documentExpirationDate);
   }

   public static final Creator<EDocumentInfo> CREATOR = new Creator<EDocumentInfo>() {
      @Override
      public EDocumentInfo createFromParcel(Parcel in)
      {
         return new EDocumentInfo(in);
      }

      @Override
      public EDocumentInfo[] newArray(int size)
      {
         return new EDocumentInfo[size];
      }
   };

}
