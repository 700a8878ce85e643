package app.databinding;

/** Binding of layout dynamic_seatmap_key_dialog (DynamicSeatKeyFragment), which binds no variables: the fragment looks up its list and footer links itself. */
public class DynamicSeatmapKeyDialogBinding extends app.databinding.LayoutRootBinding {
    public DynamicSeatmapKeyDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
