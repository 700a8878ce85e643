package com.cynorix.mobile.android.basemodule.uikit.view.video;

import android.content.Context;
import android.widget.MediaController;

/**
 * The play/pause and seek controls of the app's inline videos (the What's New pages); the screen
 * places it below its video view.
 */
public class CustomMediaController extends MediaController {

    public CustomMediaController(Context context) {
        super(context);
    }
}
