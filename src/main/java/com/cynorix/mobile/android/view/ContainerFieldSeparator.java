/*
 * A Separator subclass that only passes context and XML attributes to its parent, giving it a
 * distinct type.
 */
package com.cynorix.mobile.android.view;

import android.content.Context;
import android.util.AttributeSet;

public class ContainerFieldSeparator extends Separator {

    public ContainerFieldSeparator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
