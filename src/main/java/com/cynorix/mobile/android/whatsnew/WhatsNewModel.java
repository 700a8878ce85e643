package com.cynorix.mobile.android.whatsnew;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One page of What's New: an image and a description (resource ids), and optionally a video, given
 * as the id of the string holding its address (0 when the page has no video).
 */
public class WhatsNewModel implements Parcelable {
    private final int image;
    private final int description;
    private final int url;

    public WhatsNewModel(int image, int description) {
        this(image, description, 0);
    }

    public WhatsNewModel(int image, int description, int url) {
        this.image = image;
        this.description = description;
        this.url = url;
    }

    protected WhatsNewModel(Parcel in) {
        image = in.readInt();
        description = in.readInt();
        url = in.readInt();
    }

    public int getImage() {
        return image;
    }

    public int getDescription() {
        return description;
    }

    public int getUrl() {
        return url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(image);
        dest.writeInt(description);
        dest.writeInt(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WhatsNewModel> CREATOR = new Creator<WhatsNewModel>() {
        @Override
        public WhatsNewModel createFromParcel(Parcel in) {
            return new WhatsNewModel(in);
        }

        @Override
        public WhatsNewModel[] newArray(int size) {
            return new WhatsNewModel[size];
        }
    };
}
