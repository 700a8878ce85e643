package app.databinding;

/** Binding of an included layout: the members that TaxBreakdownDialogBinding2 use. */
public abstract class TaxBreakdownGroupBinding extends androidx.databinding.ViewDataBinding {
    protected TaxBreakdownGroupBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setState(int state);

    public abstract void setTitle(@androidx.annotation.Nullable java.lang.String title);
}
