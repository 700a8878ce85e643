/*
 * Gathers the reshop part of the purchase response: screen content, flights, baggage fees, refund
 * details, price summaries, EMD residual details, and a string map of tracking data. It is a
 * Parcelable whose nested models are written as typed lists or single parcelables. The Parcel
 * constructor and writeToParcel share one field order that differs from declaration order. The
 * tracking map starts empty so that the Parcel constructor can fill it in place.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse;

import com.cynorix.mobile.android.booking.expresscheckout.model.EmdResidualDetails;
import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseAllReshop implements Parcelable, ProguardJsonMappable
{
   @Expose
   private PurchaseAllReshopContent content;

   @Expose
   private List<PurchaseAllReshopFlight> flights;

   /**
    * The JSON key "baggage" maps onto this list.
    */
   @Expose
   @SerializedName(value = "baggage")
   private List<PurchaseAllReshopBaggage> baggageFeesList;

   @Expose
   private List<PurchaseAllReshopRefundDetail> refundDetails;

   @Expose
   private List<PurchaseAllReshopPriceSummary> priceSummary;

   /** What is left of the old tickets' value (EMD residual), per passenger; absent when nothing is left. */
   @Expose
   private EmdResidualDetails residualDetails;

   @Expose
   @SerializedName("trackingData")
   private Map<String, String> reshopTrackingData = new HashMap<String, String>();

   public PurchaseAllReshop()
   {

   }

   /**
    * Reads flights, baggage, content, refunds, price summary, the map, then the residual details, which is not
    * declaration order. writeToParcel must use the same sequence.
    */
   private PurchaseAllReshop(Parcel in)
   {
      // createTypedArrayList returns null when writeTypedList was given null, so each list getter
      // can return null.
      flights = in.createTypedArrayList(PurchaseAllReshopFlight.CREATOR);
      baggageFeesList = in.createTypedArrayList(PurchaseAllReshopBaggage.CREATOR);
      content = in.readParcelable(PurchaseAllReshopContent.class.getClassLoader());
      refundDetails = in.createTypedArrayList(PurchaseAllReshopRefundDetail.CREATOR);
      priceSummary = in.createTypedArrayList(PurchaseAllReshopPriceSummary.CREATOR);
      // readMap adds the entries to the existing map. Plain string keys and values need no special
      // class loader to be read back.
      in.readMap(reshopTrackingData, Map.class.getClassLoader());
      // Residual details come last in both methods. readParcelable returns null when no residual
      // was written.
      residualDetails = in.readParcelable(EmdResidualDetails.class.getClassLoader());
   }

   @Override
   public int describeContents()
   {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags)
   {
      dest.writeTypedList(flights);
      dest.writeTypedList(baggageFeesList);
      dest.writeParcelable(content, flags);
      dest.writeTypedList(refundDetails);
      dest.writeTypedList(priceSummary);
      dest.writeMap(reshopTrackingData);
      dest.writeParcelable(residualDetails, flags);
   }

   public static final Creator<PurchaseAllReshop> CREATOR = new Creator<PurchaseAllReshop>() {
      @Override
      public PurchaseAllReshop createFromParcel(Parcel in)
      {
         return new PurchaseAllReshop(in);
      }

      @Override
      public PurchaseAllReshop[] newArray(int size)
      {
         return new PurchaseAllReshop[size];
      }
   };

   public List<PurchaseAllReshopFlight> getFlights()
   {
      return flights;
   }

   public PurchaseAllReshopContent getContent()
   {
      return content;
   }

   public List<PurchaseAllReshopRefundDetail> getRefundDetails()
   {
      return refundDetails;
   }

   public List<PurchaseAllReshopBaggage> getBaggageFeesList()
   {
      return baggageFeesList;
   }

   public List<PurchaseAllReshopPriceSummary> getPriceSummary()
   {
      return priceSummary;
   }

   public Map<String, String> getReshopTrackingData()
   {
      return reshopTrackingData;
   }

   public EmdResidualDetails getResidualDetails()
   {
      return residualDetails;
   }
}
