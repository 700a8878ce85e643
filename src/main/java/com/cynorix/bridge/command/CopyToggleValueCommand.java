/*
 * Copies one environment toggle's value to another at the bridge's request. Gson maps the JSON
 * parameters onto a small holder with fromToggle and toToggle, and both names go to the
 * environments manager's copyToggle. Nothing is reported back through the callback.
 */
package com.cynorix.bridge.command;

import android.content.Context;

import com.cynorix.bridge.NativeCommand;
import com.cynorix.bridge.nativeflow.NativeFlowCallBack;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import json.GsonProvider;

public class CopyToggleValueCommand implements NativeCommand {
    @Override
    public void execute(Context context, String copyToggleparamsJson, NativeFlowCallBack nativeFlowCallBack) {
        CopyToggleArgumentObject copyToggleArgumentObject = GsonProvider.getGson().fromJson(copyToggleparamsJson, CopyToggleArgumentObject.class);
        // Gson leaves a missing key null, so an absent "fromToggle" or "toToggle" reaches
        // copyToggle as null.
        DeltaApplication.getEnvironmentsManager().copyToggle(copyToggleArgumentObject.getFromToggle(copyToggleArgumentObject), copyToggleArgumentObject.getToToggle(copyToggleArgumentObject));
    }

    private class CopyToggleArgumentObject implements ProguardJsonMappable {
        @Expose private String fromToggle;
        @Expose private String toToggle;

        /**
         * Reads the field of the passed object, which the call site makes the same instance.
         */
        public String getFromToggle(CopyToggleArgumentObject copyToggleArgumentObject) {
            return copyToggleArgumentObject.fromToggle;
        }

        public String getToToggle(CopyToggleArgumentObject copyToggleArgumentObject) {
            return copyToggleArgumentObject.toToggle;
        }
    }
}
