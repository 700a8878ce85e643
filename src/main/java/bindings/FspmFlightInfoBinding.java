package bindings;

/** Binding of layout fspm_flight_info, which binds no variables and whose views no code looks up. */
public class FspmFlightInfoBinding extends app.databinding.LayoutRootBinding {
    public FspmFlightInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
