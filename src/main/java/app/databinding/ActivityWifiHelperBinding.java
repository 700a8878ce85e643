package app.databinding;

/** Binding of layout activity_wifi_helper, which binds no variables and whose views no code looks up. */
public class ActivityWifiHelperBinding extends app.databinding.LayoutRootBinding {
    public ActivityWifiHelperBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
