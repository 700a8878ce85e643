/*
 * Turns a secure flight passenger response into display text for a profile screen: names, birth
 * date, gender, traveler and redress numbers, and a Canada traveler section with its own message.
 * A separate booleanText string, when given, selects a status label, icon and tracking value, and
 * visibleWhenTrue sets the section's visibility. Two methods turn message strings that contain
 * link tags into SpannableString text, and every link calls the SecureFlightInfoLinkListener with
 * the target parsed from that text.
 */
package com.cynorix.mobile.android.profile.viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.core.content.ContextCompat;

import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.models.Gender;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.profile.SecureFlightInfoLinkListener;
import com.cynorix.mobile.android.profile.constants.DigitalIdTrackValue;
import com.cynorix.mobile.android.profile.model.NameModel;
import com.cynorix.mobile.android.profile.model.SecureFlightInfoResponse;
import com.cynorix.mobile.android.profile.model.SecureFlightPassengerResponse;
import toggles.FeatureFlagChecker;
import resources.Drawables;
import ui.text.LinkClickListener;
import ui.text.LinkTextFormatter;

import java.util.HashMap;
import java.util.Map;

public class SecureFlightPassengerViewModel {

    private final SecureFlightPassengerResponse passengerResponse;
    private final Optional<SecureFlightInfoResponse> secureFlightInfo;
    private final Optional<NameModel> nameModel;
    private final SecureFlightInfoLinkListener linkListener;
    private final Context context;
    private final String booleanText;
    private final boolean visibleWhenTrue;
    private final FeatureFlagChecker featureToggles;

    public SecureFlightPassengerViewModel(SecureFlightPassengerResponse response, SecureFlightInfoLinkListener linkListener,
                                          Context context, boolean visibleWhenTrue, String booleanText,
                                          FeatureFlagChecker featureToggles) {
        this.passengerResponse = response;
        this.linkListener = linkListener;
        this.context = context;
        this.booleanText = booleanText;
        this.featureToggles = featureToggles;
        // Without a response, the Optionals wrap new empty models, so the name and traveler
        // getters return those models' values; with a response, a missing sub-object gives an
        // absent Optional and those getters return "".
        if (passengerResponse != null) {
            secureFlightInfo = Optional.fromNullable(passengerResponse.getSecureFlightInfoResponse());
            nameModel = Optional.fromNullable(passengerResponse.getNameModel());
        } else {
            nameModel = Optional.fromNullable(new NameModel());
            secureFlightInfo = Optional.fromNullable(new SecureFlightInfoResponse());
        }
        this.visibleWhenTrue = visibleWhenTrue;
    }

    public String getDateOfBirthText() {
        if (passengerResponse != null && passengerResponse.getDateOfBirth() != null && !passengerResponse.getDateOfBirth().isEmpty()) {
            // The yyyy-MM-dd birth date is reformatted with fixed style flags; a null response, or
            // a null or empty date, gives "".
            return DateFormatter.formatParsedCalendar(passengerResponse.getDateOfBirth(), "yyyy-MM-dd", 524308);
        }
        return "";
    }

    public String getBooleanLabel() {
        if (booleanText == null) {
            return "";
        }
        // Boolean.parseBoolean treats only "true", in any case, as true, so any other non-null
        // text selects the false label and icon.
        boolean value = Boolean.parseBoolean(booleanText);
        return context.getString(value ? StringResources.statusTrueLabel : StringResources.statusFalseLabel);
    }

    public Drawable getFlagIcon(){
        if (booleanText == null) {
            return null;
        }
        boolean value = Boolean.parseBoolean(booleanText);
        int resId = value ? Drawables.statusTrueIcon : Drawables.statusFalseIcon;
        return ContextCompat.getDrawable(context, resId);
    }

    public String getDigitalIdTrackValue() {
        // Three outcomes: null gives UNENROLLED, "true" in any case gives TRUE, and anything else
        // (for example "yes") gives FALSE, which agrees with the label and icon getters.
        DigitalIdTrackValue trackValue = booleanText == null ? DigitalIdTrackValue.UNENROLLED : "true".equalsIgnoreCase(booleanText) ? DigitalIdTrackValue.TRUE : DigitalIdTrackValue.FALSE;
        return trackValue.digitalIdTrackValuesMapping();
    }

