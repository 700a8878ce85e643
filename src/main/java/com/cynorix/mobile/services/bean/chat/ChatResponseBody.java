package com.cynorix.mobile.services.bean.chat;

import android.os.Parcel;
import android.os.Parcelable;

/** The answer to a chat request: the status text shown to the customer. */
public class ChatResponseBody implements Parcelable {

    private String statusText;

    public ChatResponseBody() {
    }

    protected ChatResponseBody(Parcel in) {
        statusText = in.readString();
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(statusText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChatResponseBody> CREATOR = new Creator<ChatResponseBody>() {
        @Override
        public ChatResponseBody createFromParcel(Parcel in) {
            return new ChatResponseBody(in);
        }

        @Override
        public ChatResponseBody[] newArray(int size) {
            return new ChatResponseBody[size];
        }
    };
}
