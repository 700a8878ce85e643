/*
 * Describes a frequent flyer program by airline name, program code and program name. The data is
 * read-only, filled by Gson from JSON, and moved between Android components as a Parcelable.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class FrequentFlyerProgramModel implements Parcelable, ProguardJsonMappable {

    @Expose
    private String airlineName;

    @Expose
    private String programCode;

    @Expose
    private String programName;

    public FrequentFlyerProgramModel() {

    }

    /**
     * Reads airlineName, programCode and programName in the order writeToParcel uses. Since all
     * three are strings, a mismatch would not fail; it would put values into the wrong fields.
     */
    protected FrequentFlyerProgramModel(Parcel in) {
        airlineName = in.readString();
        programCode = in.readString();
        programName = in.readString();
    }

    /**
     * Android finds this field by name when unparcelling. newArray gives a null-filled array of
     * the requested size.
     */
    public static final Creator<FrequentFlyerProgramModel> CREATOR = new Creator<FrequentFlyerProgramModel>() {
        @Override
        public FrequentFlyerProgramModel createFromParcel(Parcel in) {
            return new FrequentFlyerProgramModel(in);
        }

        @Override
        public FrequentFlyerProgramModel[] newArray(int size) {
            return new FrequentFlyerProgramModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(airlineName);
        dest.writeString(programCode);
        dest.writeString(programName);
    }

    public String getAirlineName() {
        return airlineName;
    }

    public String getProgramCode() {
        return programCode;
    }

    public String getProgramName() {
        return programName;
    }
}
