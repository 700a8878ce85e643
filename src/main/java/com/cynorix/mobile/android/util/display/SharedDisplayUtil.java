package com.cynorix.mobile.android.util.display;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;

import java.util.List;

/**
 * Puts text on the legacy screens' views in the app's fonts: plain, bold, strong (bold), styled
 * (HTML) and with a spoken description, and sets the faces of whole groups of views by id.
 */
public class SharedDisplayUtil {

    private final Context context;

    public SharedDisplayUtil(Context context) {
        this.context = context;
    }

    // ---- text

    public void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    public void setPlainText(TextView view, CharSequence text) {
        setText(view, text);
        FontHelper.applyRegular(view);
    }

    public void setPlainTextRes(TextView view, @StringRes int text) {
        setPlainText(view, context.getString(text));
    }

    public void setTextResource(TextView view, @StringRes int text) {
        setText(view, context.getString(text));
    }

    public void applyText(TextView view, @StringRes int text) {
        setFontText(view, context.getString(text));
    }

    public void applyText(TextView view, CharSequence text) {
        setFontText(view, text);
    }

    public void setFontText(TextView view, CharSequence text) {
        setText(view, text);
        FontHelper.applyFont(view);
    }

    public void setFontTextRes(TextView view, @StringRes int text) {
        setFontText(view, context.getString(text));
    }

    public void setTextWithFont(TextView view, CharSequence text) {
        setFontText(view, text);
    }

    public void setViewText(TextView view, CharSequence text) {
        setFontText(view, text);
    }

    /** Keeps the face the view has. */
    public void setViewTextWithCurrentTypeface(TextView view, CharSequence text) {
        if (view != null) {
            Typeface current = view.getTypeface();
            view.setText(text);
            view.setTypeface(current);
        }
    }

    public void setFontTextBold(TextView view, CharSequence text) {
        setText(view, text);
        FontHelper.applyBold(view);
    }

    public void setViewBoldText(TextView view, CharSequence text) {
        setFontTextBold(view, text);
    }

    public void setTitleWithFont(TextView view, CharSequence text) {
        setFontTextBold(view, text);
    }

    /** An airport or other code, in the alternate face. */
    public void setCodeText(TextView view, CharSequence code) {
        setText(view, code);
        FontHelper.applyAltFont(view);
    }

    /** Text with HTML markup. */
    public void setStyledText(TextView view, String html) {
        setText(view, html == null ? null : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        FontHelper.applyFont(view);
    }

    /** Text that TalkBack reads as it shows. */
    public void setTextWithDescription(TextView view, CharSequence text) {
        setFontText(view, text);
        if (view != null) {
            view.setContentDescription(text);
        }
    }

    // ---- faces

    public void applyFont(TextView view) {
        FontHelper.applyFont(view);
    }

    public void refreshStyle(TextView view) {
        FontHelper.applyFont(view);
    }

    public void styleText(TextView view) {
        FontHelper.applyFont(view);
    }

    public void styleConditionalText(TextView view) {
        FontHelper.applyAltFont(view);
    }

    public void applyStrongStyle(TextView view) {
        FontHelper.applyBold(view);
    }

    public void styleCheckBox(CompoundButton checkBox) {
        FontHelper.applyFont(checkBox);
    }

    public void setDefaultTypeFace(TextView view) {
        FontHelper.applyFont(view);
    }

    private static void forEachText(View root, int[] ids, boolean bold) {
        if (root == null || ids == null) {
            return;
        }
        for (int id : ids) {
            View view = root.findViewById(id);
            if (view instanceof TextView) {
                if (bold) {
                    FontHelper.applyBold((TextView) view);
                } else {
                    FontHelper.applyFont((TextView) view);
                }
            }
        }
    }

    public void setViewsDefaultTypeFace(View root, int[] ids) {
        forEachText(root, ids, false);
    }

    public void applyFontToViews(View root, int[] ids) {
        forEachText(root, ids, false);
    }

    public void setViewsBoldTypeFace(View root, int[] ids) {
        forEachText(root, ids, true);
    }

    public void setButtonsDefaultTypeFace(View root, int[] ids) {
        forEachText(root, ids, false);
    }

    // ---- views found by id

    /** Shows the text in the view of the id, or hides that view when the text is empty. */
    public void setViewTextAndMakeVisible(View root, CharSequence text, @IdRes int id) {
        View view = root == null ? null : root.findViewById(id);
        if (view instanceof TextView) {
            setFontText((TextView) view, text);
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    public void showMessage(View root, CharSequence text, @IdRes int id) {
        setViewTextAndMakeVisible(root, text, id);
    }

    public void setContentDescription(View root, CharSequence description, @IdRes int id) {
        View view = root == null ? null : root.findViewById(id);
        if (view != null) {
            view.setContentDescription(description);
        }
    }

    /** Fills the spinner of the id with the items and hands its selections to the listener. */
    public static Spinner initializeSpinner(View root, AdapterView.OnItemSelectedListener listener, @IdRes int id,
                                            List<String> items) {
        Spinner spinner = root.findViewById(id);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(root.getContext(), android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(listener);
        return spinner;
    }
}
