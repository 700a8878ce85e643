/*
 * Renders a single trip-action button whose label, bottom icon and tap behaviour are chosen by an
 * integer state, and reports taps to the rest of the app through local broadcasts. setState and
 * setTitle store a value and rebuild the children through layoutView, which clears the layout and
 * calls drawButtonState to inflate one button template tagged with a TAG_ constant. onClick maps
 * that tag back to an action: a local broadcast carrying a BUTTON_ code under WHERE_EXTRA, a
 * tracking call, or an instruction dialog. setEnableCheckInButton and setCheckinDateTime matter
 * before any tap, because check-in broadcasts and the check-in-not-available dialog depend on
 * them.
 */
package com.cynorix.mobile.android.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cynorix.mobile.android.AppDrawableIds;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.LayoutIds;
import com.cynorix.mobile.android.StringIds;
import com.cynorix.mobile.android.StyleableAttributeIds;
import com.cynorix.mobile.android.basemodule.commons.util.IntentFactory;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.booking.reshop.tracking.ReshopOmniture;
import com.cynorix.mobile.android.util.URLSpanNoUnderLine;
import com.cynorix.mobile.services.util.ServicesConstants;

import sharedresources.DrawableIds;
import typography.FontApplier;

public class CheckInButtonControl extends LinearLayout implements View.OnClickListener
{
    /**
     * One of the STATE_ constants; it is 0 until setState runs, and 0 matches no case in
     * layoutView, so a view built with the Context-only constructor stays empty until setState is
     * called.
     */
    private int state;

    /**
     * Overrides the label only in STATE_CHECK_IN_NOT_AVAILABLE; null falls back to the string
     * resource.
     */
    private String title;
    /**
     * Inserted into the mobile-instructions dialog text; while it is null, tapping the
     * check-in-not-available button shows nothing.
     */
    private String checkinDateTime = null;

    /**
     * Values passed to setState, or set through the XML state attribute, that pick the button
     * layoutView draws.
     */
    public static final int STATE_CHECK_IN_NOT_AVAILABLE = 7011;
    public static final int STATE_CHECK_IN = 7012;
    public static final int STATE_CHECKED_IN = 7013;
    public static final int STATE_BOARDING_PASS_NOT_AVAILABLE = 7014;
    public static final int STATE_VIEW_BOARDING_PASS = 7015;
    public static final int STATE_BOARDING_PASS_INVISIBLE = 7016;
    public static final int STATE_CHECK_IN_OTHER_PASSENGERS = 7017;
    public static final int STATE_CHECK_IN_AT_KIOSK = 7018;
    public static final int STATE_VIEW_BOARDING_PASS_UNAVAILABLE = 7019;
    /**
     * Private, so outside code can reach this state only through the raw value 7020 passed to
     * setState or set in the XML attribute.
     */
    private static final int STATE_RESHOP_MODIFY_FLIGHT = 7020;
    public static final int STATE_VIEW_CANCEL = 7021;
    public static final int STATE_CANCEL_INVISIBLE = 7022;


    /**
     * Codes put under WHERE_EXTRA so a receiver of the broadcast can tell which button was tapped.
     */
    public static final int BUTTON_CHECKIN_CLICKED = 8018;
    public static final int BUTTON_VIEW_BOARDING_PASS_CLICKED = 8020;
    public static final int BUTTON_RESHOP_MODIFY_CLICKED = 8021;
    public static final int BUTTON_CANCEL_CLICKED = 8024;

    private final Context context;
    private ReshopOmniture reshopOmniture;
    /**
     * Gate for check-in broadcasts; it is false by default, so check-in taps are ignored until
     * setEnableCheckInButton(true) is called.
     */
    private boolean enableCheckInButton = false;
    /**
     * Feature flag read once when the instance is created; it only picks the label of the
     * modify-flight button.
     */
    private boolean nextGenCancelEnabled = DeltaApplication.environmentsManager.isFeatureEnabled("next_gen_cancel");


    public static final String WHERE_EXTRA = "com.cynorix.mobile.android.WHERE";

