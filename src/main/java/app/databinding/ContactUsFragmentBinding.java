package app.databinding;

/**
 * Views and variables of layout contact_us, which FareBreakdownBinding binds.
 */
public abstract class ContactUsFragmentBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView contactUsTitleText;

    @androidx.annotation.NonNull
    public final android.widget.TextView contactUsHeaderText;

    @androidx.annotation.NonNull
    public final app.databinding.LinkWithArrowBinding linkWithArrowBinding;

    @androidx.annotation.NonNull
    public final android.widget.TextView contactUsSubheaderText;

    @androidx.annotation.NonNull
    public final android.widget.TextView contactUsSectionTitleText;

    @androidx.annotation.NonNull
    public final android.view.View contactUsSectionDivider;

    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;

    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleDivider;

    @androidx.annotation.NonNull
    public final android.view.View subtitleSpacer;

    @androidx.annotation.NonNull
    public final android.view.View bodyView;

    @androidx.annotation.NonNull
    public final android.widget.TextView bodyText;

    @androidx.annotation.NonNull
    public final android.widget.TextView bodySpacer;

    @androidx.annotation.NonNull
    public final android.view.View footerDivider;

    @androidx.annotation.NonNull
    public final android.widget.TextView footerText;

    @androidx.annotation.NonNull
    public final android.widget.TextView footerSpacer;

    @androidx.annotation.NonNull
    public final android.view.View contactUsNoteDivider;

    @androidx.annotation.NonNull
    public final android.widget.TextView contactUsNoteText;

    @androidx.annotation.NonNull
    public final android.view.View hintDivider;

    @androidx.annotation.NonNull
    public final android.widget.TextView hintText;

    @androidx.annotation.NonNull
    public final android.widget.TextView hintSpacer;

    @androidx.annotation.NonNull
    public final android.view.View captionDivider;

    @androidx.annotation.NonNull
    public final android.widget.TextView captionText;

    @androidx.annotation.NonNull
    public final android.widget.TextView captionSpacer;

    @androidx.databinding.Bindable
    protected contactus.ContactUsFragmentBridge eventHandler;

    @androidx.databinding.Bindable
    protected app.ui.labels.ItemLabels viewModel;

    protected ContactUsFragmentBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView contactUsTitleText, android.widget.TextView contactUsHeaderText, app.databinding.LinkWithArrowBinding linkWithArrowBinding, android.widget.TextView contactUsSubheaderText, android.widget.TextView contactUsSectionTitleText, android.view.View contactUsSectionDivider, android.widget.TextView subtitleText, android.widget.TextView subtitleDivider, android.view.View subtitleSpacer, android.view.View bodyView, android.widget.TextView bodyText, android.widget.TextView bodySpacer, android.view.View footerDivider, android.widget.TextView footerText, android.widget.TextView footerSpacer, android.view.View contactUsNoteDivider, android.widget.TextView contactUsNoteText, android.view.View hintDivider, android.widget.TextView hintText, android.widget.TextView hintSpacer, android.view.View captionDivider, android.widget.TextView captionText, android.widget.TextView captionSpacer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactUsTitleText = contactUsTitleText;
        this.contactUsHeaderText = contactUsHeaderText;
        this.linkWithArrowBinding = linkWithArrowBinding;
        this.contactUsSubheaderText = contactUsSubheaderText;
        this.contactUsSectionTitleText = contactUsSectionTitleText;
        this.contactUsSectionDivider = contactUsSectionDivider;
        this.subtitleText = subtitleText;
        this.subtitleDivider = subtitleDivider;
        this.subtitleSpacer = subtitleSpacer;
        this.bodyView = bodyView;
        this.bodyText = bodyText;
        this.bodySpacer = bodySpacer;
        this.footerDivider = footerDivider;
        this.footerText = footerText;
        this.footerSpacer = footerSpacer;
        this.contactUsNoteDivider = contactUsNoteDivider;
        this.contactUsNoteText = contactUsNoteText;
        this.hintDivider = hintDivider;
        this.hintText = hintText;
        this.hintSpacer = hintSpacer;
        this.captionDivider = captionDivider;
        this.captionText = captionText;
        this.captionSpacer = captionSpacer;
    }

    public abstract void setEventHandler(@androidx.annotation.Nullable contactus.ContactUsFragmentBridge eventHandler);

    public abstract void setViewModel(@androidx.annotation.Nullable app.ui.labels.ItemLabels viewModel);

    @androidx.annotation.Nullable
    public app.ui.labels.ItemLabels getViewModel() {
        return viewModel;
    }
}
