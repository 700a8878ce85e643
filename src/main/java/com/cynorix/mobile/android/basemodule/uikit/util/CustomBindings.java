package com.cynorix.mobile.android.basemodule.uikit.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.mobile.android.basemodule.commons.util.VoidCallback;


/**
 * Binding adapters that the generated binding classes call: a view's top margin, two-way text of an
 * edit field, and a clickable part of a text.
 */
public final class CustomBindings {

    private CustomBindings() {
    }

    /** Sets the top margin in pixels; views without margin layout params are left as they are. */
    public static void setMarginTop(View view, int topMargin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = topMargin;
            view.setLayoutParams(params);
        }
    }

    /** The text typed into the field, read back into the bound value. */
    public static String captureTextValue(TextView view) {
        CharSequence text = view.getText();
        return text == null ? "" : text.toString();
    }

    /** Watches the field's text and tells the listener of each change (the two-way binding). */
    public static void setText(TextView view, TextViewBindingAdapter.BeforeTextChanged before,
                               TextViewBindingAdapter.OnTextChanged on, TextViewBindingAdapter.AfterTextChanged after,
                               InverseBindingListener textAttrChanged) {
        TextViewBindingAdapter.setTextWatcher(view, before, on, after, textAttrChanged);
    }

    /**
     * Makes the characters from start (inclusive) to end (exclusive) of the view's text run the
     * callback when tapped; underlined says whether that part is underlined. Out-of-range indices
     * or no callback leave the text as it is.
     */
    public static void setClickableSpanClickCallback(TextView view, int start, int end, final boolean underlined,
                                                     final VoidCallback callback) {
        CharSequence text = view.getText();
        if (callback == null || text == null || start < 0 || end > text.length() || start >= end) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                callback.invoke();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                super.updateDrawState(paint);
                paint.setUnderlineText(underlined);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannable);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