    /**
     * Stored as the action button's tag by drawButtonState and switched on in onClick; these are
     * separate from the STATE_ values.
     */
    private static final int TAG_CHECK_IN_NOT_AVAILABLE = 8011;
    private static final int TAG_CHECK_IN = 8012;
    private static final int TAG_CHECKED_IN  = 8013;
    private static final int TAG_BOARDING_PASS_NOT_AVAILABLE = 8014;
    private static final int TAG_BOARDING_PASS_AVAILABLE = 8016;
    private static final int TAG_CHECK_IN_OTHER_PASSENGERS = 8017;
    /**
     * Shares the value of TAG_CHECK_IN_OTHER_PASSENGERS, so a tap on the kiosk button takes the
     * other-passengers case and sends the check-in broadcast.
     */
    private static final int TAG_BOARDING_PASS_AT_KIOSK = TAG_CHECK_IN_OTHER_PASSENGERS;
    private static final int TAG_BOARDING_PASS_UNAVAILABLE = 8019;
    private static final int TAG_RESHOP_MODIFY_FLIGHT = 8022;
    private static final int TAG_CANCEL = 8023;

    /**
     * Action strings for the local broadcasts; the boarding-pass tap uses the second, and every
     * other broadcast uses the first.
     */
    public static final String CHECKIN_BUTTON_CONTROL_BROADCAST = "com.cynorix.mobile.android.itinerarieslegacy.CHECKIN_BUTTON_CONTROL_BROADCAST";
    public static final String RETRIEVE_EBP_BROADCAST = "com.cynorix.mobile.android.itinerarieslegacy.RETRIEVE_EBP_BROADCAST";


    public CheckInButtonControl(Context context)
    {
        super(context);
        this.context = context;
        this.initialize();
    }

    public CheckInButtonControl(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
        this.context = paramContext;
        this.initialize();

        // Reads the state attribute, defaulting to STATE_CHECK_IN_NOT_AVAILABLE, and lays out the
        // button at once; the TypedArray is recycled after use, as the framework requires.
        if (paramAttributeSet != null)
        {
            TypedArray localTypedArray = getContext().obtainStyledAttributes(paramAttributeSet, StyleableAttributeIds.CheckInButtonControl, 0, 0);
            setState(localTypedArray.getInt(StyleableAttributeIds.state, STATE_CHECK_IN_NOT_AVAILABLE));
            localTypedArray.recycle();
        }
    }

    private int getState()
    {
        return this.state;

    }

    private String getTitle()
    {
        return this.title;

    }

    /**
     * Runs from both constructors before any layout, so the tracking helper that onClick needs is
     * in place.
     */
    private void initialize()
    {
        reshopOmniture = new ReshopOmniture(context);
        setOrientation(LinearLayout.VERTICAL);


    }


    private void setCheckInNotAvailableTitle()
    {
        // A null title uses the resource text; any other value, an empty string included, is shown
        // as given.
        if (getTitle() == null) {
            drawButtonState(TAG_CHECK_IN_NOT_AVAILABLE, context.getString(StringIds.checkInNotAvailableText),  AppDrawableIds.checkInIcon);
        } else {
            drawButtonState(TAG_CHECK_IN_NOT_AVAILABLE, getTitle(),  AppDrawableIds.checkInIcon);
        }
    }

    private void layoutView()
    {
        // Clears the previous button first; each case draws at most one template, so the layout
        // never holds more than one button.
        refresh();

        switch (getState())
        {
            case STATE_CHECK_IN_NOT_AVAILABLE:
                setCheckInNotAvailableTitle();
                break;
            case STATE_CHECK_IN:
                drawButtonState(TAG_CHECK_IN, context.getString(StringIds.checkInButtonText),  AppDrawableIds.checkInIcon);
                break;
            case STATE_CHECKED_IN:
                drawButtonState(TAG_CHECKED_IN, context.getString(StringIds.checkedInText),  AppDrawableIds.checkedInIcon);
                break;

            case STATE_CHECK_IN_OTHER_PASSENGERS:
                drawButtonState(TAG_CHECK_IN_OTHER_PASSENGERS, context.getString(StringIds.checkInOtherPassengersText),  AppDrawableIds.checkedInIcon);
                break;

            case STATE_CHECK_IN_AT_KIOSK:
                drawButtonState(TAG_BOARDING_PASS_AT_KIOSK, context.getString(StringIds.checkInAtKioskText),  AppDrawableIds.kioskIcon);
                break;

            case STATE_BOARDING_PASS_NOT_AVAILABLE:
                drawButtonState(TAG_BOARDING_PASS_NOT_AVAILABLE, context.getString(StringIds.boardingPassNotAvailableText),  AppDrawableIds.boardingPassUnavailableIcon);
                break;

            case STATE_VIEW_BOARDING_PASS:
                drawButtonState(TAG_BOARDING_PASS_AVAILABLE, context.getString(StringIds.viewBoardingPassText),  AppDrawableIds.boardingPassIcon);
                break;

            // Only these GONE cases and STATE_VIEW_CANCEL change visibility; after a GONE state,
            // moving to another drawn state leaves the view hidden unless that state is
            // STATE_VIEW_CANCEL.
            case STATE_BOARDING_PASS_INVISIBLE:
                this.setVisibility(View.GONE);
                break;

            case STATE_VIEW_BOARDING_PASS_UNAVAILABLE:
                drawButtonState(TAG_BOARDING_PASS_UNAVAILABLE, context.getString(StringIds.viewBoardingPassUnavailableText),  AppDrawableIds.boardingPassUnavailableIcon);
                break;

            case STATE_RESHOP_MODIFY_FLIGHT:
                // Both labels use the same background drawable; only the text follows the feature
                // flag.
                if(nextGenCancelEnabled){
                    drawButtonState(TAG_RESHOP_MODIFY_FLIGHT, context.getString(StringIds.reshopModifyFlightText), DrawableIds.reshopModifyBackground);
                } else {
                    drawButtonState(TAG_RESHOP_MODIFY_FLIGHT, context.getString(StringIds.modifyFlightText), DrawableIds.reshopModifyBackground);
                }

                break;

            case STATE_VIEW_CANCEL:
                drawButtonState(TAG_CANCEL, context.getString(StringIds.cancelText),  AppDrawableIds.cancelIcon);
                this.setVisibility(View.VISIBLE);
                break;
            case STATE_CANCEL_INVISIBLE:
                this.setVisibility(View.GONE);
                break;
            // Unknown values, including 0, leave the layout empty.
            default:
                break;
        }
    }

