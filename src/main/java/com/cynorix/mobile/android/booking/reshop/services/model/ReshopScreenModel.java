/*
 * Holds the display text and background image reference for a re-shop screen, filled from JSON
 * through the Gson-exposed fields or from a Parcel, and read back through getters. Each field also
 * has a setter. Parceling writes and reads the same eight strings in a fixed order, so an instance
 * can be passed between Android components.
 */
package com.cynorix.mobile.android.booking.reshop.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * All eight fields are nullable strings, and none is checked or defaulted, so a missing JSON field
 * stays null and its getter returns null.
 */
public class ReshopScreenModel implements Parcelable, ProguardJsonMappable {

    @Expose
    private String contentBgImg;
    @Expose
    private String pageHeading;
    @Expose
    private String tabHeader;
    @Expose
    private String exitBtnLabel;
    @Expose
    private String contentSubHeading;
    @Expose
    private String disclaimer;
    @Expose
    private String actionBtnLabel;
    @Expose
    private String contentHeading;

    public ReshopScreenModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in one method without the other shifts every later value into the wrong field.
     * Parcel.readString carries null through, so null labels come back as null.
     */
    public ReshopScreenModel(Parcel in) {
        contentBgImg = in.readString();
        pageHeading = in.readString();
        tabHeader = in.readString();
        exitBtnLabel = in.readString();
        contentSubHeading = in.readString();
        disclaimer = in.readString();
        actionBtnLabel = in.readString();
        contentHeading = in.readString();
    }

    public String getContentBgImg() {

        return contentBgImg;
    }

    public String getPageHeading() {

        return pageHeading;
    }

    public String getTabHeader() {

        return tabHeader;
    }

    public String getExitBtnLabel() {

        return exitBtnLabel;
    }

    public String getContentSubHeading() {

        return contentSubHeading;
    }

    public String getDisclaimer() {

        return disclaimer;
    }

    public String getActionBtnLabel() {

        return actionBtnLabel;
    }

    public void setContentBgImg(String contentBgImg) {

        this.contentBgImg = contentBgImg;
    }

    public void setPageHeading(String pageHeading) {

        this.pageHeading = pageHeading;
    }

    public void setTabHeader(String tabHeader) {

        this.tabHeader = tabHeader;
    }

    public void setExitBtnLabel(String exitBtnLabel) {

        this.exitBtnLabel = exitBtnLabel;
    }

    public void setContentSubHeading(String contentSubHeading) {

        this.contentSubHeading = contentSubHeading;
    }

    public void setDisclaimer(String disclaimer) {

        this.disclaimer = disclaimer;
    }

    public void setActionBtnLabel(String actionBtnLabel) {

        this.actionBtnLabel = actionBtnLabel;
    }

    public String getContentHeading() {

        return contentHeading;
    }

    public void setContentHeading(String contentHeading) {

        this.contentHeading = contentHeading;
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors, so no special content
     * flags apply.
     */
    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * The order here is the wire format read back by the Parcel constructor; flags are not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(contentBgImg);
        dest.writeString(pageHeading);
        dest.writeString(tabHeader);
        dest.writeString(exitBtnLabel);
        dest.writeString(contentSubHeading);
        dest.writeString(disclaimer);
        dest.writeString(actionBtnLabel);
        dest.writeString(contentHeading);
    }

    /**
     * Android finds this static field by its name, CREATOR, to rebuild instances. It must stay
     * public static final and keep that name.
     */
    public static final Parcelable.Creator<ReshopScreenModel> CREATOR = new Parcelable.Creator<ReshopScreenModel>() {

        public ReshopScreenModel createFromParcel(Parcel in) {

            return new ReshopScreenModel(in);
        }

        public ReshopScreenModel[] newArray(int size) {

            return new ReshopScreenModel[size];
        }
    };
}
