package app.databinding;

/**
 * Views and variables of layout fragment_baggage_tracking, which BaggageTrackingBindingImpl binds.
 */
public abstract class BaggageTrackingBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView summaryText;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout eventsLayout;

    @androidx.annotation.NonNull
    public final android.widget.Spinner bagSpinner;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout fileReportLayout;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout noticeLayout;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.view.NonScrollListView eventList;

    @androidx.annotation.NonNull
    public final android.widget.Button trackBagButton;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout trackingContent;

    @androidx.annotation.NonNull
    public final android.widget.TextView headingText;

    @androidx.annotation.NonNull
    public final android.widget.TextView subHeadingText;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout routeLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView passengerNameText;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout passengerLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView helpText;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout bagTagLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView trackBagText;

    @androidx.annotation.NonNull
    public final android.widget.TextView destinationCodeText;

    @androidx.annotation.NonNull
    public final android.widget.TextView originCodeText;

    @androidx.annotation.NonNull
    public final android.widget.TextView trackBagLink;

    @androidx.annotation.NonNull
    public final android.widget.Button fileReportButton;

    @androidx.databinding.Bindable
    protected app.baggage2.BagStatusDetailPresenter mPresenter;

    @androidx.databinding.Bindable
    protected binders.BaggageTrackingBinder mBinder;

    @androidx.databinding.Bindable
    protected app.baggage3.BaggageTrackingViewModel2 mViewModel;

    protected BaggageTrackingBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView summaryText, android.widget.LinearLayout eventsLayout, android.widget.Spinner bagSpinner, androidx.constraintlayout.widget.ConstraintLayout fileReportLayout, android.widget.LinearLayout noticeLayout, com.cynorix.mobile.android.view.NonScrollListView eventList, android.widget.Button trackBagButton, android.widget.LinearLayout trackingContent, android.widget.TextView headingText, android.widget.TextView subHeadingText, android.widget.LinearLayout routeLayout, android.widget.TextView passengerNameText, android.widget.LinearLayout passengerLayout, android.widget.TextView helpText, android.widget.LinearLayout bagTagLayout, android.widget.TextView trackBagText, android.widget.TextView destinationCodeText, android.widget.TextView originCodeText, android.widget.TextView trackBagLink, android.widget.Button fileReportButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.summaryText = summaryText;
        this.eventsLayout = eventsLayout;
        this.bagSpinner = bagSpinner;
        this.fileReportLayout = fileReportLayout;
        this.noticeLayout = noticeLayout;
        this.eventList = eventList;
        this.trackBagButton = trackBagButton;
        this.trackingContent = trackingContent;
        this.headingText = headingText;
        this.subHeadingText = subHeadingText;
        this.routeLayout = routeLayout;
        this.passengerNameText = passengerNameText;
        this.passengerLayout = passengerLayout;
        this.helpText = helpText;
        this.bagTagLayout = bagTagLayout;
        this.trackBagText = trackBagText;
        this.destinationCodeText = destinationCodeText;
        this.originCodeText = originCodeText;
        this.trackBagLink = trackBagLink;
        this.fileReportButton = fileReportButton;
    }

    public abstract void setPresenter(@androidx.annotation.Nullable app.baggage2.BagStatusDetailPresenter presenter);

    public abstract void setBinder(@androidx.annotation.Nullable binders.BaggageTrackingBinder binder);

    public abstract void setViewModel(@androidx.annotation.Nullable app.baggage3.BaggageTrackingViewModel2 viewModel);

    @androidx.annotation.Nullable
    public app.baggage3.BaggageTrackingViewModel2 getViewModel() {
        return mViewModel;
    }
}
