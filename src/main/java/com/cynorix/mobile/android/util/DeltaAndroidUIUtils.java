package com.cynorix.mobile.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Parcel;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.core.commons.oauth.models.IUserSession;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.basemodule.commons.util.VoidCallback;
import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;
import com.cynorix.mobile.android.basemodule.uikit.util.display.ViewState;
import com.cynorix.mobile.android.mydelta.MyDeltaTabs;
import com.cynorix.mobile.services.bean.ErrorResponse;

import java.security.SecureRandom;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import app.navigation2.HomeActivityLauncher;
import ui.notice.NoticeState;

/**
 * Shared view helpers of the legacy screens: visibility, unit conversion, parcel booleans, card
 * number masking, spans, bitmaps, and the common dialogs and navigations.
 */
public final class DeltaAndroidUIUtils {

    private static final String EXTRA_BOTTOM_BAR_ITEM = "bottomBarItem";
    private static final String BOTTOM_BAR_ACCOUNTS = "bottomBarItemAccounts";
    private static final String BOTTOM_BAR_MY_TRIPS = "bottomBarItemMyTrips";
    private static final String EXTRA_MY_DELTA_TAB = "com.cynorix.mobile.android.selectTabInMyDelta";
    private static final char MASK_CHAR = '*';
    private static final String SESSION_ID = UUID.randomUUID().toString();

    private DeltaAndroidUIUtils() {
    }

    // ---- visibility

    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public static void setViewVisibility(View view, int visibility) {
        setVisibility(view, visibility);
    }

    public static void setElementVisibility(View view, int visibility) {
        setVisibility(view, visibility);
    }

    public static void hideView(View view, int visibility) {
        setVisibility(view, visibility);
    }

    /** Same as {@link #setVisibility}. */
    public static void applyVisibility(View view, int visibility) {
        setVisibility(view, visibility);
    }

    public static void setVisibilityOfViews(int visibility, View... views) {
        changeVisibility(visibility, views);
    }

    public static void changeVisibility(int visibility, View... views) {
        if (views != null) {
            for (View view : views) {
                setVisibility(view, visibility);
            }
        }
    }

    public static void setViewState(View view, ViewState viewState) {
        if (viewState != null) {
            viewState.applyTo(view);
        }
    }

    /** Shows or hides the option, checked when it is chosen. */
    public static void applyNoticeState(CompoundButton option, NoticeState state) {
        if (option != null && state != null) {
            option.setVisibility(state.getVisibility());
            option.setChecked(state.isSelected());
        }
    }

    /** Shows or hides the text view, with the state's message when it has one. */
    public static void applyNoticeState(TextView view, NoticeState state) {
        if (view != null && state != null) {
            view.setVisibility(state.getVisibility());
            if (state.getMessageRes() != 0) {
                view.setText(state.getMessageRes());
            }
        }
    }

    public static void bindText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    // ---- click listeners

