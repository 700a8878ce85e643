/*
 * Shows a progress indicator titled by the title field of its JSON payload, and dismisses it on
 * hide.
 */
package com.cynorix.bridge;

import android.app.Activity;

import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.google.gson.Gson;

import java.util.Map;

public class LoaderDialog implements AbstractNativeUiActivity.Dialog {
    private Activity context;
    private String payload;

    public LoaderDialog(Activity context, String payload) {
        this.context = context;
        this.payload = payload;
    }

    @Override
    public void hide() {
        CustomProgress.dismiss();
    }

    @Override
    public void show() {
        // Parsed on each show. A missing title gives null, and a non-string one fails the cast.
        Map data = new Gson().fromJson(payload, Map.class);
        CustomProgress.show(context, (String) data.get("title"), false);
    }
}
