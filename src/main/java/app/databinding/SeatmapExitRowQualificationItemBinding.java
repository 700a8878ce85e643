package app.databinding;

/** Binding of layout seatmap_exit_row_qualification_item, which binds no variables and whose views no code looks up. */
public class SeatmapExitRowQualificationItemBinding extends app.databinding.LayoutRootBinding {
    public SeatmapExitRowQualificationItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
