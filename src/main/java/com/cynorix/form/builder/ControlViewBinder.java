/*
 * Contract for filling an existing control view with flagged text data.
 */
package com.cynorix.form.builder;

import android.view.View;

import com.cynorix.form.builder.model.FlaggedTextData;

public interface ControlViewBinder {

    void bindView(View controlView, FlaggedTextData data);
}
