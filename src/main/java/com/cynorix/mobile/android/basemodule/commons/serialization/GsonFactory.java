package com.cynorix.mobile.android.basemodule.commons.serialization;

import com.google.gson.Gson;

import json.GsonProvider;

/** The app's shared Gson; see {@link GsonProvider}. */
public final class GsonFactory {

    private GsonFactory() {
    }

    public static Gson create() {
        return GsonProvider.getGson();
    }
}
