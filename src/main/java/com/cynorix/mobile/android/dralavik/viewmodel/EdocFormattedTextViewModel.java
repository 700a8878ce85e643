/*
 * Supplies a summary row that shows the inherited advisory message as styled text, bound through
 * its own layout and binding variable.
 */
package com.cynorix.mobile.android.dralavik.viewmodel;

import android.content.Context;
import android.text.SpannableString;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import ui.text.SpannableTextFormatter;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import com.cynorix.mobile.services.util.ServicesConstants;

/**
 * Summary row whose summary text goes through a SpannableTextFormatter once, at construction.
 */
public class EdocFormattedTextViewModel extends EdocSummaryViewModel {
    private final SpannableString formattedText;

    public EdocFormattedTextViewModel(@NonNull DralavikResponseModel dralavikResponseModel, @NonNull Context context,
                                      @NonNull SpannableTextFormatter textFormatter, @NonNull ServicesConstants constants) {
        super(dralavikResponseModel, context, constants);
        // advisoryMessageValue is read only after the base constructor has run. The formatted
        // result lives in a final field, so getFormattedText hands back that same instance each
        // time.
        formattedText = textFormatter.format(advisoryMessageValue());
    }

    @Override
    public int layoutResId() {
        return ResourceIds2.dralavik_amount_text;
    }

    @Override
    public int dataBindingVariable() {
        return 247;
    }

    @Bindable
    public SpannableString getFormattedText() {
        return formattedText;
    }
}
