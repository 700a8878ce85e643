package app.databinding;

/** Binding of layout fspm_trip_type_list_item, which binds no variables and whose views no code looks up. */
public class FspmTripTypeListItemBinding extends app.databinding.LayoutRootBinding {
    public FspmTripTypeListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
