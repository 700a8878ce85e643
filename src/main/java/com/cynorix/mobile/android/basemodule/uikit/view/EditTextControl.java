package com.cynorix.mobile.android.basemodule.uikit.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A form field: a text box with an error line under it. Its state is 0 (plain), 1 (valid) or 2
 * (in error, showing the error text when one is given). Text changes reach the
 * {@link OnEditTextListener}.
 */
public class EditTextControl extends LinearLayout {

    public static final int STATE_DEFAULT = 0;
    public static final int STATE_VALID = 1;
    public static final int STATE_ERROR = 2;

    private static final int ERROR_COLOR = Color.rgb(0xA7, 0x0D, 0x2E);

    /** Receives every change of the field's text. */
    public interface OnEditTextListener {
        void onTextChanged(CharSequence text);
    }

    private final EditText editText;
    private final TextView errorView;
    private InputFilter[] defaultFilters;
    private int state = STATE_DEFAULT;
    private TextWatcher editTextWatcher;

    public EditTextControl(Context context) {
        this(context, null);
    }

    public EditTextControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        editText = new EditText(context, attrs);
        editText.setId(View.NO_ID);
        errorView = new TextView(context);
        errorView.setTextColor(ERROR_COLOR);
        errorView.setVisibility(GONE);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        defaultFilters = editText.getFilters();
    }

    public EditText getEditText() {
        return editText;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        setState(state, null);
    }

    /** Sets the state; in error, the error text shows under the field when there is one. */
    public void setState(int state, CharSequence error) {
        this.state = state;
        boolean showError = state == STATE_ERROR && !TextUtils.isEmpty(error);
        errorView.setText(showError ? error : null);
        errorView.setVisibility(showError ? VISIBLE : GONE);
        editText.setActivated(state == STATE_ERROR);
    }

    /** Puts the field in error with the text, or back to plain when the text is empty. */
    public void setErrorText(CharSequence error) {
        setState(TextUtils.isEmpty(error) ? STATE_DEFAULT : STATE_ERROR, error);
    }

    public void updateMaxLength(int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /** Back to the length limit the field started with. */
    public void resetMaxLength() {
        editText.setFilters(defaultFilters);
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    public void updateInputType(int inputType) {
        editText.setInputType(inputType);
        editText.setSelection(editText.getText().length());
    }

    public void setIMEOptions(int imeOptions) {
        editText.setImeOptions(imeOptions);
    }

    public void setEditorActionListener(TextView.OnEditorActionListener listener) {
        editText.setOnEditorActionListener(listener);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void removeTextChangedListener(TextWatcher watcher) {
        editText.removeTextChangedListener(watcher);
    }

    public void setOnEditTextListener(final OnEditTextListener listener) {
        editText.removeTextChangedListener(editTextWatcher);
        editTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onTextChanged(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        editText.addTextChangedListener(editTextWatcher);
    }

    /** Runs the action after every change of the text. */
    public void applyTextWatcher(final Runnable afterChange) {
        setOnEditTextListener(text -> afterChange.run());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
    }

    @Override
    public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
        return editText.requestFocus(direction, previouslyFocusedRect);
    }
}
