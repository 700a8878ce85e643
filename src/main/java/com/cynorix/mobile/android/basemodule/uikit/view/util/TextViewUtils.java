/*
 * Static helper that passes a transformation method straight to the given TextView; the private
 * constructor prevents creating instances.
 */
package com.cynorix.mobile.android.basemodule.uikit.view.util;

import android.text.method.TransformationMethod;
import android.widget.TextView;

public class TextViewUtils {

    private TextViewUtils() {
    }

    public static void setTransformationMethod(TextView textView, TransformationMethod method) {
        textView.setTransformationMethod(method);
    }
}
