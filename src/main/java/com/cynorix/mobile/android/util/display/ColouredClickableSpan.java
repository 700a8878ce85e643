/*
 * Clickable text span that does nothing when clicked and draws its text in the fixed colour given
 * at construction.
 */
package com.cynorix.mobile.android.util.display;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

@SuppressWarnings("squid:S1186")
public class ColouredClickableSpan extends ClickableSpan {
	
	private int mColor;
	
	public ColouredClickableSpan(int color){
		this.mColor = color;
	}

	@Override
	public void onClick(View widget) {

	}
	
	@Override
    public void updateDrawState(TextPaint ds) {
        // The superclass sets the link colour and underline first, and setting the colour
        // afterwards replaces only the colour, so the underline stays.
        super.updateDrawState(ds);
        ds.setColor(mColor);
    }

}
