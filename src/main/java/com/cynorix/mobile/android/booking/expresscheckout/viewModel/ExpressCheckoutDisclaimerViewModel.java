package com.cynorix.mobile.android.booking.expresscheckout.viewModel;

import android.content.res.Resources;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.view.View;

import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.booking.expresscheckout.model.ExpressCheckoutModel;
import com.cynorix.mobile.android.booking.legacy.reshop.disclaimer.ReshopDisclaimerListener;
import com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel.DisclaimerViewModel;
import com.cynorix.mobile.android.util.display.ClickableSpanTextViewUtil;
import com.cynorix.mobile.android.util.display.SpanBehaviour;

import java.util.HashMap;
import java.util.Map;

/**
 * The terms and conditions at the foot of the express checkout. Their links (marked
 * <_link>url|text</_link>) open through the screen's disclaimer link handler, and phone numbers
 * are linked too, as in the reshop disclaimer. No terms: the section is hidden.
 */
public class ExpressCheckoutDisclaimerViewModel extends DisclaimerViewModel {

    private final ReshopDisclaimerListener clickListener;
    private final Resources resources;

    public ExpressCheckoutDisclaimerViewModel(ExpressCheckoutModel expressCheckoutModel,
                                              ReshopDisclaimerListener clickListener, Resources resources) {
        this.clickListener = clickListener;
        this.resources = resources;
        this.disclaimer = expressCheckoutModel.getTermsAndConditions();
    }

    public int getDisclaimerVisibility() {
        return StringUtils.isNullOrEmpty(disclaimer) ? View.GONE : View.VISIBLE;
    }

    public SpannableString getDisclaimerText() {
        if (getDisclaimerVisibility() != View.VISIBLE) {
            return new SpannableString("");
        }
        Map<String, String> links = getDisclaimerLinks();
        Map<String, SpanBehaviour> linkBehaviours = new HashMap<>();
        SpanBehaviour openLink = key -> clickListener.invokeDisclaimerLink(links.get(key));
        for (String key : links.keySet()) {
            linkBehaviours.put(key, openLink);
        }
        SpannableString text = ClickableSpanTextViewUtil.getLinkSpannable(resources, getDisclaimer(), linkBehaviours, false);
        Linkify.addLinks(text, Linkify.PHONE_NUMBERS);
        return text;
    }
}
