package com.cynorix.mobile.android.basemodule.uikit.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;

/** A text box in the app's font. */
public class StyledEditText extends AppCompatEditText {

    public StyledEditText(Context context) {
        super(context);
        FontHelper.applyFont(this);
    }

    public StyledEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontHelper.applyFont(this);
    }

    public StyledEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FontHelper.applyFont(this);
    }
}
