package app.databinding;

/** Binding of layout complimentary_preferred_seatmap_dialog, which binds no variables and whose views no code looks up. */
public class ComplimentaryPreferredSeatmapDialogBinding extends app.databinding.LayoutRootBinding {
    public ComplimentaryPreferredSeatmapDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
