package com.cynorix.mobile.android.basemodule.uikit.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;

/** A text box in the app's font. */
public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context) {
        super(context);
        FontHelper.applyFont(this);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontHelper.applyFont(this);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FontHelper.applyFont(this);
    }
}
