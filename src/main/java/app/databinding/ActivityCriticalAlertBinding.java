package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cynorix.mobile.android.R;

import app.criticalalert.CriticalAlertPageModel;

/**
 * Binding of layout activity_critical_alert (CriticalAlertActivity): the page model's title and
 * subtitle, the placeholder it asks for, and the more-info button, which shows only when the page
 * offers it and hands the click to the page model. The body list is filled by the activity.
 */
public class ActivityCriticalAlertBinding extends bindings.CriticalAlertBinding {
    /** The data-binding id of the viewModel variable. */
    private static final int VIEW_MODEL_ID = 728;

    public final TextView titleText;
    public final TextView subtitleText;
    public final View placeholder;
    public final Button moreInfoButton;
    private boolean dirty = true;

    public ActivityCriticalAlertBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        titleText = root.findViewById(R.id.critical_alert_title);
        subtitleText = root.findViewById(R.id.critical_alert_subtitle);
        placeholder = root.findViewById(R.id.critical_alert_placeholder);
        moreInfoButton = root.findViewById(R.id.critical_alert_more_info);
        moreInfoButton.setOnClickListener(view -> {
            CriticalAlertPageModel model = mViewModel;
            if (model != null) {
                model.onButtonClick();
            }
        });
        setRootTag(root);
    }

    @Override
    public void setViewModel(@Nullable CriticalAlertPageModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            dirty = true;
        }
        notifyPropertyChanged(VIEW_MODEL_ID);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == VIEW_MODEL_ID) {
            setViewModel((CriticalAlertPageModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean rebind;
        synchronized (this) {
            rebind = dirty;
            dirty = false;
        }
        CriticalAlertPageModel model = mViewModel;
        if (!rebind || model == null) {
            return;
        }
        titleText.setText(model.getTitle());
        titleText.setVisibility(model.getTitleVisibility());
        subtitleText.setText(model.getSubtitle());
        subtitleText.setVisibility(model.getSubtitleVisibility());
        placeholder.setVisibility(model.getPlaceholderVisibility());
        moreInfoButton.setVisibility(model.getVisibility());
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
