/*
 * Holds one label and value pair for a document field; the label text and both visibilities come
 * from DralavikUtils checks on the detail type.
 */
package com.cynorix.mobile.android.dralavik.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.dralavik.DralavikUtils;

public class EdocFieldViewModel extends BaseObservable {
    private final String detailValue;
    private final String detailType;

    public EdocFieldViewModel(String detailValue, String detailType) {
        this.detailValue = detailValue;
        this.detailType = detailType;
    }

    public String getDetailValue() {
        // Whenever isEmpty holds, an empty string is returned in place of the stored value.
        return StringUtils2.isEmpty(detailValue) ? "" : detailValue;
    }

    public String getLabel(Context context) {
        return DralavikUtils.usesAlternateLabel(detailType) ?
                context.getString(StringResources.edoc_detail_label_alternate) : context.getString(StringResources.edoc_detail_label);
    }

    @Bindable
    public int labelVisibility() {
        return DralavikUtils.hasLabel(detailType) ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int valueVisibility() {
        // The value shows if either the primary or the secondary value check passes for the type.
        return (DralavikUtils.hasValue(detailType) || DralavikUtils.hasSecondaryValue(detailType)) ? View.VISIBLE : View.GONE;
    }
}
