/*
 * Base fragment that turns a token-wrapped part of a TextView's text into a tappable link that
 * opens an embedded web page. setLink removes the tokens through setSpanBetweenTokens, attaching a
 * ClickableSpan and link styling to the text between them. A tap calls goToLink, which starts
 * DeltaEmbeddedWeb with the link type as an extra.
 */
package com.cynorix.mobile.android.checkin;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;

import ColorResources.BaseModuleThemeIds;

public class CheckInTermsBaseFragment extends Fragment{

    public static final String CHECKIN_TERMS_FRAGMENT = "checkInTermsFragment";

    protected static final String CARRIAGE_FORMAT_DESIGNATOR = "%%";

    /**
     * Only the first token pair is handled; e.g. with token "%%", "Read %%terms%% now" gives start
     * 7 and end 12, the spans cover "terms", and the result is "Read terms now".
     */
    private static CharSequence setSpanBetweenTokens(CharSequence text, String token, CharacterStyle... cs) {

        int startTokenLength = token.length();
        // Start and end refer to the points where the span will apply
        int start = text.toString().indexOf(token) + startTokenLength;
        int end = text.toString().indexOf(token, start);

        if (start > -1 && end > -1) {
            // Copy the spannable string to a mutable spannable string
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            for (CharacterStyle c : cs) {
                ssb.setSpan(c, start, end, 0);
            }

            // Delete the tokens before and after the span
            ssb.delete(end, end + startTokenLength);
            ssb.delete(start - startTokenLength, start);

            text = ssb;
        }
        return text;
    }

    protected void goToLink(int type) {
        Intent web = new Intent(getActivity(), DeltaEmbeddedWeb.class);
        web.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, type);
        startActivity(web);
    }

    protected void setLink( TextView view,String token, final int type ) {
        // Without LinkMovementMethod the ClickableSpan would not receive taps; the check avoids
        // replacing one already set.
        if (!(view.getMovementMethod() instanceof LinkMovementMethod)) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
        view.setText(CheckInTermsBaseFragment.setSpanBetweenTokens(view.getText(),
                token, new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        goToLink(type);
                    }
                }, new TextAppearanceSpan(getContext(), BaseModuleThemeIds.linkTextAppearance)));
    }
}
