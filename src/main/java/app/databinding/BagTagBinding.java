package app.databinding;

/**
 * Views and variables of layout bag_tag, which DetailSummaryBinding binds.
 */
public abstract class BagTagBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView alternateNameLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView positionLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView highlightLabel;

    @androidx.databinding.Bindable
    protected app.baggage3.BagTagViewModel viewModel;

    protected BagTagBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView alternateNameLabel, android.widget.TextView positionLabel, android.widget.TextView highlightLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alternateNameLabel = alternateNameLabel;
        this.positionLabel = positionLabel;
        this.highlightLabel = highlightLabel;
    }

    public abstract void setCardViewModel(@androidx.annotation.Nullable app.baggage3.BagTagViewModel viewModel);
}
