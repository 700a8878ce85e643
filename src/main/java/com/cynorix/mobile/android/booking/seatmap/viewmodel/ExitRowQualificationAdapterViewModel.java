/*
 * Exposes one exit-row questionnaire criterion (its header, description and list of terms) and
 * renders the terms into one spannable text. Each term goes through a bullet string resource
 * before it is appended.
 */
package com.cynorix.mobile.android.booking.seatmap.viewmodel;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import com.cynorix.mobile.android.booking.seatmap.services.model.ExitRowQuestionnaireCriteriaModel;
import com.cynorix.mobile.android.R;

import java.util.List;

public class ExitRowQualificationAdapterViewModel {

    private ExitRowQuestionnaireCriteriaModel exitRowQuestionnaireCriteriaModel;

    public ExitRowQualificationAdapterViewModel(ExitRowQuestionnaireCriteriaModel exitRowQuestionnaireCriteriaModel) {
        this.exitRowQuestionnaireCriteriaModel = exitRowQuestionnaireCriteriaModel;
    }

    public String getExitRowQuestionnaireCriteriaDescription() {
        return exitRowQuestionnaireCriteriaModel.getDescription();
    }

    public String getExitRowQuestionnaireCriteriaTerm(Context context, String term) {
        // Passes the term as the format argument of the bullet_string_on_newline resource.
        return context.getResources().getString(R.string.bullet_string_on_newline, term);
    }

    /**
     * Puts a newline before and after every formatted term. Terms A and B give newline, bullet(A),
     * newline, newline, bullet(B), newline, so neighbouring terms end up separated by a blank
     * line. An empty list gives an empty text, and a null list throws in the loop.
     */
    public SpannableString getExitRowQuestionnaireCriteriaTerms(Context context) {
        SpannableStringBuilder exitRowTerms = new SpannableStringBuilder();
        for (String item : getExitRowQuestionnaireCriteriaTermsList()) {
            exitRowTerms.append("\n");
            exitRowTerms.append(getExitRowQuestionnaireCriteriaTerm(context, item));
            exitRowTerms.append("\n");
        }
        return SpannableString.valueOf(exitRowTerms);
    }

    public List<String> getExitRowQuestionnaireCriteriaTermsList() {
        return exitRowQuestionnaireCriteriaModel.getTerms();
    }

    public String getExitRowQuestionnaireCriteriaTitle() {
        return exitRowQuestionnaireCriteriaModel.getHeader();
    }
}
