package com.cynorix.form.builder.viewModel;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.BaseObservable;

import com.cynorix.form.builder.model.Form;
import com.cynorix.form.builder.model.TransitionInfo;

import ui.PrefillValues;

/**
 * Binds a form's own texts around its controls: its title, subtitle, static paragraphs and fields indicator
 * above them, the footer note above the navigate button and the button's text
 * from the form's transition info. Parts the form leaves out are hidden.
 */
public class FormItemViewModel extends BaseObservable {

    private final Form form;
    private final PrefillValues prefillValues;

    public FormItemViewModel(Form form, PrefillValues prefillValues) {
        this.form = form;
        this.prefillValues = prefillValues;
    }

    public PrefillValues getPrefillValues() {
        return prefillValues;
    }

    public String getTitle() {
        return form.getTitle();
    }

    public String getSubTitle() {
        return form.getSubTitle();
    }

    /** The form's static paragraphs, one blank line apart; empty when it has none. */
    public String getStaticContentText() {
        return form.getStaticContent() == null ? "" : TextUtils.join("\n\n", form.getStaticContent());
    }

    public String getFieldsIndicator() {
        return form.getFieldsIndicator();
    }

    public String getLabelValue() {
        return form.getFooterNote();
    }

    public int getLabelVisibility() {
        return TextUtils.isEmpty(form.getFooterNote()) ? View.GONE : View.VISIBLE;
    }

    public String getActionText() {
        TransitionInfo transitionInfo = form.getTransitionInfo();
        return transitionInfo != null ? transitionInfo.getButtonText() : null;
    }

    public int getActionVisibility() {
        return TextUtils.isEmpty(getActionText()) ? View.GONE : View.VISIBLE;
    }
}
