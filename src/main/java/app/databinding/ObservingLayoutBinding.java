package app.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Base of the bindings whose views show the values of what they are handed (a view model, an
 * observable field, a plain value): each observable handed to the binding is observed in a slot of
 * its own, and when one of them notifies a change, or another one is handed in, every view is set
 * again from the current values on the next frame, as the generated bindings do for the
 * properties they read. A subclass sets its views in bindViews; its click, check and text
 * listeners are set once and read the current variables when they fire.
 */
public abstract class ObservingLayoutBinding extends ViewDataBinding {
    private boolean dirty = true;

    protected ObservingLayoutBinding(@Nullable Object bindingComponent, View root, int observedCount) {
        super(bindingComponent, root, observedCount);
        setRootTag(root);
    }

    /** Observes this object (none when null) in the slot, and sets the views again. */
    protected void observe(int slot, @Nullable Observable observable) {
        updateRegistration(slot, observable);
        invalidateAll();
    }

    /** Shows the text in the view, or hides the view when there is none. */
    protected static void showText(TextView view, @Nullable CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** Sets each view from the current variables; runs on the main thread. */
    protected abstract void bindViews();

    @Override
    protected void executeBindings() {
        boolean changed;
        synchronized (this) {
            changed = dirty;
            dirty = false;
        }
        if (changed) {
            bindViews();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        return true;
    }
}
