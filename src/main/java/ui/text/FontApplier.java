/*
 * Sets text, makes views visible, and applies regular or bold fonts through FontHelper. The tree
 * walkers recurse through ViewGroups and keep bold text bold. The id-list methods look up each id
 * under a parent, cast it, and log failures instead of throwing. The stored context matters only
 * to findAndSetText, which formats text through AirportCityNames; static helpers build a
 * font-styled spinner and dismiss CustomProgress.
 */
package ui.text;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.util.AirportCityNames;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;

import java.util.List;

import ColorResources.CommonLayoutIds;
import logging.Logger2;

public class FontApplier
{
    private Context context;
    /**
     * Tag used for every failure that Logger2 records in the id-list methods.
     */
    private static final String LOG_TAG = "e";

    public FontApplier(Context context)
    {
        setContext(context);
    }

    public static void hideProgress()
    {
        CustomProgress.dismiss();
    }

    /**
     * A missing spinner id yields null, and setAdapter then throws; values supply the row text in
     * order.
     */
    public static Spinner setupSpinner(View view, Context context, int id, List<String> values)
    {
        Spinner spinner = (Spinner) view.findViewById(id);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, CommonLayoutIds.spinnerItem, values)
        {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent)
            {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                // convertView is ignored, so each call inflates a new row; the row layout must
                // contain android.R.id.text1.
                View view = inflater.inflate(CommonLayoutIds.spinnerDropdownItem, parent, false);

                TextView textView = view.findViewById(android.R.id.text1);
                textView.setText(getItem(position));
                FontHelper.applyRegular(textView);

                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                View view = super.getView(position, convertView, parent);
                // The cast relies on the base row's root being a TextView, which ArrayAdapter
                // built without a field id also requires.
                FontHelper.applyRegular((TextView) view);
                return view;
            }
        };

        adapter.setDropDownViewResource(CommonLayoutIds.spinnerDropdownItem);
        spinner.setAdapter(adapter);
        return spinner;
    }

    private void makeVisible(TextView textView)
    {
        // Skips the utility call when the view is already visible.
        if (textView.getVisibility() != View.VISIBLE)
        {
            DeltaAndroidUIUtils.setVisibility(textView, View.VISIBLE);
        }
    }

    private void applyButtonFont(Button button)
    {
        // A null typeface counts as not bold, so it gets the regular font.
        if (button.getTypeface() != null && button.getTypeface().isBold())
        {
            applyBoldFont(button);
        } else
        {
            applyRegularFont(button);
        }
    }

    private void applyTextFont(TextView textView)
    {
        if (textView.getTypeface() != null && textView.getTypeface().isBold())
        {
            applyBoldFont(textView);
        } else
        {
            applyRegularFont(textView);
        }
    }

    /**
     * Walks the tree depth-first. TextViews, Buttons and other subclasses included, stay bold if
     * they are currently bold and otherwise get the regular font. Nested ViewGroups are walked,
     * while other views and the parent itself are left alone.
     */
    public void applyFonts(ViewGroup parent)
    {

        for (int i = 0; i < parent.getChildCount(); i++)
        {
            View child = parent.getChildAt(i);

            if (child instanceof TextView)
            {
                TextView textView = (TextView) child;
                if (textView.getTypeface() != null && textView.getTypeface().isBold())
                {
                    applyBoldFont(textView);
                } else
                {
                    applyRegularFont(textView);
                }
            } else if (child instanceof ViewGroup)
            {
                applyFonts((ViewGroup) child);
            }
        }
    }

    /**
     * Returns null with no change when the id is missing; a non-TextView view under that id makes
     * the cast throw. The text is run through AirportCityNames with the stored context before it
     * is shown.
     */
    public TextView findAndSetText(View detailsPanel, String text, int elementId)
    {
        TextView elementView = (TextView) detailsPanel.findViewById(elementId);
        if (elementView != null)
        {
            makeVisible(elementView);
            elementView.setText(AirportCityNames.format(context, text));
            applyRegularFont(elementView);
        }
        return elementView;
    }

    public <T extends TextView> void applyBoldFont(T textView)
    {
        FontHelper.applyBold(textView);
    }

    public void applyBoldFonts(View parent, int[] ids)
    {
        // Null ids are a no-op.
        if (ids == null) return;

        for (int id : ids)
        {
            // Any failure for one id, such as a ClassCastException for a non-Button view, is
            // logged, and the loop moves on to the next id.
            try
            {
                applyBoldFont((Button) parent.findViewById(id));
            } catch (Exception e)
            {
                Logger2.log(LOG_TAG, e, android.util.Log.ERROR);
            }
        }
    }

    /**
     * Same per-id handling as applyBoldFonts, but applies the regular font.
     */
    public void applyRegularFonts(View parent, int[] ids)
    {
        if (ids == null) return;

        for (int id : ids)
        {
            try
            {
                applyRegularFont((Button) parent.findViewById(id));
            } catch (Exception e)
            {
                Logger2.log(LOG_TAG, e, android.util.Log.ERROR);
            }
        }
    }

    /**
     * Replaces the context that findAndSetText passes to AirportCityNames.
     */
    public void setContext(Context context)
    {
        this.context = context;
    }

    public <T extends TextView> void applyRegularFont(T textView)
    {
        FontHelper.applyRegular(textView);
    }

    /**
     * Unlike applyFonts, this routes each view through applyTextFont or applyButtonFont.
     */
    public void applyFontsToAll(ViewGroup viewGroup)
    {
        for (int i = 0; i < viewGroup.getChildCount(); i++)
        {
            View child = viewGroup.getChildAt(i);

            // Bold or regular is chosen from the current typeface, as in applyFonts.
            if (child instanceof TextView)
            {
                applyTextFont((TextView) child);
            } else if (child instanceof Button)
            {
                applyButtonFont((Button) child);
            } else if (child instanceof ViewGroup)
            {
                applyFontsToAll((ViewGroup) child);
            }
        }
    }

    /**
     * A null view is a no-op; otherwise the view is shown, given the string resource, and then
     * bolded.
     */
    public <T extends TextView> void setBoldText(T view, int textResId)
    {
        if (view != null)
        {
            makeVisible(view);
            view.setText(textResId);
            applyBoldFont(view);
        }
    }

    /**
     * Same as setBoldText, but takes a literal string.
     */
    public <T extends TextView> void setBoldTextValue(T textView, String text)
    {
        if (textView != null)
        {
            makeVisible(textView);
            textView.setText(text);
            applyBoldFont(textView);
        }
    }

    /**
     * A null view is a no-op; otherwise the view is shown, given the resource text, and set in the
     * regular font.
     */
    public <T extends TextView> void setRegularText(T view, int textResId)
    {
        if (view != null)
        {
            makeVisible(view);
            view.setText(textResId);
            applyRegularFont(view);
        }
    }

    public void setClickableText(TextView view, CharSequence text)
    {
        // showText already handles a null view and the visibility; the font and movement method
        // follow only for a real view.
        showText(view, text);
        if (view != null)
        {
            applyRegularFont(view);

            // Only a SpannableString gets LinkMovementMethod; other CharSequence types keep the
            // view's current movement method.
            if (text instanceof SpannableString)
            {
                view.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * Sets visibility directly rather than through DeltaAndroidUIUtils, and leaves the font
     * untouched.
     */
    public void setVisibleTextById(View parent, String text, int elementId)
    {
        TextView textView = (TextView) parent.findViewById(elementId);
        if (textView != null)
        {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    public void setNonEmptyText(TextView view, String text)
    {
        // A null view, null text or zero-length text leaves the view fully untouched, visibility
        // included.
        if (view == null || text == null || text.length() <= 0)
        {
            return;
        }
        showText(view, text);
        applyRegularFont(view);
    }

    /**
     * Shows the view and sets the resource text with no font change; a null view is a no-op.
     */
    public void setVisibleTextRes(TextView textView, int textId)
    {
        if (textView != null)
        {
            textView.setVisibility(View.VISIBLE);
            textView.setText(textId);
        }
    }

    /**
     * Null-safe: sets VISIBLE unconditionally and the text as given, without touching the font.
     */
    public void showText(TextView textView, CharSequence text)
    {
        if (textView != null)
        {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    public void setRegularTextById(View parent, String text, int elementId)
    {
        setVisibleTextById(parent, text, elementId);
        // Looked up again because setVisibleTextById does not return the view.
        TextView textView = (TextView) parent.findViewById(elementId);
        if (textView != null)
        {
            applyRegularFont(textView);
        }
    }

    /**
     * Casts to TextView rather than Button, so any TextView subclass under the ids is accepted;
     * failures are logged per id.
     */
    public void applyBoldTextFonts(View parent, int[] ids)
    {
        if (ids == null) return;

        for (int id : ids)
        {
            try
            {
                applyBoldFont((TextView) parent.findViewById(id));
            } catch (Exception e)
            {
                Logger2.log(LOG_TAG, e, android.util.Log.ERROR);
            }
        }
    }

    /**
     * Regular-font counterpart of applyBoldTextFonts, with the same per-id logging.
     */
    public void applyRegularTextFonts(View parent, int[] ids)
    {
        if (ids == null) return;

        for (int id : ids)
        {
            try
            {
                applyRegularFont((TextView) parent.findViewById(id));
            } catch (Exception e)
            {
                Logger2.log(LOG_TAG, e, android.util.Log.ERROR);
            }
        }
    }
}