    public void refresh()
    {
        this.removeAllViews();
    }

    public void setCheckinDateTime(String checkinDateTime) {
        this.checkinDateTime = checkinDateTime;
    }

    public void setEnableCheckInButton(boolean enableCheckInButton) {
        this.enableCheckInButton = enableCheckInButton;
    }

    /**
     * Stores the state and rebuilds the view right away; layoutView also clears the children
     * itself.
     */
    public void setState(int paramInt)
    {
        this.state = paramInt;
        refresh();
        layoutView();
    }

    /**
     * Redraws with the current state, so a new title shows at once when the state is
     * STATE_CHECK_IN_NOT_AVAILABLE.
     */
    public void setTitle(String paramString)
    {
        this.title = paramString;
        this.removeAllViews();
        layoutView();
    }

    private void drawButtonState(int buttonTag, String buttonText, int drawableId)
    {

        // Inflated against this layout so its layout params resolve, but not attached, because
        // addView attaches it at the end.
        LinearLayout buttonLayout = (LinearLayout)LayoutInflater.from(getContext()).inflate(LayoutIds.checkin_and_bp_button_template, this, false);
        TextView textView = (TextView)buttonLayout.findViewById(AppResourceIds.stateTextView);
        textView.setSelected(false);
        textView.setSingleLine(true);

        Button actionButton = (Button)buttonLayout.findViewById(AppResourceIds.actionButton);
        // The fourth slot is the bottom drawable, so the theme-tinted icon sits under the button
        // text.
        actionButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, DeltaApplication.getAppThemeManager().getDrawableResources().loadTintedDrawable(context, drawableId));


        textView.setText(buttonText);
        // The tag is the only link between the drawn button and the branch onClick takes.
        actionButton.setTag(buttonTag);

