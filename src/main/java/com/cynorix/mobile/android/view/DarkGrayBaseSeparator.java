/*
 * A Separator whose background is set to the darkGrayBase color when it is constructed.
 */
package com.cynorix.mobile.android.view;

import android.content.Context;
import android.util.AttributeSet;

import w2.ColorIds;

public class DarkGrayBaseSeparator extends Separator {

	public DarkGrayBaseSeparator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(getResources().getColor(ColorIds.darkGrayBase));
	}

}
