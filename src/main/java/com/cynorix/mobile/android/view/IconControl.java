package com.cynorix.mobile.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cynorix.mobile.android.R;

/**
 * The state icon of the expandable controls' headers. The controls set it by number:
 * 1 not selected, 2 selected, 3 expanded, 4 collapsed, 28 collapsed and 29 expanded on a brand
 * coloured header, 5 to 9 the special service of a passenger (meal, wheelchair, hearing, visual,
 * infant), 24 no icon.
 */
public class IconControl extends ImageView {

    public IconControl(Context context) {
        super(context);
    }

    public IconControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(int state) {
        int drawable = drawableFor(state);
        if (drawable == 0) {
            setImageDrawable(null);
        } else {
            setImageResource(drawable);
        }
    }

    private static int drawableFor(int state) {
        switch (state) {
            case 1:
                return R.drawable.empty_icon;
            case 2:
                return R.drawable.selected_icon;
            case 3:
                return R.drawable.chevron_up;
            case 4:
                return R.drawable.chevron_down;
            case 5:
                return R.drawable.first_amenity_icon;
            case 6:
            case 7:
            case 8:
                return R.drawable.ic_accessible_services;
            case 9:
                return R.drawable.infant_icon;
            case 28:
                return R.drawable.arrow_solid_down_white;
            case 29:
                return R.drawable.arrow_solid_up_white;
            default:
                return 0;
        }
    }
}
