/*
 * Horizontal layout that places an inflated bullet view before a text view whose text and optional
 * text appearance come from XML attributes. The constructor inflates the bullet first so it sits
 * at the start of the row, then reads the styled attributes and inflates the text layout after it.
 */
package com.cynorix.mobile.android.profile;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.StyleableAttributeIds;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;

public class TextViewWithBullet extends LinearLayout{


    public TextViewWithBullet(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        addBulletView();
        addTextView(attrs);
    }

    private void addBulletView(){
        getLayoutInflater().inflate(ResourceIds2.bulletLayout, this, true);
    }

    private void addTextView(AttributeSet attrs){
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableAttributeIds.textViewWithBullet, 0 ,0);
        String text = typedArray.getString(StyleableAttributeIds.textViewWithBulletText);

        getLayoutInflater().inflate(ResourceIds2.bulletTextLayout,this,true);

        TextView mTextView = (TextView) findViewById(AppResourceIds.bulletText);
        mTextView.setText(text);

        // Read before recycle, since the TypedArray must not be used once it is recycled.
        String textAppearance = typedArray.getString(StyleableAttributeIds.textViewWithBulletTextAppearance);
        typedArray.recycle();
        if(textAppearance != null){
            // The attribute is read as a string such as "@123"; dropping the first character
            // leaves "123", which is parsed as the resource id, and anything non-numeric after it
            // throws NumberFormatException.
            int textAppearanceId = Integer.parseInt(textAppearance.substring(1));
            mTextView.setTextAppearance(getContext(), textAppearanceId);
            FontHelper.applyFont(mTextView);
        }
    }

    private LayoutInflater getLayoutInflater() {

        return ((Activity) dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(getContext())).getLayoutInflater();

    }

}
