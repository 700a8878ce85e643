/*
 * Extends the reshop screen model with a list of body text lines and an additional-data object,
 * keeping the parent's parcel layout in front of its own. Both constructors create an empty
 * content list, so a new instance returns an empty list rather than null until setContentBody
 * replaces it.
 */
package com.cynorix.mobile.android.booking.reshop.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class ReshopModifyScreenModel extends ReshopScreenModel implements Parcelable,
        ProguardJsonMappable {

    @Expose
    private List<String> contentBody;
    @Expose
    private ReshopAdditionalDataModel additionalData;

    public ReshopModifyScreenModel() {
        super();
        contentBody = new ArrayList<>();
    }

    /**
     * super(parcel) must run first because the parent's fields come first in the stream. The
     * string list and then the additional data follow, matching writeToParcel.
     */
    public ReshopModifyScreenModel(Parcel parcel) {
        super(parcel);
        contentBody = new ArrayList<>();
        parcel.readStringList(contentBody);
        this.additionalData = parcel.readParcelable(ReshopAdditionalDataModel.class
                .getClassLoader());
    }

    public List<String> getContentBody() {
        return contentBody;
    }

    public void setContentBody(List<String> contentBody) {
        this.contentBody = contentBody;
    }

    public ReshopAdditionalDataModel getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(ReshopAdditionalDataModel additionalData) {
        this.additionalData = additionalData;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Calling the parent first keeps the stream order that the parcel constructor reads back.
        super.writeToParcel(parcel, flags);
        parcel.writeStringList(contentBody);
        parcel.writeParcelable(additionalData, flags);
    }

    public static final Creator<ReshopModifyScreenModel> CREATOR = new Creator<ReshopModifyScreenModel>() {
        @Override
        public ReshopModifyScreenModel createFromParcel(Parcel source) {
            return new ReshopModifyScreenModel(source);
        }

        @Override
        public ReshopModifyScreenModel[] newArray(int size) {
            return new ReshopModifyScreenModel[size];
        }
    };
}
