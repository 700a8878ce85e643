package com.cynorix.mobile.android.profile;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.constraintlayout.widget.Group;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.LayoutResourceIds;
import com.cynorix.mobile.android.StyleableAttributeIds;

/**
 * An extension of the LinearLayout, this allows profile pages to easily create and manage the
 * elements that appear on the page.
 */
public class ContainerView extends LinearLayout {

    /**
     * Passing this id to addField skips the lookup, so every call appends a new field. The value
     * view then gets id -1, the same as View.NO_ID, and cannot be found again later.
     */
    public static final int NO_VIEW_ID = -1;

    private final String emptyMessage;
    private final LayoutInflater layoutInflater;

    public ContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundResource(ProfileResources.Drawables.containerBackground);
        // Children are inflated through a clone that carries the app theme, so they use the
        // current app theme and not only the host context's theme.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getContext(),
                DeltaApplication.getAppThemeManager().getDefaultStyle());
        layoutInflater = LayoutInflater.from(context).cloneInContext(contextThemeWrapper);

        TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs,
                StyleableAttributeIds.containerViewAttrs, 0, 0);
        // The header must be added first. isFirstField counts it as child 0, and
        // replaceDetailsView looks it up so it can keep it. A missing title attribute leaves the
        // title empty.
        initializeHeader(styledAttributes.getString(StyleableAttributeIds.titleAttr),
                styledAttributes.getBoolean(StyleableAttributeIds.hideArrowAttr, false));
        // Set before initializeEmptyMessage, which reads it. It is null when the attribute is
        // absent.
        emptyMessage = styledAttributes.getString(StyleableAttributeIds.emptyMessageAttr);
        initializeEmptyMessage();
        styledAttributes.recycle();
    }

    private ViewGroup createChicklet(String label, String value, String detail,
                                     View.OnClickListener onEditClickListener) {
        ViewGroup chicklet = createView();
        populateContent(chicklet, label, value, detail, onEditClickListener, AppResourceIds.fieldValue);
        return chicklet;
    }

    /**
     * The empty message is removed before the child count is checked, so it is not taken for a
     * field. A divider goes between fields, never above the first one.
     */
    private ViewGroup createView() {
        removeEmptyMessageView();
        if (!isFirstField()) {
            addView(layoutInflater.inflate(LayoutResourceIds.details_divider, this, false));
        }
        // Returned unattached, so the caller can set the value view's id before adding it.
        return (ViewGroup) layoutInflater.inflate(LayoutResourceIds.field_item_layout, this, false);
    }

    private void initializeEmptyMessage() {
        // Without the attribute this does nothing, so any fields or loading view stay in place.
        if (emptyMessage != null) {
            TextView emptyMessageView = (TextView) layoutInflater.inflate(LayoutResourceIds.empty_details, this, false);
            emptyMessageView.setText(emptyMessage);
            replaceDetailsView(emptyMessageView);
        }
    }

    private void initializeHeader(String title, boolean hideArrow) {
        ViewGroup headerView = (ViewGroup) layoutInflater.inflate(LayoutResourceIds.header_item_layout, this, false);
        TextView titleView = (TextView) headerView.findViewById(AppResourceIds.headerTitle);
        titleView.setText(title);
        // Hiding the arrow also recolors the title. setHeaderOnClickListener shows the arrow again
        // but keeps this color.
        if (hideArrow) {
            headerView.findViewById(AppResourceIds.headerArrow).setVisibility(GONE);
            ((TextView) headerView.findViewById(AppResourceIds.headerTitle)).setTextColor(getResources()
                    .getColor(ProfileResources.Colors.headerTitleColor));
        }
        addView(headerView);
    }

    private boolean isFirstField() {
        // Our details views have a header, so the child would count as the first. If we have another
        // view child, it isn't the first field.
        return getChildCount() == 1;
    }

    /**
     * fieldId is the id the value view has now: fieldValue for a new chicklet, or the caller's id
     * on update. A null listener keeps any listener set earlier.
     */
    private void populateContent(ViewGroup chicklet, String label, String value,
                                 String detail, View.OnClickListener onEditClickListener, int fieldId) {
        TextView labelView = (TextView) chicklet.findViewById(AppResourceIds.fieldLabel);
        labelView.setText(label);
        TextView valueView = (TextView) chicklet.findViewById(fieldId);
        valueView.setText(value);
        TextView detailView = (TextView) chicklet.findViewById(AppResourceIds.fieldDetail);
        detailView.setText(detail);
        if (onEditClickListener != null) {
            valueView.setOnClickListener(onEditClickListener);
        }
    }

    private void removeEmptyMessageView() {
        View emptyMessageView = findViewById(AppResourceIds.emptyMessageView);
        removeView(emptyMessageView);
    }

    /**
     * Adds a field to this detail view.
     * @param fieldId a static id that uniquely identifies the field (to allow for updates after it has been added),
     *                or {@value NO_VIEW_ID} if the caller does not want to reference this field specifically.
     * @param label the label that should be displayed for this field.
     * @param value the value that should be displayed for this field.
     * @param detailsText the details text that should be displayed for this field.
     * @param onEditClickListener the click listener for when edit is tapped for this field.
     */
    public void addField(@IdRes int fieldId, String label, String value, String detailsText,
                         View.OnClickListener onEditClickListener) {
        // The id must belong to a value TextView placed by addField. A view of another type with
        // that id fails the cast.
        TextView existingField = fieldId == NO_VIEW_ID ? null : (TextView) findViewById(fieldId);
        if (existingField == null) {
            ViewGroup chicklet = createChicklet(label, value, detailsText, onEditClickListener);
            TextView valueView = (TextView) chicklet.findViewById(AppResourceIds.fieldValue);
            // Stores the caller's id so a later call with the same id updates this field in place.
            valueView.setId(fieldId);
            addView(chicklet);
        } else {
            // Update path: only the texts change, plus the listener if one is given. No divider or
            // view is added.
            populateContent((ViewGroup) existingField.getParent(), label, value, detailsText,
                    onEditClickListener, fieldId);
        }
    }

    /**
     * True only while the empty message is shown. It is false during loading, and always false
     * when no message attribute is set.
     */
    public boolean isEmpty() {
        return findViewById(AppResourceIds.emptyMessageView) != null;
    }

    /**
     * Removes all views from this detail view except a header.
     */
    public void removeAllViewsExceptHeader() {
        // The header is fetched before removeAllViews detaches it, then re-added as the only
        // child.
        View header = findViewById(AppResourceIds.headerView);
        removeAllViews();
        addView(header);
    }

    /**
     * Replaces the fields with the empty message, if one is set.
     */
    public void removeFields() {
        // Does nothing when no empty message is set, so the fields stay.
        initializeEmptyMessage();
    }

    /**
     * Replaces the fields of the detail view with the provided view, keeping the header.
     * @param replacementView the replacement view.
     */
    public void replaceDetailsView(View replacementView) {
        View headerView = findViewById(AppResourceIds.headerView);
        removeAllViews();
        addView(headerView);
        addView(replacementView);
    }

    /**
     * Handles clicks to the header.
     * @param onClickListener the listener to receive click events.
     */
    public void setHeaderOnClickListener(OnClickListener onClickListener) {
        View header = findViewById(AppResourceIds.headerView);
        header.setOnClickListener(onClickListener);
        header.findViewById(AppResourceIds.headerArrow).setVisibility(VISIBLE);
    }

    /**
     * Begins a loading progress that's specific to a part loading scenario.
     * @param loadingText the text to display to the user while loading is taking place.
     */
    public void startPartialLoading(String loadingText) {
        // addField removes only the empty message, not this loading view. End loading before
        // adding fields.
        LinearLayout loadingStatusLayout = (LinearLayout) layoutInflater.inflate(LayoutResourceIds.details_loading, this, false);
        TextView loadingTextView = loadingStatusLayout.findViewById(AppResourceIds.loadingText);
        loadingTextView.setText(loadingText);
        replaceDetailsView(loadingStatusLayout);
    }

    /**
     * Stops a partial load and shows the empty message, if one is set.
     */
    public void stopPartialLoading() {
        initializeEmptyMessage();
    }

    public void updateHeader(CharSequence text) {
        ((TextView) findViewById(AppResourceIds.headerTitle)).setText(text);
    }

    /**
     * Lookup and update follow the other overload. A new field also shows the action view and
     * icon, and the action shares the edit listener. Updates leave the icon and group visibility
     * unchanged.
     */
    public void addField(@IdRes int fieldId, String label, String value, String detailsText,
                         android.view.View.OnClickListener onEditClickListener, @DrawableRes int bookableIcon) {
        TextView existingField = fieldId == NO_VIEW_ID ? null : (TextView) findViewById(fieldId);
        if (existingField == null) {
            ViewGroup chicklet = createChicklet(label, value, detailsText, onEditClickListener);
            TextView valueView = (TextView) chicklet.findViewById(AppResourceIds.fieldValue);
            valueView.setId(fieldId);
            addView(chicklet);
            Group fieldGroup = (Group) chicklet.findViewById(AppResourceIds.fieldGroup);
            fieldGroup.setVisibility(VISIBLE);
            View fieldActionView = chicklet.findViewById(AppResourceIds.fieldAction);
            fieldActionView.setVisibility(VISIBLE);
            ImageView fieldIconImageView = (ImageView) chicklet.findViewById(AppResourceIds.fieldIcon);
            fieldIconImageView.setImageResource(bookableIcon);
            fieldActionView.setOnClickListener(onEditClickListener);
            // Only an exact empty string hides the group. A null value leaves it visible.
            if ("".equals(value)) {
                fieldGroup.setVisibility(GONE);
            }
        } else {
            populateContent((ViewGroup) existingField.getParent(), label, value, detailsText,
                    onEditClickListener, fieldId);
        }
    }

    /**
     * Adds a field to this detail view with a custom view.
     * @param childView the custom view to be displayed inside the details.
     */
    public void addField(View childView) {
        // A view without an id is never found here, so it is always appended. A match is swapped
        // at the same index, which keeps its dividers.
        View existingView = findViewById(childView.getId());
        if (existingView != null) {
            int index = indexOfChild(existingView);
            removeView(existingView);
            addView(childView, index);
        } else {
            removeEmptyMessageView();
            if (!isFirstField()) {
                addView(layoutInflater.inflate(LayoutResourceIds.details_divider, this, false));
            }
            addView(childView);
        }
    }

    /**
     * Adds a field to this detail view.
     * @param label the label that should be displayed for this field.
     * @param value the value that should be displayed for this field.
     * @param detailsText the details text that should be displayed for this field.
     * @param onEditClickListener the click listener for when edit is tapped for this field.
     */
    public void addField(String label, String value, String detailsText,
                         View.OnClickListener onEditClickListener) {
        // Always adds a new field, and it cannot be updated later by id.
        addField(NO_VIEW_ID, label, value, detailsText, onEditClickListener);
    }
}
