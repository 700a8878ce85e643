/*
 * Captures the pricing discount and corporate agreement data attached to a purchase, all held as
 * strings, and passes them between components as a Parcelable. Only the discount type and
 * agreement id have getters. The boolean checks classify the discount type string: the Concur
 * check is done here, and the certificate checks are delegated to DralavikUtils. All eight strings
 * are written and read in one fixed order.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.dralavik.DralavikUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

public class PricingDiscountInfo implements Parcelable, ProguardJsonMappable
{

   @Expose
   private String corporateName;

   @Expose
   @SerializedName("pricingDiscCode")
   @Nullable
   private String pricingDiscountCode;

   @Expose
   @SerializedName("pricingDiscType")
   @Nullable
   private String pricingDiscountType;

   @Nullable
   @Expose
   private String corporateAgreementFoundInd;

   @Nullable
   @Expose
   private String corporateAgreementId;

   @Nullable
   @Expose
   private String corporateAgreementTypeCode;

   @Nullable
   @Expose
   private String corporateExternal;

   @Nullable
   @Expose
   private String discountedFaresOnly;

   /**
    * Reads the eight strings in declaration order, the same order writeToParcel uses. Adding a
    * field to one method but not the other would shift every value after it.
    */
   private PricingDiscountInfo(Parcel in)
   {
      corporateName = in.readString();
      pricingDiscountCode = in.readString();
      pricingDiscountType = in.readString();
      corporateAgreementFoundInd = in.readString();
      corporateAgreementId = in.readString();
      corporateAgreementTypeCode = in.readString();
      corporateExternal = in.readString();
      discountedFaresOnly = in.readString();
   }

   @Override
   public void writeToParcel(Parcel dest, int flags)
   {
      dest.writeString(corporateName);
      dest.writeString(pricingDiscountCode);
      dest.writeString(pricingDiscountType);
      dest.writeString(corporateAgreementFoundInd);
      dest.writeString(corporateAgreementId);
      dest.writeString(corporateAgreementTypeCode);
      dest.writeString(corporateExternal);
      dest.writeString(discountedFaresOnly);
   }

   @Nullable
   public String getPricingDiscountType()
   {
      return pricingDiscountType;
   }

   @Nullable
   public String getCorporateAgreementId()
   {
      return corporateAgreementId;
   }

   public boolean isConcur()
   {
      // Calling equalsIgnoreCase on the literal means a null type gives false instead of throwing.
      // Mixed-case values such as "Concur" also match.
      return "CONCUR".equalsIgnoreCase(pricingDiscountType);
   }

   /** A certificate (ENT or HRD edoc) was priced into the fare, as the discount type tells. */
   public boolean isCertificateDiscount()
   {
      // The raw type is passed through without a null check, so the helper receives null when no
      // type was sent. The same holds for the two checks below.
      return DralavikUtils.isEntOrHrdCode(pricingDiscountType);
   }

   /** An Amex companion certificate was priced into the fare. */
   public boolean isCompanionCertificateDiscount()
   {
      return DralavikUtils.isCompanionCertDocument(pricingDiscountType);
   }

   /** An employee (HRD) certificate was priced into the fare. */
   public boolean isEmployeeCertDiscount()
   {
      return DralavikUtils.isHrd(pricingDiscountType);
   }

   @Override
   public int describeContents()
   {
      return 0;
   }

   public static final Creator<PricingDiscountInfo> CREATOR = new Creator<PricingDiscountInfo>() {
      @Override
      public PricingDiscountInfo createFromParcel(Parcel in)
      {
         return new PricingDiscountInfo(in);
      }

      @Override
      public PricingDiscountInfo[] newArray(int size)
      {
         return new PricingDiscountInfo[size];
      }
   };
}
