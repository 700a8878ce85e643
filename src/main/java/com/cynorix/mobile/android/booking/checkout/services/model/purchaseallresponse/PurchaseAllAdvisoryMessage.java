/*
 * Holds the texts of an advisory dialog from the purchase response: header, short and long
 * descriptions, a list of terms, accept and close button labels, and an airline. It travels as a
 * Parcelable. The public no-argument constructor plus several setters let code build or change a
 * message after creation.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class PurchaseAllAdvisoryMessage implements Parcelable, ProguardJsonMappable
{

   @Expose
   private String longDescription;

   @Expose
   private String shortDescription;

   /**
    * Starts as an empty list rather than null. The Parcel constructor reads into this same list,
    * so the initializer must stay.
    */
   @Expose
   private List<String> terms = new ArrayList<>();

   @Expose
   private String header;

   @Expose
   private String acceptButtonLabel;

   @Expose
   private String closeButtonLabel;

   @Expose
   private String airline;

   public PurchaseAllAdvisoryMessage()
   {
   }

   /**
    * The parcel order is header, the two labels, long then short description, terms, and airline,
    * which differs from field order. writeToParcel must follow the same sequence.
    */
   protected PurchaseAllAdvisoryMessage(Parcel in)
   {
      header = in.readString();
      acceptButtonLabel = in.readString();
      closeButtonLabel = in.readString();
      longDescription = in.readString();
      shortDescription = in.readString();
      // readStringList fills the existing list in place instead of returning a new one. This works
      // because field initializers run before this constructor body.
      in.readStringList(terms);
      airline = in.readString();
   }

   @Override
   public void writeToParcel(Parcel dest, int flags)
   {
      dest.writeString(header);
      dest.writeString(acceptButtonLabel);
      dest.writeString(closeButtonLabel);
      dest.writeString(longDescription);
      dest.writeString(shortDescription);
      dest.writeStringList(terms);
      dest.writeString(airline);
   }

   @Override
   public int describeContents()
   {
      return 0;
   }

   public static final Creator<PurchaseAllAdvisoryMessage> CREATOR = new Creator<PurchaseAllAdvisoryMessage>() {
      @Override
      public PurchaseAllAdvisoryMessage createFromParcel(Parcel in)
      {
         return new PurchaseAllAdvisoryMessage(in);
      }

      @Override
      public PurchaseAllAdvisoryMessage[] newArray(int size)
      {
         return new PurchaseAllAdvisoryMessage[size];
      }
   };


   public String getLongDescription()
   {
      return longDescription;
   }

   public String getShortDescription()
   {
      return shortDescription;
   }

   public List<String> getTerms()
   {
      return terms;
   }

   public String getHeader()
   {
      return header;
   }

   public String getAcceptButtonLabel()
   {
      return acceptButtonLabel;
   }


   public String getCloseButtonLabel()
   {
      return closeButtonLabel;
   }

   public String getAirline()
   {
      return airline;
   }

   public void setLongDescription(String longDescription)
   {
      this.longDescription = longDescription;
   }

   public void setShortDescription(String shortDescription)
   {
      this.shortDescription = shortDescription;
   }

   /**
    * Stores the caller's list reference itself. Later changes the caller makes to that list show
    * up through getTerms.
    */
   public void setTerms(List<String> terms)
   {
      this.terms = terms;
   }

   public void setHeader(String header)
   {
      this.header = header;
   }

   public void setAcceptButtonLabel(String acceptButtonLabel)
   {
      this.acceptButtonLabel = acceptButtonLabel;
   }
}
