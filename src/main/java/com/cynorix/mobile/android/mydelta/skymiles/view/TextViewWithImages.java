package com.cynorix.mobile.android.mydelta.skymiles.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class TextViewWithImages extends TextView {
    private final Spannable.Factory spannableFactory = Spannable.Factory.getInstance();
    private final ColorStateList defaultTextColors;

    public TextViewWithImages(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultTextColors = getTextColors();
    }


    /**
     * update textView with all the images, replacing each occurrence of the tag with the next image
     *
     * @param text           The text containing the tags.
     * @param tag            The placeholder replaced by an image.
     * @param isPlatinumGold Shows the text in white when set.
     * @param images         The drawables to insert, in order.
     */
    public void updateTextWithImages(String text, String tag, boolean isPlatinumGold, int... images) {
        Spannable spannable = spannableFactory.newSpannable(text);
        // Starts at minus the tag length so the first search begins at 0. For example, a tag of
        // length 3 gives -3 + 3 = 0.
        int lastIndex = -1 * tag.length();
        for (int img : images) {
            int imageSize = getLineHeight();
            // Each search resumes after the previous tag, so images map to tags in order. The text
            // must hold at least as many tags as images, otherwise indexOf returns -1 and setSpan
            // fails.
            lastIndex = text.indexOf(tag, lastIndex + tag.length());
            Drawable dr = ContextCompat.getDrawable(getContext() ,img);
            // Height equals the line height and width keeps the aspect ratio. For example, a 40px
            // line with a 48x24 drawable gives 80x40.
            dr.setBounds(0, 0, imageSize * dr.getIntrinsicWidth() / dr.getIntrinsicHeight(), imageSize);
            ImageSpan span = new ImageSpan(dr);
            spannable.setSpan(span, lastIndex, lastIndex + tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // White is set for platinum text; otherwise the original text colors are restored.
        if(isPlatinumGold){
            setTextColor(Color.WHITE);
        } else {
            setTextColor(defaultTextColors);
        }
        setText(spannable, BufferType.SPANNABLE);

    }


}
