package app.databinding;

/** Binding of layout dynamic_seatmap_key_dialog, which binds no variables and whose views no code looks up. */
public class DynamicSeatmapKeyDialogBinding extends app.databinding.LayoutRootBinding {
    public DynamicSeatmapKeyDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
