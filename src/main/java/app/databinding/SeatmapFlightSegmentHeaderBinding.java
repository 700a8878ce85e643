package app.databinding;

/** Binding of layout seatmap_flight_segment_header, which binds no variables and whose views no code looks up. */
public class SeatmapFlightSegmentHeaderBinding extends app.databinding.LayoutRootBinding {
    public SeatmapFlightSegmentHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
