/*
 * Binds one row of a baggage tracking timeline to an EventDetailViewModel and a
 * BaggageTrackingHandler: a dot image, a tracking line, a status text and its time. Neither
 * variable is observed and onFieldChange always returns false, so views change only when a setter
 * or invalidateAll marks them dirty. On the model bit, executeBindings reads the time, dot
 * resource, HTML title and line state, and resolves the dot to a drawable using the root's
 * context. On any dirty bit, it re-applies a clickable span over the status text, with a callback
 * the handler builds for this model.
 */
package com.cynorix.mobile.android.databinding;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.mobile.android.basemodule.commons.util.Callback;
import com.cynorix.mobile.android.basemodule.uikit.util.CustomBindings;
import com.cynorix.mobile.android.basemodule.uikit.util.CardResource;
import com.cynorix.mobile.android.basemodule.uikit.util.ResourceResolver;
import com.cynorix.mobile.android.basemodule.uikit.util.display.ViewState;

public class EventDetailBindingImpl extends EventDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Both are null because every view in this layout is reached through its binding tag, across
     * five slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView2;

    public EventDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EventDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, matching setters that register nothing.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.baggageEventGreyDot.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The plain View in slot 2 is the tracking line, whose visibility comes from the model's
        // ViewState.
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.status.setTag(null);
        this.statusTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate bit, found in both the 0x6 and 0x7 masks, so the first
                // pass writes every view and the span.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (374 == variableId) {
            setHandler((com.cynorix.mobile.android.baggage.handler.BaggageTrackingHandler) variable);
        }
        else if (729 == variableId) {
            setViewModel((com.cynorix.mobile.android.baggage.viewmodel.EventDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.cynorix.mobile.android.baggage.handler.BaggageTrackingHandler Handler) {
        // The handler bit 0x1 falls only under mask 0x7, so a handler change re-applies the span
        // without re-reading the text or the image.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(374);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.cynorix.mobile.android.baggage.viewmodel.EventDetailViewModel ViewModel) {
        // No updateRegistration call is made here, so later property changes inside the model are
        // not observed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(729);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed slots, no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cynorix.mobile.android.baggage.handler.BaggageTrackingHandler handler = mHandler;
        java.lang.String viewModelEventTimeString = null;
        CardResource viewModelEventDotImage = null;
        int viewModelViewStateOfTrackingLineVisibilityInt = 0;
        java.lang.String viewModelEventTitleString = null;
        Callback handlerOnEventFlightNumberClickViewModel = null;
        int viewModelClickableSpanStartIndexInt = 0;
        ViewState viewModelViewStateOfTrackingLine = null;
        int viewModelClickableSpanEndIndexInt = 0;
        Drawable viewModelEventDotImageDrawable = null;
        Spanned androidTextHtmlFromHtmlViewModelEventTitle = null;
        com.cynorix.mobile.android.baggage.viewmodel.EventDetailViewModel viewModel = mViewModel;
        boolean callbackClickableSpan = false;

        // Any dirty bit enters here, because the span callback depends on both the handler and the
        // model.
        if ((dirtyFlags & 0x7L) != 0) {

            // 0x6 is the model bit 0x2 or the invalidate bit 0x4.
            if ((dirtyFlags & 0x6L) != 0) {

                    // With a null model these locals stay null, and resolveDrawable and
                    // Html.fromHtml are still called with those nulls.
                    if (viewModel != null) {
                        // read ViewModel.eventTime
                        viewModelEventTimeString = viewModel.getEventTime();
                        // read ViewModel.eventDotImage
                        viewModelEventDotImage = viewModel.getEventDotImage();
                        // read ViewModel.eventTitle
                        viewModelEventTitleString = viewModel.getEventTitle();
                        // read ViewModel.viewStateOfTrackingLine
                        viewModelViewStateOfTrackingLine = viewModel.getViewStateOfTrackingLine();
                    }

                    // read ResourceResolver.resolveDrawable(ViewModel.eventDotImage, getRoot().getContext())
                    viewModelEventDotImageDrawable = ResourceResolver.resolveDrawable(viewModelEventDotImage, getRoot().getContext());
                    // read android.text.Html.fromHtml(ViewModel.eventTitle)
                    androidTextHtmlFromHtmlViewModelEventTitle = Html.fromHtml(viewModelEventTitleString);
                    // Without a ViewState the line visibility stays 0, which is View.VISIBLE.
                    if (viewModelViewStateOfTrackingLine != null) {
                        // read ViewModel.viewStateOfTrackingLine.visibility
                        viewModelViewStateOfTrackingLineVisibilityInt = viewModelViewStateOfTrackingLine.getVisibility();
                    }
            }

                // With a null model both span indices stay 0.
                if (viewModel != null) {
                    // read ViewModel.clickableSpanStartIndex
                    viewModelClickableSpanStartIndexInt = viewModel.getClickableSpanStartIndex();
                    // read ViewModel.clickableSpanEndIndex
                    viewModelClickableSpanEndIndexInt = viewModel.getClickableSpanEndIndex();
                }
                // The handler still receives the model even when it is null; a null handler leaves
                // the callback null.
                if (handler != null) {
                    // read Handler.onEventFlightNumberClick(ViewModel)
                    handlerOnEventFlightNumberClickViewModel = handler.onEventFlightNumberClick(viewModel);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // These four writes run only on 0x6, so a handler-only change (0x1) leaves the image,
            // line, text and time as they were.
            ImageViewBindingAdapter.setImageDrawable(this.baggageEventGreyDot, viewModelEventDotImageDrawable);
            this.mboundView2.setVisibility(viewModelViewStateOfTrackingLineVisibilityInt);
            TextViewBindingAdapter.setText(this.status, androidTextHtmlFromHtmlViewModelEventTitle);
            TextViewBindingAdapter.setText(this.statusTime, viewModelEventTimeString);
        }
        // Runs on every dirty pass, including handler-only ones, so the span and its callback
        // always follow the latest handler and model.
        if ((dirtyFlags & 0x7L) != 0) {
            // the clickable span goes onto the text set above
            CustomBindings.setClickableSpanClickCallback(this.status, viewModelClickableSpanStartIndexInt, viewModelClickableSpanEndIndexInt, callbackClickableSpan, handlerOnEventFlightNumberClickViewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Handler
        flag 1 (0x2L): ViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
