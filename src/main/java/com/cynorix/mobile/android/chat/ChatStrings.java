/*
 * Holds string resource ids as public static int fields. The twenty-nine fields in the first group
 * carry fixed integer literals, and the thirty in the second group copy their value from the
 * generated R string class when the class is first initialised. Every value is an id, not text, so
 * callers must resolve it through Resources or a Context before showing anything. None of the
 * fields is final, so any code can reassign them, and readers see whatever value was stored last.
 */
package com.cynorix.mobile.android.chat;

import com.cynorix.mobile.android.R;

public final class ChatStrings {
    /**
     * These literals are used exactly as written and are not read from R. Their order carries no
     * meaning, since each field is reached by its name.
     */
    public static int string_7f120402 = 2131887106;
    public static int string_7f120403 = 2131887107;
    public static int string_7f120404 = 2131887108;
    public static int string_7f12043a = 2131887162;
    public static int string_7f120a8a = 2131888778;
    public static int string_7f1212f0 = 2131890928;
    public static int string_7f120406 = 2131887110;
    public static int string_7f120407 = 2131887111;
    public static int string_7f120408 = 2131887112;
    public static int string_7f12040a = 2131887114;
    public static int string_7f12040e = 2131887118;
    public static int string_7f120412 = 2131887122;
    public static int string_7f120413 = 2131887123;
    public static int string_7f120414 = 2131887124;
    public static int string_7f120415 = 2131887125;
    public static int string_7f120416 = 2131887126;
    public static int string_7f120417 = 2131887127;
    public static int string_7f12041a = 2131887130;
    public static int string_7f12041b = 2131887131;
    public static int string_7f120425 = 2131887141;
    public static int string_7f120426 = 2131887142;
    public static int string_7f120427 = 2131887143;
    public static int string_7f120433 = 2131887155;
    public static int string_7f120434 = 2131887156;
    public static int string_7f120435 = 2131887157;
    public static int string_7f120436 = 2131887158;
    public static int string_7f120437 = 2131887159;
    public static int string_7f120438 = 2131887160;
    public static int string_7f120439 = 2131887161;

    /**
     * Each value here is read from R.string at class initialisation, so it matches the resource
     * table the app was built with. Where a named string takes arguments, the caller supplies them
     * when resolving it.
     */
    public static int agentBadgeSubtitle = R.string.agentBadgeSubtitle;
    public static int backButtonLabel = R.string.backButtonLabel;
    public static int conciergeAppBarTitle = R.string.conciergeAppBarTitle;
    public static int conciergeHeading = R.string.conciergeHeading;
    public static int dislikeIconDescription = R.string.dislikeIconDescription;
    public static int domesticTermsMessage = R.string.domesticTermsMessage;
    public static int estimatedWaitTimeFormat = R.string.estimatedWaitTimeFormat;
    public static int feedbackDislikedTitle = R.string.feedbackDislikedTitle;
    public static int feedbackLikedTitle = R.string.feedbackLikedTitle;
    public static int feedbackPromptTitle = R.string.feedbackPromptTitle;
    public static int internationalOptInText = R.string.internationalOptInText;
    public static int internationalTermsMessage = R.string.internationalTermsMessage;
    public static int likeIconDescription = R.string.likeIconDescription;
    public static int listPickerHeader = R.string.listPickerHeader;
    public static int liveAgentConversationEnded = R.string.liveAgentConversationEnded;
    public static int liveAgentJoined = R.string.liveAgentJoined;
    public static int messageDeliveredTimeFormat = R.string.messageDeliveredTimeFormat;
    public static int onboardingTitle = R.string.onboardingTitle;
    public static int optInButtonLabel = R.string.optInButtonLabel;
    public static int optInTitle = R.string.optInTitle;
    public static int ratingHighLabel = R.string.ratingHighLabel;
    public static int ratingLowLabel = R.string.ratingLowLabel;
    public static int selectedOptionFormat = R.string.selectedOptionFormat;
    public static int surveyErrorTitle = R.string.surveyErrorTitle;
    public static int surveyIconDescription = R.string.surveyIconDescription;
    public static int surveySubmittedTitle = R.string.surveySubmittedTitle;
    public static int surveyTitle = R.string.surveyTitle;
    public static int tagContextualConcierge = R.string.tagContextualConcierge;
    public static int termsCheckboxLabel = R.string.termsCheckboxLabel;
    public static int waitTimeTitle = R.string.waitTimeTitle;
}
