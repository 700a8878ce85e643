/*
 * Custom data binding adapters connect layout attributes to views: two-way text on
 * EditTextControl, error text, input type, focus scrolling, HTML, text colour and size, default
 * images, error dialogs and a progress loader. Most adapters act only when the bound value is set
 * (non-null, true or non-zero), so a default value leaves the view unchanged. The two errorDialog
 * adapters differ by the type of state they read, and each resets that state after showing its
 * dialog.
 */
package app.databinding2;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;

import com.cynorix.mobile.android.basemodule.uikit.util.CardResource;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl;
import com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.services.bean.ErrorResponse;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.uistate.ErrorState;
import ui.text.ActionBinding;

public class ViewBindingAdapters {
    @InverseBindingAdapter(attribute = "text", event = "textAttrChanged")
    public static String getControlText(EditTextControl customEditText) {
        return customEditText.getText();
    }

    private static void notifyTextChanged(InverseBindingListener textAttrChanged, CharSequence charSequence) {
        // The listener is null when no two-way text binding is declared. onChange makes binding
        // read the value back through getControlText.
        if(textAttrChanged!=null){
            textAttrChanged.onChange();
        }
    }

    private static ScrollView findScrollView(View view) {
        View viewParent = view;
        // Precondition: the view must have a ScrollView ancestor, because the loop has no other
        // exit.
        while (!(viewParent instanceof ScrollView)) {
            viewParent = (View) viewParent.getParent();
        }
        return (ScrollView) viewParent;
    }

    @BindingAdapter("defaultResourceId")
    public static void bindDefaultResourceId(ImageFetcherView customImageView, CardResource defaultResourceId) {
        customImageView.setDefaultResourceId(defaultResourceId.getResId());
    }

    @BindingAdapter(value = "errorText", requireAll = false)
    public static void bindErrorText(EditTextControl customEditText, String error) {
        if (error != null) {
            customEditText.setErrorText(error);
        }
    }

    @BindingAdapter("focusable")
    public static void bindFocusable(View view, boolean takeFocus) {
        if (takeFocus) {
            // The enclosing ScrollView is asked to bring this view into place. Passing false does
            // nothing; it does not clear focus.
            ScrollView scrollView = findScrollView(view);
            scrollView.requestChildFocus(view, view);
        }
    }

    @BindingAdapter("inputType")
    public static void bindInputType(EditTextControl customEditText, int inputType) {
        customEditText.updateInputType(inputType);
    }

    @BindingAdapter(value = {"text", "textAttrChanged"}, requireAll = false)
    public static void bindText(EditTextControl customEditText, String text, final InverseBindingListener textAttrChanged) {
        // The text is set on every rebind, and then the listener that reports user edits back to
        // the binding is installed.
        customEditText.setText(text);
        customEditText.setOnEditTextListener(charSequence -> notifyTextChanged(textAttrChanged, charSequence));
    }

    @BindingAdapter("isHtml")
    public static void bindHtml(TextView textView, boolean isHtml) {
        if (isHtml) {
            // This parses whatever text the view holds when the adapter runs. Passing false leaves
            // the text as it is.
            textView.setText(Html.fromHtml(textView.getText().toString()));
        }
    }

    @BindingAdapter("textColor")
    public static void bindTextColor(TextView textView, int textColor) {
        if(textColor != 0){
            // A value of 0 means unset. Any other value is treated as a colour resource ID and
            // resolved through the view's resources, not as a colour value.
            textView.setTextColor(textView.getResources().getColor(textColor));
        }
    }

    @BindingAdapter("textSize")
    public static void bindTextSize(TextView textView, int textSize) {
        if(textSize != 0){
            // A value of 0 leaves the size alone. Other values go to setTextSize(float), which
            // Android reads as scaled pixels (sp).
            textView.setTextSize(textSize);
        }
    }

    @BindingAdapter("errorDialog")
    public static void bindErrorDialog(View view, ErrorState dialogState) {
        // dialogState must be non-null here, unlike in the ui.text overload. After the dialog is
        // shown, clear() resets the state so a later rebind does not show it again.
        if(dialogState.isShowing()) {
            ErrorResponse errorResponse = new ErrorResponse(dialogState.getCode(), dialogState.getMessage(), dialogState.getTitle());
            // The view's context may be a wrapper, so findActivity unwraps it to the host Activity
            // that the dialog is created on.
            Activity activity = (Activity) FragmentComponentManager.findActivity(view.getContext());
            DeltaAndroidUIUtils.createErrorDialog(activity, errorResponse, dialogState.getTitle()).show();
            dialogState.clear();
        }
    }

    /**
     * The same dialog for a screen's ui.text.ErrorState: shown while it has a title, with its
     * listener on the OK button, then the title is cleared so a rebind doesn't open it again.
     */
    @BindingAdapter("errorDialog")
    public static void bindErrorDialog(View view, ui.text.ErrorState dialogState) {
        if (dialogState != null && dialogState.hasTitle()) {
            ErrorResponse errorResponse = new ErrorResponse(dialogState.getMessage(), dialogState.getTitle());
            Activity activity = (Activity) FragmentComponentManager.findActivity(view.getContext());
            DeltaAndroidUIUtils.createErrorDialog(activity, errorResponse, dialogState.getListener()).show();
            dialogState.clearTitle();
        }
    }

    @BindingAdapter("loader")
    public static void bindLoader(View view, ActionBinding actionBinding) {
        if(actionBinding.isVisible()){
            // When visible, a progress dialog shows the binding's message and cancelability;
            // otherwise the dialog is dismissed. Each rebind therefore syncs the dialog with
            // isVisible.
            CustomProgress.show(view.getContext(), actionBinding.getMessage(), actionBinding.isCancelable());
        } else {
            CustomProgress.dismiss();
        }
    }
}
