/*
 * Gives direct access to an icon ImageView, a label TextView and their LinearLayout container; it
 * declares no bindable variables, so callers set content on these views themselves.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    @NonNull
    public final LinearLayout container;

    protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView label,
            LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
        this.container = container;
    }
}
