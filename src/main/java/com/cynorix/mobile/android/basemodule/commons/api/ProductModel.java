package com.cynorix.mobile.android.basemodule.commons.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * A product that comes with a fare, such as an amenity: its type code ("AMENITY", ...), service
 * code, icon id, image and description.
 */
public class ProductModel implements Parcelable, ProguardJsonMappable {
    @Expose
    private String typeCode;
    @Expose
    private String serviceCode;
    @Expose
    private String productIconId;
    @Expose
    private String imageUrl;
    @Expose
    private String description;

    public ProductModel() {
    }

    protected ProductModel(Parcel in) {
        typeCode = in.readString();
        serviceCode = in.readString();
        productIconId = in.readString();
        imageUrl = in.readString();
        description = in.readString();
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getProductIconId() {
        return productIconId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(typeCode);
        dest.writeString(serviceCode);
        dest.writeString(productIconId);
        dest.writeString(imageUrl);
        dest.writeString(description);
    }

    public static final Creator<ProductModel> CREATOR = new Creator<ProductModel>() {
        @Override
        public ProductModel createFromParcel(Parcel in) {
            return new ProductModel(in);
        }

        @Override
        public ProductModel[] newArray(int size) {
            return new ProductModel[size];
        }
    };
}
