package com.cynorix.mobile.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;

/**
 * FlightInfoTableRow is a custom view for populating into 2 columns. Entity name and entity value. The entity value
 * may contain some details which links to a dialog. FlightInfoTableRow provides an API to enable such behaviour
 */
public class FlightInfoTableRow extends TableRow {
    /**
     * This row exists only through XML inflation. It expects children with the entity_name and
     * entity_value ids and looks them up on every call.
     */
    public FlightInfoTableRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void applyLinkAttributes(@NonNull TextView view, @StyleRes int linkTheme,
            @NonNull OnClickListener onClickListener) {
        view.setTextAppearance(getContext(), linkTheme);
        // The listener fires on ACTION_DOWN and consumes it, so the action runs at press rather
        // than release. Later events of that touch return false and are not handled here.
        view.setOnTouchListener((v,e) -> {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                onClickListener.onClick(v);
                return true;
            }
            return false;
        });
    }

    private TextView getEntityNameView() {
        return findViewById(AppResourceIds.entity_name);
    }

    private TextView getEntityValueView() {
        return findViewById(AppResourceIds.entity_value);
    }

    /**
     * Applies the specified link attributes to the entity name
     * @param entityNameLinkTheme theme to be applied to the entity name
     * @param onClickListener listener to launched on click
     */
    public void applyLinkAttributesToEntityName(@StyleRes int entityNameLinkTheme, @NonNull OnClickListener onClickListener) {
        applyLinkAttributes(getEntityNameView(), entityNameLinkTheme, onClickListener);
        // The font is applied after the text appearance, so it overrides any typeface the link
        // theme sets.
        FontHelper.applyEntityNameFont(getEntityNameView());
    }

    /**
     * Applies the specified link attributes to the entity value
     * @param entityValueLinkTheme theme to be applied to the entity value
     * @param onClickListener listener to launched on click
     */
    public void applyLinkAttributesToEntityValue(@StyleRes int entityValueLinkTheme, @NonNull OnClickListener onClickListener) {
        applyLinkAttributes(getEntityValueView(), entityValueLinkTheme, onClickListener);
        FontHelper.applyEntityValueFont(getEntityValueView());
    }

    /**
     * Populates the view with the specified data.
     * @param entityNameResId string resource id for the entity name.
     * @param entityValue The entity values to be displayed.
     */
    public void populate(@StringRes int entityNameResId, String entityValue) {
        // populate is what makes the row visible, so the row may start hidden in the layout.
        setVisibility(VISIBLE);

        getEntityNameView().setText(entityNameResId);
        getEntityValueView().setText(entityValue);
    }
}