    public String getIdPillLabel(){
        // The label follows the touchless_id_pill_enabled flag each time it is read.
        if(featureToggles.isFeatureEnabled("touchless_id_pill_enabled")){
            return context.getString(StringResources.touchlessIdPillLabel);
        } else {
            return context.getString(StringResources.idPillLabel);
        }
    }

    public String getPrefixText() {
        // Prefix and suffix are returned as stored, while the three names go through
        // StringUtils2.formatName.
        return nameModel.isPresent()? nameModel.get().getPrefix(): "";
    }

    public String getFirstNameText() {
        return nameModel.isPresent()? StringUtils2.formatName(nameModel.get().getFirstName()): "";
    }

    public String getMiddleNameText() {
        return nameModel.isPresent()? StringUtils2.formatName(nameModel.get().getMiddleName()): "";
    }

    public String getLastNameText() {
        return nameModel.isPresent()? StringUtils2.formatName(nameModel.get().getLastName()): "";
    }

    public String getSuffixText() {
        return nameModel.isPresent()? nameModel.get().getSuffix(): "";
    }


    public String getGenderFullName(){
        String fullGenderString = "";
        if(passengerResponse != null && passengerResponse.getGenderCode() != null){
            // An unrecognised code gives no Gender, and the method returns an empty string.
            Gender gender = Gender.fromAbbreviation(passengerResponse.getGenderCode());
            if(gender != null){
                fullGenderString = gender.fullString(context.getResources());
            }
        }
        return fullGenderString;
    }


    public SpannableString buildLinkedText(Context ctx) {
        String txt = ctx.getString(StringResources.secureFlightInfoText);
        // The raw text is used twice: the tags are stripped from what is shown, and the link map
        // is parsed from the tagged original to build the handlers.
        return LinkTextFormatter.buildSpannableText(ctx, LinkTextFormatter.stripLinkTags(txt), buildLinkHandlers(LinkTextFormatter.parseLinkMap(txt)), false);
    }

    @VisibleForTesting @NonNull
    Map<String, LinkClickListener> buildLinkHandlers(final Map<String, String> linkMappings) {
        // One listener serves every key; it looks up the clicked key in the same map and passes
        // the mapped target to linkListener, and an empty map gives no handlers.
        LinkClickListener clickListener = key -> {
            invokeLink(linkMappings, key);
        };
        Map<String, LinkClickListener> handlers = new HashMap<>();
        for (Map.Entry<String, String> entry : linkMappings.entrySet()) {
            handlers.put(entry.getKey(), clickListener);
        }
        return handlers;
    }

    private void invokeLink(Map linkMappings, String mappingKey) {
        linkListener.invokeSecureFlightInfoLink((String) linkMappings.get(mappingKey));
    }

    public int getVisibility() {
        return this.visibleWhenTrue? View.VISIBLE : View.GONE;
    }

    public String getKnownTravelerNumber2() {
        return secureFlightInfo.isPresent()? secureFlightInfo.get().getKnownTravelerNumber(): "";
    }

    public String getRedressNumber() {
        return secureFlightInfo.isPresent()? secureFlightInfo.get().getPassengerRedressNumber(): "";
    }

    /**
     * Only presence is tested, so a number that is non-null but that StringUtils2.isEmpty accepts
     * still makes the section visible, while getCanadaMessage picks the no-number text.
     */
    public boolean hasCanadaTravelerNumber() {
        return secureFlightInfo.isPresent() && secureFlightInfo.get().getCanadaTravelerNumber() != null;
    }

    public SpannableString buildCanadaLinkText(Context context) {
        String canadaTxt = getCanadaMessage(context);
        return LinkTextFormatter.buildSpannableText(context, LinkTextFormatter.stripLinkTags(canadaTxt), buildLinkHandlers(LinkTextFormatter.parseLinkMap(canadaTxt)), false);
    }

    String getCanadaMessage(Context context) {
        // The message depends on the number text, while visibility depends on
        // hasCanadaTravelerNumber.
        return !StringUtils2.isEmpty(getCanadaTravelerNumber2())? context.getString(StringResources.canadaTravelerNumberText):  context.getString(StringResources.noCanadaTravelerNumberText);
    }

    public int getCanadaVisibility() {
        return hasCanadaTravelerNumber()? View.VISIBLE: View.GONE;
    }

    public String getCanadaTravelerNumber2() {
        return hasCanadaTravelerNumber()? secureFlightInfo.get().getCanadaTravelerNumber(): "";
    }

}
