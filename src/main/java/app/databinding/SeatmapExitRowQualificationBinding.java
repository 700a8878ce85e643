package app.databinding;

/** Binding of layout seatmap_exit_row_qualification, which binds no variables and whose views no code looks up. */
public class SeatmapExitRowQualificationBinding extends app.databinding.LayoutRootBinding {
    public SeatmapExitRowQualificationBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
