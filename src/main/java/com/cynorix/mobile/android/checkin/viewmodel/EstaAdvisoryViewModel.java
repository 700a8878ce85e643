/*
 * Advisory model for the Esta notice. It supplies the base class with its three string resources
 * and its link, and writes nothing to the parcel beyond the base's three strings.
 */
package com.cynorix.mobile.android.checkin.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.util.ResourceHelper;

public class EstaAdvisoryViewModel extends UsEntryAdvisoryBaseViewModel implements Parcelable {

    public EstaAdvisoryViewModel(Parcel in) {
        super(in);
    }

    /**
     * The base constructor calls the resource-id overrides below, so they must not depend on
     * fields of this class, which are not yet set at that point.
     */
    public EstaAdvisoryViewModel(ResourceHelper resourceProvider) {
        super(resourceProvider);
    }

    /**
     * Recreates the model through the Parcel constructor, which reads the three strings in the
     * order writeToParcel wrote them.
     */
    public static final Creator<EstaAdvisoryViewModel> CREATOR = new Creator<EstaAdvisoryViewModel>() {
        @Override
        public EstaAdvisoryViewModel createFromParcel(Parcel in) {
            return new EstaAdvisoryViewModel(in);
        }

        @Override
        public EstaAdvisoryViewModel[] newArray(int size) {
            return new EstaAdvisoryViewModel[size];
        }
    };

    @Override
    protected int getFileNowLinkResId() {
        return ResourceIds3.esta_file_now_link;
    }

    @Override
    public String getUrl() {
        return "https://esta.cbp.dhs.gov";
    }

    @Override
    public int getAlertInstructResId() {
        return ResourceIds3.esta_alert_instruct;
    }

    @Override
    public int getAlertInstructionResId() {
        return ResourceIds3.esta_alert_instruction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
