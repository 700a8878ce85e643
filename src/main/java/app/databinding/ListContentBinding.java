/*
 * Holds the three views of a list layout (an empty-state view, a RecyclerView and a message text)
 * with no bindable variables. The constructor only stores the views the subclass has mapped.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListContentBinding extends ViewDataBinding {

    @NonNull
    public final View emptyView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView messageView;

    protected ListContentBinding(Object _bindingComponent, View _root, int _localFieldCount, View emptyView, RecyclerView recyclerView, TextView messageView) {
        super(_bindingComponent, _root, _localFieldCount);

        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.messageView = messageView;
    }
}
