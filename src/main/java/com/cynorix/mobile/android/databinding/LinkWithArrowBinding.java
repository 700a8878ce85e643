package com.cynorix.mobile.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.mobile.android.R;

/**
 * Binding of layout link_with_arrow: the members that CheckoutFareDetailBindingImpl uses. The mapper builds
 * app.databinding.LinkWithArrowBinding, which extends this one for the other includers. The row shows its link's
 * words, and shows or hides as its includer says (it stays shown while no includer says).
 */
public abstract class LinkWithArrowBinding extends app.databinding.ObservingLayoutBinding {
    protected boolean mIsVisible;
    @androidx.annotation.Nullable
    protected java.lang.String mLink;
    /** Whether the row shows, once an includer has said. */
    @Nullable
    protected Boolean shown;

    protected LinkWithArrowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public void setIsVisible(boolean isVisible) {
        mIsVisible = isVisible;
        shown = isVisible;
        invalidateAll();
    }

    public void setLink(@androidx.annotation.Nullable java.lang.String link) {
        mLink = link;
        invalidateAll();
    }

    /** The link's words. */
    @Nullable
    protected CharSequence linkText() {
        return mLink;
    }

    @Override
    protected void bindViews() {
        TextViewBindingAdapter.setText(getRoot().<TextView>findViewById(R.id.link_with_arrow_text), linkText());
        if (shown != null) {
            getRoot().setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}
