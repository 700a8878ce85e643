/*
 * Gives a video row that is always hidden: its text is empty for any track definition and its
 * visibility is View.GONE.
 */
package com.cynorix.mobile.android.travelling.viewmodel;

import android.view.View;

import com.cynorix.mobile.android.util.StringResolver;

import org.json.JSONObject;

public class AircraftDetailViewModel implements AircraftDetailBaseViewModel {

    public AircraftDetailViewModel(StringResolver stringResolver){

    }

    @Override
    public String getVideoRowText(JSONObject trackDefinition) {
        return "";
    }

    @Override
    public int getVideoRowVisibility() {
        return View.GONE;
    }



}