        if (buttonTag != 0) {
            actionButton.setOnClickListener(this);
        }
        addView(buttonLayout);
    }

    @Override
    public void onClick(View view)
    {
        // Unboxes the Integer tag set by drawButtonState; tags that match no case do nothing.
        switch ((Integer)view.getTag())
        {
            case TAG_CHECK_IN:
            case TAG_CHECKED_IN:
                sendCheckinButtonBroadcast();
                break;
            case TAG_CHECK_IN_OTHER_PASSENGERS:
                sendCheckinButtonBroadcast();
                break;

            // Records the tap with the tracking helper before broadcasting the modify request.
            case TAG_RESHOP_MODIFY_FLIGHT:
                reshopOmniture.trackTripDetailModifyFlightTap();
                Intent reshopBroadcastIntent = IntentFactory.packageIntent(CHECKIN_BUTTON_CONTROL_BROADCAST, getContext());
                reshopBroadcastIntent.putExtra(WHERE_EXTRA, BUTTON_RESHOP_MODIFY_CLICKED);
                LocalBroadcastManager.getInstance(context).sendBroadcast(reshopBroadcastIntent);
                break;

            case TAG_CANCEL:
                reshopOmniture.trackTripDetailNeedToCancelTap();
                Intent cancelBroadcastIntent = IntentFactory.packageIntent(CHECKIN_BUTTON_CONTROL_BROADCAST, getContext());
                cancelBroadcastIntent.putExtra(WHERE_EXTRA, BUTTON_CANCEL_CLICKED);
                LocalBroadcastManager.getInstance(context).sendBroadcast(cancelBroadcastIntent);
                break;

            // Uses RETRIEVE_EBP_BROADCAST instead of the control broadcast, and does not check
            // enableCheckInButton.
            case TAG_BOARDING_PASS_AVAILABLE:
                Intent intent = IntentFactory.packageIntent(RETRIEVE_EBP_BROADCAST, getContext());
                intent.putExtra(WHERE_EXTRA, BUTTON_VIEW_BOARDING_PASS_CLICKED);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                break;

            case TAG_BOARDING_PASS_NOT_AVAILABLE:
                // Both popup cases cast the view's context to Activity, so the control must be
                // created with an Activity context.
                buildBoardingInstructionsPopup((Activity)context);
                break;

            case TAG_CHECK_IN_NOT_AVAILABLE:
                buildMobileInstructionsPopup((Activity)context, checkinDateTime);
        }
    }

    private static void buildBoardingInstructionsPopup(final Activity activity)
    {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(LayoutIds.boarding_pass_instructions, null);

        TextView instructionLink = (TextView)view.findViewById(AppResourceIds.instructionsLink);


        // LinkMovementMethod lets spans in the text react to taps; the click listener below also
        // opens the check-in page.
        instructionLink.setMovementMethod(LinkMovementMethod.getInstance());

        // The cast requires the link text from the layout to be a Spannable.
        URLSpanNoUnderLine.removeUnderlines((Spannable)instructionLink.getText());

        instructionLink.setOnClickListener(v -> {
            // The page path is appended to the base web URL from ServicesConstants and opened by
            // whatever app handles ACTION_VIEW.
            String url = ServicesConstants.getInstance().getWebUrl() + "gb/en/travel-information/ways-to-check-in.html";
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        });

        final Dialog alertDialog = new TitleCaseAlertDialog.Builder(activity)
                .setView(view).create();

        // The lambda captures the dialog, so the dialog has to be created before the close
        // listener is set.
        view.findViewById(AppResourceIds.closeButton).setOnClickListener(v -> DialogHelper.dismissDialog(alertDialog));
        alertDialog.show();
    }

    private static void buildMobileInstructionsPopup(final Activity activity, String checkinDateTime) {
        // Without a check-in time there is nothing to format, so the tap shows no dialog.
        if (checkinDateTime == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Fills the placeholder in the format resource with checkinDateTime, so the string set
        // through setCheckinDateTime appears in the title.
        String mobileInstructions = activity.getString(StringIds.mobileInstructionsFormat, checkinDateTime);
        View view = inflater.inflate(LayoutIds.mobile_instructions, null);
        FontApplier fontApplier = new FontApplier(activity);
        TextView mobileInstructionTitle = (TextView) view.findViewById(AppResourceIds.mobileInstructionsTitle);

        TextView instruction1 = (TextView) view.findViewById(AppResourceIds.instruction1Text);
        TextView instruction2 = (TextView) view.findViewById(AppResourceIds.instruction2Text);
        TextView instruction3 = (TextView) view.findViewById(AppResourceIds.instruction3Text);

        // The title gets the formatted text plus the app font; the three fixed instruction lines
        // only get the font.
        fontApplier.applyText(mobileInstructionTitle, mobileInstructions);
        fontApplier.applyFont(instruction1);
        fontApplier.applyFont(instruction2);
        fontApplier.applyFont(instruction3);

        final Dialog alertDialog = new TitleCaseAlertDialog.Builder(activity)
                .setView(view).create();

        view.findViewById(AppResourceIds.closeButton).setOnClickListener(v -> DialogHelper.dismissDialog(alertDialog));
        alertDialog.show();
    }

    /**
     * Sends a broadcast Intent to the registered Receivers
     */
    private void sendCheckinButtonBroadcast() {
        // Check-in, checked-in, other-passengers and kiosk taps reach here; while the flag is
        // false the tap is dropped with no feedback.
        if (enableCheckInButton) {
            Intent intent = IntentFactory.packageIntent(CHECKIN_BUTTON_CONTROL_BROADCAST, getContext());
            intent.putExtra(WHERE_EXTRA, BUTTON_CHECKIN_CLICKED);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }
}
