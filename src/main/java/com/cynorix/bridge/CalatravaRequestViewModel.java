package com.cynorix.bridge;

import android.content.Context;
import android.util.Log;

import com.cynorix.mobile.android.ResourceIds3;

import logging.Logger2;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link CalatravaRequestViewModel} provides information for loader and other UI elements.
 *
 */
public class CalatravaRequestViewModel {
    private final String loaderOptions;
    private final Context context;

    CalatravaRequestViewModel(String loaderOptions, Context context) {
        this.loaderOptions = loaderOptions;
        this.context = context;
    }

    /**
     * When UI Wants to set a title for loader, it can pass title as part of optional data.
     * This method provides the same.
     * In case there is no title passed as part of optional data, then it uses a default message.
     *
     * @return message to show on the loader
     */
    @SuppressWarnings("ConstantConditions")
    public String loaderMessage() {
        // The default is loaded first and kept when the options are empty, are not valid JSON,
        // lack a title or have an empty title. A missing "title" key makes getString throw, and
        // that is logged at error level. For example, {"title":"Saving"} gives "Saving", while {}
        // gives the default.
        String loaderMessage = context.getString(ResourceIds3.defaultLoaderMessage);
        try {
            if (!StringUtils.isEmpty(loaderOptions)) {
                JSONObject optionalDataJSON = new JSONObject(loaderOptions);
                String title = optionalDataJSON.getString("title");
                if (!StringUtils.isEmpty(title)) {
                    loaderMessage = title;
                }
            }
        } catch (JSONException jsonException) {
            Logger2.log(CalatravaRequestViewModel.class.getSimpleName(), jsonException, Log.ERROR);
        }
        return loaderMessage;
    }
}
