package app.databinding;

/**
 * Views and variables of the layout, which ExpenseSummaryBinding binds.
 */
public abstract class BaseExpenseSummaryBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView summaryText;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rootLayout;

    protected BaseExpenseSummaryBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView summaryText, android.widget.LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.summaryText = summaryText;
        this.rootLayout = rootLayout;
    }
}