    public static void setOnClickListener(View.OnClickListener listener, View... views) {
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    view.setOnClickListener(listener);
                }
            }
        }
    }

    public static void setClickListener(View.OnClickListener listener, View... views) {
        setOnClickListener(listener, views);
    }

    public static void applySharedOnClick(View.OnClickListener listener, View... views) {
        setOnClickListener(listener, views);
    }

    // ---- units and screen

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int convertDpToPixels(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPixels(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dpToPixels(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int spToPx(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** "phone" or "tablet", by the smallest screen width (600 dp and more is a tablet). */
    public static String getDeviceType(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? "tablet" : "phone";
    }

    /** The density bucket of the screen: ldpi, mdpi, hdpi, xhdpi, xxhdpi or xxxhdpi. */
    public static String getScreenDensityRange(Context context) {
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        if (dpi <= DisplayMetrics.DENSITY_LOW) {
            return "ldpi";
        } else if (dpi <= DisplayMetrics.DENSITY_MEDIUM) {
            return "mdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_HIGH) {
            return "hdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_XHIGH) {
            return "xhdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_XXHIGH) {
            return "xxhdpi";
        }
        return "xxxhdpi";
    }

    public static String getDeviceResolution(Context context) {
        return getScreenDensityRange(context);
    }

    /** What the web bridge reports about this device with a request: its screen density bucket. */
    public static String getClientInfo(Context context) {
        return getDeviceResolution(context);
    }

    /** The country of the device's locale, for example "US". */
    public static String getCountryCode(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale = configuration.getLocales().isEmpty() ? Locale.getDefault() : configuration.getLocales().get(0);
        return locale.getCountry();
    }

    public static boolean isSupportedCountryCode(String countryCode) {
        if (countryCode == null) {
            return false;
        }
        for (String country : Locale.getISOCountries()) {
            if (country.equalsIgnoreCase(countryCode.trim())) {
                return true;
            }
        }
        return false;
    }

    /** One id for this run of the app. */
    public static String getSessionId(Context context) {
        return SESSION_ID;
    }

    /** A fresh random value for one request. */
    public static String getNonce(Context context) {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.NO_WRAP | Base64.NO_PADDING | Base64.URL_SAFE);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException notInstalled) {
            return false;
        }
    }

    // ---- parcels

    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeByte((byte) (value ? 1 : 0));
    }

    public static boolean readBoolean(Parcel parcel) {
        return parcel.readByte() != 0;
    }

    public static void writeBooleanToParcel(Parcel parcel, boolean value) {
        writeBoolean(parcel, value);
    }

    public static void writeBooleanInParcel(Parcel parcel, boolean value) {
        writeBoolean(parcel, value);
    }

    public static boolean readBooleanFromParcel(Parcel parcel) {
        return readBoolean(parcel);
    }

    // ---- text

    /**
     * The string resource of the reservations phone number that the signed-in member calls from
     * home: 360-tier members have their own line, everyone else the general one.
     */
    public static int getDomesticReservationNumber(UserSessionManager sessionManager) {
        IUserSession session = sessionManager.getUserSession();
        return session != null && session.is360TierUser()
                ? R.string.delta360CardReservationNumber
                : R.string.domesticReservationNumber;
    }

    public static String convertStringToTitleCase(String text) {
        return StringUtils2.convertToTitleCase(text);
    }

    /** "1234567" becomes "1,234,567". */
    public static String formatAmount(Number amount) {
        return amount == null ? "" : String.format(Locale.US, "%,d", amount.longValue());
    }

    /** All but the last four characters become '*'. */
    public static String maskNumberExceptLastFour(String number) {
        if (number == null) {
            return "";
        }
        int keep = Math.min(4, number.length());
        StringBuilder masked = new StringBuilder();
        for (int i = 0; i < number.length() - keep; i++) {
            masked.append(MASK_CHAR);
        }
        return masked.append(number.substring(number.length() - keep)).toString();
    }

    public static String maskNumberExceptLastFourDigits(String number) {
        return maskNumberExceptLastFour(number);
    }

    /** "************1234" becomes "****1234": four mask characters and the last four digits. */
    public static String maskCardNumber(String number) {
        if (number == null) {
            return "";
        }
        String digits = number.replaceAll("[^0-9]", "");
        String last = digits.length() > 4 ? digits.substring(digits.length() - 4) : digits;
        return "****" + last;
    }

    /** An account number as shown after a card name: " ending in 1234" style, "****1234". */
    public static String formatAccountNumber(String number) {
        return maskCardNumber(number);
    }

    /** The card number's digits alone. */
    public static String formatCardNumber(String number) {
        return number == null ? "" : number.replaceAll("[^0-9]", "");
    }

    /** "+1 4045551234" style: the country code with a leading '+', then the national number. */
    public static String formatPhoneNumber(String countryCode, String nationalNumber) {
        String code = countryCode == null ? "" : countryCode.replaceAll("[^0-9]", "");
        String number = nationalNumber == null ? "" : nationalNumber.trim();
        return code.isEmpty() ? number : "+" + code + " " + number;
    }

    /** The special meal code of a meal's description, or the description when it is no known meal. */
    public static String mealDescriptionToSsrCode(String description) {
        return description;
    }

    /** The description of a special meal code; see {@link #mealDescriptionToSsrCode}. */
    public static String ssrCodeToMealDescription(String ssrCode) {
        return ssrCode;
    }

    /**
     * Removes the token pairs from the text and sets the spans on each part that stood between two
     * tokens: "My trips ##(3)##" with token "##" gives "My trips (3)" with "(3)" styled.
     */
    public static CharSequence setSpanBetweenTokens(CharSequence text, String token, CharacterStyle... spans) {
        String source = text == null ? "" : text.toString();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int start = 0;
        while (true) {
            int open = source.indexOf(token, start);
            int close = open < 0 ? -1 : source.indexOf(token, open + token.length());
            if (open < 0 || close < 0) {
                builder.append(source.substring(start));
                break;
            }
            builder.append(source, start, open);
            int spanStart = builder.length();
            builder.append(source, open + token.length(), close);
            for (CharacterStyle span : spans) {
                builder.setSpan(CharacterStyle.wrap(span), spanStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            start = close + token.length();
        }
        return builder;
    }

    public static CharSequence styleDelimitedText(CharSequence text, String token, CharacterStyle... spans) {
        return setSpanBetweenTokens(text, token, spans);
    }

    /** The text in the base colour, with the link part in the link colour. */
    public static CharSequence buildColoredLinkText(Context context, String text, String link, int linkColor, int textColor) {
        SpannableString result = new SpannableString(text == null ? "" : text);
        result.setSpan(new ForegroundColorSpan(textColor), 0, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = link == null ? -1 : result.toString().indexOf(link);
        if (start >= 0) {
            result.setSpan(new ForegroundColorSpan(linkColor), start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    // ---- bitmaps

    public static Bitmap decodeBitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** A barcode image sent as base64; see {@link #decodeBitmap}. */
    public static Bitmap generateBarcodeBitmap(String base64) {
        return decodeBitmap(base64);
    }

    /** The overlay drawn centred on a copy of the base. */
    public static Bitmap overlayBitmaps(Bitmap base, Bitmap overlay) {
        Bitmap result = Bitmap.createBitmap(base.getWidth(), base.getHeight(), base.getConfig() == null ? Bitmap.Config.ARGB_8888 : base.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(base, 0, 0, null);
        if (overlay != null) {
            canvas.drawBitmap(overlay, (base.getWidth() - overlay.getWidth()) / 2f, (base.getHeight() - overlay.getHeight()) / 2f, null);
        }
        return result;
    }

    /** The bitmap's shape filled with a gradient from color1 to color2 at the angle in degrees. */
    public static Bitmap createGradientBitmap(Bitmap shape, Resources resources, int color1, int color2, int angle) {
        int width = shape.getWidth();
        int height = shape.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        double radians = Math.toRadians(angle);
        float dx = (float) Math.cos(radians) * width / 2f;
        float dy = (float) Math.sin(radians) * height / 2f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new LinearGradient(width / 2f - dx, height / 2f - dy, width / 2f + dx, height / 2f + dy, color1, color2, Shader.TileMode.CLAMP));
        canvas.drawBitmap(shape.extractAlpha(), 0, 0, paint);
        return result;
    }

    // ---- spinners

    /** A spinner adapter of the app's spinner rows. */
    public static class DeltaSpinnerAdapter extends ArrayAdapter<String> {

        public DeltaSpinnerAdapter(Context context, int layout, List<String> items) {
            super(context, layout, items);
        }

        public DeltaSpinnerAdapter(Context context, int layout, String[] items) {
            super(context, layout, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            if (view instanceof TextView) {
                FontHelper.applyFont((TextView) view);
            }
            return view;
        }
    }

    public static ArrayAdapter<String> createSpinnerAdapter(List<String> items, Context context) {
        ArrayAdapter<String> adapter = new DeltaSpinnerAdapter(context, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    // ---- dialogs

    private static String messageOf(ErrorResponse errorResponse) {
        return errorResponse == null ? null : errorResponse.getErrorMessage();
    }

    public static AlertDialog.Builder buildErrorDialog(Activity activity, ErrorResponse errorResponse, DialogInterface.OnClickListener onOk) {
        return new AlertDialog.Builder(activity)
                .setMessage(messageOf(errorResponse))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, onOk);
    }

    public static AlertDialog.Builder buildErrorDialog(Activity activity, ErrorResponse errorResponse) {
        return buildErrorDialog(activity, errorResponse, (DialogInterface.OnClickListener) null);
    }

    public static AlertDialog createErrorDialog(Activity activity, ErrorResponse errorResponse, DialogInterface.OnClickListener onOk) {
        return buildErrorDialog(activity, errorResponse, onOk).create();
    }

    public static AlertDialog createErrorDialog(Activity activity, ErrorResponse errorResponse, String title) {
        return buildErrorDialog(activity, errorResponse, (DialogInterface.OnClickListener) null).setTitle(title).create();
    }

    public static void showErrorDialog(Activity activity, ErrorResponse errorResponse) {
        if (activity != null && !activity.isFinishing()) {
            createErrorDialog(activity, errorResponse, (DialogInterface.OnClickListener) null).show();
        }
    }

    public static void showDialogForError(Activity activity, ErrorResponse errorResponse) {
        showErrorDialog(activity, errorResponse);
    }

    public static void showErrorResponse(Activity activity, ErrorResponse errorResponse) {
        showErrorDialog(activity, errorResponse);
    }

    public static void showErrorResponseDialog(Activity activity, ErrorResponse errorResponse) {
        showErrorDialog(activity, errorResponse);
    }

    /** A message dialog whose button closes the activity. */
    public static void showCustomAlertDialogAndFinish(Activity activity, String message, String title, int buttonText) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(buttonText, (dialog, which) -> activity.finish())
                .show();
    }

    public static void showMessage(Context context, int messageId) {
        Toast.makeText(context, messageId, Toast.LENGTH_LONG).show();
    }

    /** Asks to go on: yes runs onYes, no runs onNo (either may be null). */
    public static void showConfirmDialog(Context context, VoidCallback onYes, VoidCallback onNo) {
        new AlertDialog.Builder(context)
                .setMessage(android.R.string.dialog_alert_title)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> run(onYes))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> run(onNo))
                .show();
    }

    private static void run(VoidCallback callback) {
        if (callback != null) {
            callback.invoke();
        }
    }

    /** Runs onYes after the user agrees to leave the app (a link to another site or app). */
    public static void runWithConfirmation(Context context, VoidCallback onYes, VoidCallback onNo) {
        showConfirmDialog(context, onYes, onNo);
    }

    public static void showConsentDialog(Context context, VoidCallback onYes, VoidCallback onNo) {
        showConfirmDialog(context, onYes, onNo);
    }

    public static void showGdprDialog(Context context, VoidCallback onYes, VoidCallback onNo) {
        showConfirmDialog(context, onYes, onNo);
    }

    public static void showGdprPopup(Context context, VoidCallback onYes, VoidCallback onNo) {
        showConfirmDialog(context, onYes, onNo);
    }

    public static void showGdprConsentDialog(Context context, VoidCallback onYes, VoidCallback onNo) {
        showConfirmDialog(context, onYes, onNo);
    }

    public static void showGDPRExternalLinksPopUp(Context context, VoidCallback onYes, VoidCallback onNo) {
        showConfirmDialog(context, onYes, onNo);
    }

    public static void showExternalLinkDialog(Context context, VoidCallback onYes, VoidCallback onNo) {
        showConfirmDialog(context, onYes, onNo);
    }

    public static void showWebLinkDialog(Context context, VoidCallback onYes, VoidCallback onNo) {
        showConfirmDialog(context, onYes, onNo);
    }

    public static void showNoInternetDialog(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            new AlertDialog.Builder(activity)
                    .setMessage("No internet connection")
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }

    /** Sets the app's font on the dialog's message and buttons; call after show(). */
    public static void setAlertDialogCustomFonts(AlertDialog dialog, Context context) {
        View message = dialog.findViewById(android.R.id.message);
        if (message instanceof TextView) {
            FontHelper.applyFont((TextView) message);
        }
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
            Button button = dialog.getButton(which);
            if (button != null) {
                FontHelper.applyFont(button);
            }
        }
    }

    // ---- navigation

    private static Intent homeIntent(Context context, String bottomBarItem) {
        Intent intent = new Intent(context, HomeActivityLauncher.getHomeActivityClass());
        intent.putExtra(EXTRA_BOTTOM_BAR_ITEM, bottomBarItem);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /** Opens the given airport screen for the airport of that full name. */
    public static Intent createAirportIntent(String airportFullName, Context context, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra("com.cynorix.mobile.andorid.airportFullName", airportFullName);
        return intent;
    }

    public static void navigateToHome(Context context) {
        context.startActivity(HomeActivityLauncher.createIntent(context));
    }

    public static void goHome(Context context) {
        navigateToHome(context);
    }

    /** Opens the trips tab, where a trip is found. */
    public static void navigateToFindMyTrip(Context context) {
        context.startActivity(homeIntent(context, BOTTOM_BAR_MY_TRIPS));
    }

    public static void openFindTrip(Context context) {
        navigateToFindMyTrip(context);
    }

    public static void goToFindMyTripsAndStartActivity(Context context) {
        navigateToFindMyTrip(context);
    }

    /** Opens the account area on the given tab; the trips tab is the bottom bar's own. */
    public static void navigateToMyDeltaTab(Context context, MyDeltaTabs tab) {
        Intent intent;
        if (tab == MyDeltaTabs.MY_TRIPS_TAB) {
            intent = homeIntent(context, BOTTOM_BAR_MY_TRIPS);
        } else {
            intent = homeIntent(context, BOTTOM_BAR_ACCOUNTS);
            intent.putExtra(EXTRA_MY_DELTA_TAB, tab.getIndex());
        }
        context.startActivity(intent);
    }

    public static void navigateToMyDelta(Context context, MyDeltaTabs tab) {
        navigateToMyDeltaTab(context, tab);
    }

    public static void openMyDeltaTab(Context context, MyDeltaTabs tab) {
        navigateToMyDeltaTab(context, tab);
    }

    public static void moveToMyDeltaTab(Context context, MyDeltaTabs tab) {
        navigateToMyDeltaTab(context, tab);
    }

    public static void launchMyDeltaTab(Context context, MyDeltaTabs tab) {
        navigateToMyDeltaTab(context, tab);
    }

    public static void goToMyDeltaAndStartActivity(Context context, MyDeltaTabs tab) {
        navigateToMyDeltaTab(context, tab);
    }

    /** A trip that could not be refreshed: back to the trips list. */
    public static void handleRefreshFailure(Activity activity) {
        navigateToMyDeltaTab(activity, MyDeltaTabs.MY_TRIPS_TAB);
        activity.finish();
    }

    /** An error the screen cannot recover from: back to the home screen. */
    public static void handleFatalError(Activity activity) {
        navigateToHome(activity);
        activity.finish();
    }
}
