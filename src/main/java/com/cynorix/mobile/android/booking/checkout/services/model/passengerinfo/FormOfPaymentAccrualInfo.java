/*
 * Holds accrual details for a form of payment: an accrual number, an id, a program code and an
 * EffectiveDate, mapped from JSON by Gson and parcelled for transfer. The three strings are
 * written first and the nested date last, and the protected Parcel constructor reads them in that
 * same order.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class FormOfPaymentAccrualInfo implements Parcelable, ProguardJsonMappable {

    @Expose
    private String accrualNumber;

    @Expose
    private String id;

    @Expose
    private String programCode;

    @Expose
    private EffectiveDate effectiveDate;

    public FormOfPaymentAccrualInfo() {

    }

    protected FormOfPaymentAccrualInfo(Parcel in) {
        accrualNumber = in.readString();
        id = in.readString();
        programCode = in.readString();
        // The EffectiveDate class loader lets readParcelable find EffectiveDate.CREATOR for the
        // nested date. If null was written, effectiveDate stays null.
        effectiveDate = in.readParcelable(EffectiveDate.class.getClassLoader());
    }

    public static final Creator<FormOfPaymentAccrualInfo> CREATOR = new Creator<FormOfPaymentAccrualInfo>() {
        @Override
        public FormOfPaymentAccrualInfo createFromParcel(Parcel in) {
            return new FormOfPaymentAccrualInfo(in);
        }

        @Override
        public FormOfPaymentAccrualInfo[] newArray(int size) {
            return new FormOfPaymentAccrualInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accrualNumber);
        dest.writeString(id);
        dest.writeString(programCode);
        dest.writeParcelable(effectiveDate, flags);
    }
}
