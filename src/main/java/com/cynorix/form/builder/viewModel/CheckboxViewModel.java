/*
 * Backs a checkbox control: it turns the label and sub-label into text with clickable links and
 * checks the mandatory rule. Link placeholders found by LinkTextFormatter are matched by id
 * against the control's LinkUrl list, collected into linkUrlMap, and each becomes a span that
 * opens its URL in the embedded web screen. Validation reads the checkbox state stored as a string
 * under "CHECKBOX_CONTROL_VALUE".
 */
package com.cynorix.form.builder.viewModel;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.view.View;

import com.cynorix.form.builder.model.CheckBoxValidations;
import com.cynorix.form.builder.model.CheckboxControl;
import com.cynorix.form.builder.model.LinkUrl;
import com.cynorix.form.builder.model.validation.MandatoryCheck;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import links.LinkClickListener;
import links.LinkTextFormatter;

public class CheckboxViewModel extends BaseViewModel {

    /**
     * Filled by collectLinks and never cleared, so links found while building the label are still
     * present when the sub-label is built, and the other way round.
     */
    private Map<String, String> linkUrlMap = new HashMap<>();
    private CheckboxControl checkboxControl;


    public CheckboxViewModel(CheckboxControl checkboxControl) {
        this.checkboxControl = checkboxControl;
    }

    private SpannableString buildLabel(Context context, String textParam) {
        collectLinks(LinkTextFormatter.getLinkMap(textParam), checkboxControl.getLinkUrls());
        // With no matched link the text is used unchanged; otherwise the plain text from
        // LinkTextFormatter carries the link spans.
        if (linkUrlMap.isEmpty()) {
            return new SpannableString(textParam);
        }
        String labelText = LinkTextFormatter.getPlainText(textParam);

        return LinkTextFormatter.createLinkedText(context, labelText, buildLinkSpans(context, linkUrlMap), true);
    }

    private Map buildLinkSpans(Context context, Map<String, String> linkUrlMap) {
        // One listener serves every link; it looks up the clicked key in linkUrlMap at click time.
        LinkClickListener linkClickListener = new LinkClickListener() {
            @Override
            public void onLinkClick(String key) {
                openUrl(linkUrlMap.get(key), context);
            }

            private void openUrl(String url, Context context) {
                Intent intent = new Intent(context, DeltaEmbeddedWeb.class);
                intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 20);
                intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_VALUE_EXTRA, url);
                context.startActivity(intent);
            }
        };

        Map linkSpans = new HashMap();
        for (Map.Entry<String, String> entry : linkUrlMap.entrySet()) {
            linkSpans.put(entry.getKey(), linkClickListener);
        }
        return linkSpans;
    }

    private boolean isMandatory(MandatoryCheck mandatoryCheck) {
        return mandatoryCheck != null && mandatoryCheck.getValue();
    }

    private void collectLinks(Map<String, String> linksIds, List<LinkUrl> linkUrlsData) {
        // Each placeholder key maps to a LinkUrl id; a key whose id has no match is skipped, and
        // if two LinkUrl entries share an id the later one's URL wins.
        for (Map.Entry<String, String> entry : linksIds.entrySet()) {

            for (LinkUrl linkObject : linkUrlsData) {
                if (entry.getValue().equals(linkObject.getId())) {
                    linkUrlMap.put(entry.getKey(), linkObject.getFullUrl());
                }
            }
        }
    }

    @Override
    public boolean validate() {

        CheckBoxValidations checkBoxValidations = checkboxControl.getCheckBoxValidations();

        if (checkBoxValidations == null) {
            return true;
        }

        // Boolean.valueOf gives true only for "true" in any letter case, so a missing or any other
        // value counts as unchecked.
        Boolean checkboxState = Boolean.valueOf(checkboxControl.getValue().get("CHECKBOX_CONTROL_VALUE"));

        MandatoryCheck mandatoryCheck = checkboxControl.getCheckBoxValidations().getMandatoryCheck();

        boolean isValid = true;

        // Only a box that is both mandatory and unchecked fails, and only then is the failure
        // message shown.
        if (isMandatory(mandatoryCheck) && !checkboxState) {
            isValid = false;
        }

        if (!isValid) {
            checkboxControl.showError(mandatoryCheck.getFailureMessage());
        }

        return isValid;
    }

    public SpannableString getLabelText(Context context) {
        return buildLabel(context, checkboxControl.getLabel());
    }

    public SpannableString getSubLabelText(Context context) {
        final String subLabel = checkboxControl.getSubLabel();

        // An empty or null sub-label returns empty text and skips link collection entirely.
        if(StringUtils.isEmpty(subLabel)) {
            return new SpannableString("");
        }

        return buildLabel(context, subLabel);
    }

    public int getSubLabelVisibility() {
        return StringUtils.isEmpty(getSubLabel()) ? View.GONE : View.VISIBLE;
    }

    public String getSubLabel() {
        return checkboxControl.getSubLabel();
    }

}
