package com.cynorix.mobile.android.travelling.viewmodel;

import org.json.JSONObject;

/**
 * The aircraft detail screen's video row: its text for an aircraft type and its visibility.
 */
public interface AircraftDetailBaseViewModel {

    String getVideoRowText(JSONObject trackDefinition);

    int getVideoRowVisibility();
}
