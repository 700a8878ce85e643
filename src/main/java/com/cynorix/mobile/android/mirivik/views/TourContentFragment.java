/*
 * Builds one page of a tour from its arguments bundle. It inflates the given layout and fills its
 * text view with a description string. When the arguments ask for them, it also shows a continue
 * button and loads an animation URL into a web view. The bundle must carry the layout and
 * description string ids, and the layout must hold every view that the chosen options touch.
 * reload() later re-runs the web view load on the view this method created.
 */
package com.cynorix.mobile.android.mirivik.views;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;
import com.cynorix.mobile.android.mirivik.R;

public class TourContentFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        int layoutResourceId = arguments.getInt("layout");
        int stringResourceId = arguments.getInt("descriptionText");
        boolean showContinueButton = arguments.getBoolean("showContinueButton");
        boolean isFive0Redesign = arguments.getBoolean("isFive0Redesign");
        String uriPath = arguments.getString("uriPath");
        // Inflated without attaching, as Fragment requires; the fragment manager adds the returned
        // view to container itself.
        View miriVikContent = inflater.inflate(layoutResourceId, container, false);
        TextView textView = miriVikContent.findViewById(R.id.text);
        String description = inflater.getContext().getString(stringResourceId);
        String todayText = inflater.getContext().getString(R.string.today);
        // Only the first occurrence of the today text is styled, and indexOf gives -1 when the
        // description lacks it, which leaves the text plain. E.g. description 'Start Today' with
        // today text 'Today' gives start 6 and end 11.
        int todayTextPosition = description.indexOf(todayText);
        if (todayTextPosition >= 0) {
            SpannableString todaySpannableString = new SpannableString(description);
            int todayTextEnd = todayTextPosition + todayText.length();
            FontHelper.setFontSpan(getContext(), todaySpannableString, todayTextPosition, todayTextEnd, R.font.default_font);
            // The redesign flag only picks the highlight color; the font span is applied either
            // way.
            if (isFive0Redesign)
                todaySpannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.redesign_text_link)), todayTextPosition, todayTextEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            else
                todaySpannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.today_tour_description_text)), todayTextPosition, todayTextEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(todaySpannableString);
        } else
            textView.setText(description);
        if (showContinueButton) {
            Button btnContinue = miriVikContent.findViewById(R.id.continue_button);
            btnContinue.setVisibility(View.VISIBLE);
            // Finishing the host activity ends the whole tour, not just this page.
            btnContinue.setOnClickListener(
                    currentView -> getActivity().finish()
            );
        }
        // Null, empty or whitespace-only paths skip the web view entirely, so a layout without
        // gifView works as long as no path is passed.
        if (!StringUtils.isNullOrWhitespace(uriPath)) {
            WebView webView = miriVikContent.findViewById(R.id.gifView);
            webView.setBackgroundColor(Color.TRANSPARENT);
            // reload() sets the same transparent background and software layer again before
            // reloading.
            webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
            webView.loadUrl(uriPath);
        }
        return miriVikContent;
    }

    void reload(){
        // getView() is null before onCreateView or after the view is destroyed, and then nothing
        // happens; a layout without gifView is skipped as well.
        if (getView() != null) {
            WebView webView = getView().findViewById(R.id.gifView);
            if (webView != null) {
                webView.setBackgroundColor(Color.TRANSPARENT);
                webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
                webView.reload();
            }
        }
    }
}
