package app.databinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cynorix.mobile.android.R;

import app.ui.labels.ItemLabels;
import contactus.ContactUsFragmentBridge;

/**
 * Binds layout contact_us_fragment: the labels' title, subtitle, body, footer, hint and caption, each shown as the
 * labels decide; a tap on the body (its phone number) is reported to the event handler, and the more-options link
 * opens the further contact options.
 */
public class ContactUsFragmentBindingImpl extends ContactUsFragmentBinding {

    public ContactUsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.contactUsTitleText), null, null, null, null, null,
                root.findViewById(R.id.subtitleText), null, null, null, root.findViewById(R.id.bodyText), null, null,
                root.findViewById(R.id.footerText), null, null, null, null, root.findViewById(R.id.hintText), null, null,
                root.findViewById(R.id.captionText), null);
        setRootTag(root);
    }

    @Override
    public void setViewModel(@Nullable ItemLabels viewModel) {
        this.viewModel = viewModel;
        if (viewModel == null) {
            return;
        }
        Context context = getRoot().getContext();
        show(contactUsTitleText, viewModel.getTitle(context), viewModel.getTitleVisibility());
        show(subtitleText, viewModel.getSubtitle(context), viewModel.getSubtitleVisibility());
        show(bodyText, viewModel.getBody(context), viewModel.getBodyVisibility());
        show(footerText, viewModel.getFooter(context), viewModel.getFooterVisibility());
        show(hintText, viewModel.getHint(context), viewModel.getHintVisibility());
        show(captionText, viewModel.getCaption(context), viewModel.getCaptionVisibility());
    }

    @Override
    public void setEventHandler(@Nullable ContactUsFragmentBridge eventHandler) {
        this.eventHandler = eventHandler;
        bodyText.setOnClickListener(eventHandler == null ? null
                : view -> eventHandler.onTextClicked(bodyText.getText().toString()));
        getRoot().findViewById(R.id.moreContactOptions).setOnClickListener(eventHandler == null ? null
                : view -> eventHandler.onLinkClicked());
    }

    private static void show(TextView view, String text, int visibility) {
        view.setText(text);
        view.setVisibility(visibility);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
