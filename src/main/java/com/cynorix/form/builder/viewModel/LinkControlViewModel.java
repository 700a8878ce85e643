package com.cynorix.form.builder.viewModel;

import com.cynorix.form.builder.model.LinkControl;

/**
 * View model of a form's link control. A link holds no value, so it is always valid; its label is
 * the control's label.
 */
public class LinkControlViewModel extends BaseViewModel {

    private final LinkControl control;

    public LinkControlViewModel(LinkControl control) {
        this.control = control;
    }

    @Override
    public boolean validate() {
        return true;
    }

    public String getLabel() {
        return control.getLabel();
    }
}
