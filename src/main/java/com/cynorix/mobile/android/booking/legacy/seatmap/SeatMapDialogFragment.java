/*
 * Builds the content of a non-cancelable seat map dialog whose kind is picked by an enum ordinal
 * stored in the fragment arguments. onCreate reads the feature toggles and gives six kinds a
 * full-screen style. onCreateView first settles which click listener to use, then dispatches to
 * one builder per kind; most builders inflate a layout, fill it from a JSON string or parcelable
 * argument and wire its buttons. Button taps go either to the host activity, when it implements
 * SeatMapDialogClickListener, or to a SeatDialog constant chosen by a second ordinal argument;
 * exit row qualification taps go to a separately set activity view listener. Messages may embed a
 * <_link>url|word</_link> marker, which the link helpers turn into plain text with a tappable
 * word, keeping the url in a field that is read at tap time.
 */
package com.cynorix.mobile.android.booking.legacy.seatmap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ZenroTraDialogBinding;
import app.databinding.DualLinkBinding;
import app.databinding.ExitRowQualificationDialogBinding;
import app.databinding.ReshopItineraryBinding;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.network.injection.NetworkEntryPoint;
import com.cynorix.mobile.android.booking.legacy.seatmap.viewmodel.SeatMapDialogViewModel;
import com.cynorix.mobile.android.booking.legacy.seatmap.viewmodel.SeatmapDialogViewModelFactory;
import com.cynorix.mobile.android.booking.legacy.seatmap.viewmodel.UpsellMilesUnavailableDialogViewModel;
import com.cynorix.mobile.android.booking.legacy.seatmap.viewmodel.UpsellMilesUnavailableViewModel;
import com.cynorix.mobile.android.booking.seatmap.SeatMapBaseActivity;
import com.cynorix.mobile.android.booking.seatmap.adapter.ExitRowQualificationsDialogAdapter;
import com.cynorix.mobile.android.booking.seatmap.lopa.SeatMapUtilKt;
import com.cynorix.mobile.android.booking.seatmap.services.model.ZenroTraAdvisoryModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.PassengerDetailsModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapContentMessages;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatProductDialogModel;
import com.cynorix.mobile.android.booking.seatmap.view.SeatMapActivityViewListener;
import com.cynorix.mobile.android.booking.seatmap.viewmodel.ZenroTraDialogViewModel;
import com.cynorix.mobile.android.booking.seatmap.viewmodel.ExitRowQualificationDialogViewModel;
import com.cynorix.mobile.android.booking.seatmap.viewmodel.SeatProductDialogViewModel;
import com.cynorix.mobile.android.core.analytics.oauth.seatmap.SeatMapAnalytics;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.itineraries.mytrips.complimentaryupgrade.MyTripsComplimentaryUpgradeActivity;
import com.cynorix.mobile.android.itinerarieslegacy.UpgradeRequestActivity;
import com.cynorix.mobile.android.legacycsm.SeatDialog;
import com.cynorix.bridge.AbstractNativeUiActivity;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;
import com.cynorix.mobile.services.util.ServicesConstants;

import dagger.hilt.android.AndroidEntryPoint;

import upsell.UpsellMilesUnavailableAdapter;

import logging.Logger2;

import imaging.ImageDownloader;

import json.GsonProvider;

import links.LinkClickListener;
import links.LinkTextFormatter;

import entrypoint.EntryPointAccessor;

import toggles.FeatureFlagChecker;

import commonresources.BaseModuleThemeIds;
import commonresources.CommonLayoutIds;
import commonresources.StringIds;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

@AndroidEntryPoint
public class SeatMapDialogFragment extends Hilt_SeatMapDialogFragment {

    private static final String TAG = "SeatMapDialogFragment";

    /**
     * Argument key for the ordinal of a SeatDialog constant. When it is present,
     * setupDialogClickListener replaces the host activity as click listener; -1 stands for absent.
     */
    public static final String NEW_DIALOG_ORDINAL = "new_dialog_name";
    /**
     * Argument key for the ordinal of SeatMapDialogType; if it is missing, the fragment uses
     * DEFAULT_DIALOG.
     */
    public static final String WHICH_DIALOG = "which_dialog";
    public static final String DEFAULT_FRAGMENT_TAG = "seatmap_dialog";
    /**
     * These extra keys start with the class simple name, e.g.
     * "SeatMapDialogFragment.EXTRAS_ADVISORY_MESSAGE", which keeps them distinct from the plain
     * keys above in the same bundle.
     */
    public static final String EXTRAS_ADVISORY_MESSAGE = SeatMapDialogFragment.class.getSimpleName() + ".EXTRAS_ADVISORY_MESSAGE";
    public static final String EXTRAS_ADVISORY_MESSAGE_TITLE = SeatMapDialogFragment.class.getSimpleName() + ".EXTRAS_ADVISORY_MESSAGE_TITLE";
    public static final String EXTRAS_SEAT_PRODUCT_DIALOG_MODEL = SeatMapDialogFragment.class.getSimpleName() + ".EXTRAS_SEAT_PRODUCT_DIALOG_MODEL";
    public static final String EXTRAS_EXIT_ROW_QUALIFICATIONS_MODEL = SeatMapDialogFragment.class.getSimpleName() + ".EXTRAS_EXIT_ROW_QUALIFICATIONS_MODEL";
    public static final String EXTRAS_CHILD_PROXIMITY_ADVISORY_MODEL = SeatMapDialogFragment.class.getSimpleName() + ".EXTRAS_CHILD_PROXIMITY_ADVISORY_MODEL";

    /**
     * JSON key that the exit row, non-refundable and upgrade cancel builders read for the title.
     */
    private static final String MESSAGE_TITLE = "title";
    /**
     * Markers around an embedded link. The text between them has the form url|word, and
     * discardLinkFromMessage splits it on the pipe.
     */
    private static final String MESSAGE_LINK_OPEN = "<_link>",
            MESSAGE_LINK_CLOSE = "</_link>";

    private SeatMapActivityViewListener seatMapActivityViewListener;
    private SeatMapDialogClickListener seatMapDialogClickListener;
    /**
     * Holds the url of the link most recently parsed by discardLinkFromMessage. It starts empty,
     * and the span listener reads it only on a tap, so it holds whatever the last parsed message
     * set.
     */
    private String termsConditionUrl = "";
    /**
     * Read once in onCreate from the 5_0_redesign toggle; it only picks the seat key layout.
     */
    private boolean isFive0Redesign;

    /**
     * Provided by Hilt during attach and passed into the seat product view models.
     */
    @Inject
    UserSessionManager sessionManager;
    @Inject
    SeatMapAnalytics seatMapAnalytics;

    /**
     * Not injected. It is filled in onCreate from the network entry point, so it is null before
     * onCreate; later it also picks the upgrade request activity.
     */
    FeatureFlagChecker togglesManager;

    /**
     * These kinds get the full-screen dialog theme in onCreate; every other kind keeps the default
     * dialog style.
     */
    private final List<SeatMapDialogType> fullScreenDialogs = Collections.unmodifiableList(Arrays.asList(SeatMapDialogType.INSUFFICIENT_MILES_DIALOG,
            SeatMapDialogType.EXIT_ROW_QUALIFICATIONS_DIALOG,
            SeatMapDialogType.GENERIC_SEAT_PRODUCT_DIALOG,
            SeatMapDialogType.PAID_SEAT_DIALOG,
            SeatMapDialogType.UPSELL_CONFIRMATION_DIALOG,
            SeatMapDialogType.EXIT_ROW_DYNAMIC_TERMS_DIALOG));

    /**
     * Kinds of dialog this fragment can build. The kind is passed as an ordinal under
     * WHICH_DIALOG, so inserting or reordering constants changes what stored arguments mean. Every
     * constant except DEFAULT_DIALOG has its own case in onCreateView.
     */
    public enum SeatMapDialogType {
        COMPLIMENTARY_PREFERRED_SEAT_DIALOG,
        COMPLIMENTARY_PREFERRED_SEAT_EXIT_ROW_DIALOG,
        PAID_SEAT_DIALOG,
        SEAT_KEY_DIALOG,
        EXIT_ROW_DIALOG,
        DEFAULT_DIALOG,
        NON_REVENUE_POSITIVE_SPACE_DIALOG,
        FREE_EXIT_ROW_DIALOG,
        NON_REFUNDABLE_DIALOG,
        SEAT_NOT_SELECTABLE_DIALOG,
        UPGRADE_CANCEL,
        UPSELL_CONFIRMATION_DIALOG,
        UPSELL_MILES_DIALOG,
        INSUFFICIENT_MILES_DIALOG,
        SEATMAP_ERROR_DIALOG,
        ADVISORY_MESSAGE_DIALOG,
        GENERIC_SEAT_PRODUCT_DIALOG,
        EXIT_ROW_QUALIFICATIONS_DIALOG,
        EXIT_ROW_DYNAMIC_TERMS_DIALOG,
        CHILD_PROXIMITY_ADVISORY_DIALOG
    }

    @Override
    public void onAttach(Activity activity) {
        // Only a host that implements SeatMapDialogClickListener becomes the listener. Otherwise
        // the field stays null unless setupDialogClickListener later supplies a SeatDialog
        // delegate.
        if (activity instanceof SeatMapDialogClickListener) {
            seatMapDialogClickListener = (SeatMapDialogClickListener) activity;
        }

        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back presses and outside taps do not dismiss the dialog, so closing it depends on the
        // button callbacks.
        setCancelable(false);

        // Toggles come from an entry point lookup rather than field injection, so togglesManager
        // and isFive0Redesign are ready only from this point on.
        NetworkEntryPoint entryPoint = EntryPointAccessor.get(requireContext(), NetworkEntryPoint.class);
        togglesManager = entryPoint.getTogglesManager();
        isFive0Redesign = togglesManager.isFeatureEnabled("5_0_redesign");

        // setStyle has to run before the dialog is created, which is why it happens here and not
        // in onCreateView. getSeatDialogType reads the arguments, so they must be set before the
        // fragment is created.
        if (fullScreenDialogs.contains(getSeatDialogType())) {
            setStyle(STYLE_NORMAL, BaseModuleThemeIds.full_screen_dialog);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before the switch: the seat product builders hand the listener object to their
        // view models, and the error builder calls it at once, so the listener has to be settled
        // by then.
        setupDialogClickListener();

        // Several types share one builder. The JSON argument under
        // "com.cynorix.mobile.android.dialog_json" is read by every case that builds from JSON.
        switch (getSeatDialogType()) {
            case COMPLIMENTARY_PREFERRED_SEAT_DIALOG:
            case COMPLIMENTARY_PREFERRED_SEAT_EXIT_ROW_DIALOG:
                // Both complimentary preferred seat kinds share one layout and one builder; the
                // view model decides which sections appear.
                View inflatedView = inflateView(inflater, container, ResourceIds2.complimentary_preferred_seat_dialog);
                return buildPreferredSeatDialog(inflatedView, getArguments().getString("com.cynorix.mobile.android.dialog_json"));
            case PAID_SEAT_DIALOG:
            case UPSELL_CONFIRMATION_DIALOG:
                // Paid seat and upsell confirmation share the seat product layout and builder. The
                // builder inflates through the inflater because the upsell content is placed in a
                // compose view.
                return buildPaidSeatDialog(inflater, container, ResourceIds2.seat_product_dialog, getArguments().getString("com.cynorix.mobile.android.dialog_json"));
            case SEAT_KEY_DIALOG:
                // The redesign toggle read in onCreate picks between the two seat key layouts.
                View seatKeyDialog = inflateView(inflater, container, isFive0Redesign ? ResourceIds2.seat_key_dialog_redesign : ResourceIds2.seat_key_dialog);
                return buildSeatKeyDialog(seatKeyDialog);
            case EXIT_ROW_DIALOG:
                return buildExitRowSeatDialog(inflateView(inflater, container, ResourceIds2.exit_row_seat_dialog),
                        getArguments().getString("com.cynorix.mobile.android.dialog_json"));
            case NON_REVENUE_POSITIVE_SPACE_DIALOG:
                return buildNonRevenuePositiveSpaceDialog(inflateView(inflater, container, ResourceIds2.non_revenue_positive_space_dialog));
            case FREE_EXIT_ROW_DIALOG:
            case NON_REFUNDABLE_DIALOG:
                return buildExitRowOrNonRefundableDialog(inflateView(inflater, container, ResourceIds2.exit_row_or_non_refundable_dialog),
                        getArguments().getString("com.cynorix.mobile.android.dialog_json"));
            // Reuses the exit row or non-refundable layout with its own builder, which hides the
            // OK button and makes the link start an upgrade request.
            case SEAT_NOT_SELECTABLE_DIALOG:
                return buildComplimentaryUpgradeDialog(inflateView(inflater, container, ResourceIds2.exit_row_or_non_refundable_dialog),
                        getArguments().getString("com.cynorix.mobile.android.dialog_json"));
            case UPSELL_MILES_DIALOG:
                // The mapper builds ReshopItineraryBinding (RecyclerScrollBinding) for seatmap_upsell_miles_dialog;
                // reshop_itinerary has no mapper case.
                return buildUpsellMilesDialog(inflater, container, ResourceIds2.seatmap_upsell_miles_dialog,
                        getArguments().getString("com.cynorix.mobile.android.dialog_json"));
            case UPGRADE_CANCEL:
                // This builder inflates its own layout through data binding, so it takes the
                // inflater instead of a view.
                return buildUpgradeCancelDialog(inflater, container, getArguments().getString("com.cynorix.mobile.android.dialog_json"));
            case INSUFFICIENT_MILES_DIALOG:
                return buildInsufficientMilesDialog(inflateView(inflater, container, ResourceIds2.insufficient_miles_dialog),
                        getArguments().getString("com.cynorix.mobile.android.dialog_json"));
            case SEATMAP_ERROR_DIALOG:
                // The error kind gets the common error layout without any title or message; its
                // builder only fires the OK callback.
                return buildSeatMapErrorDialog(inflateView(inflater, container, CommonLayoutIds.error_dialog));
            case ADVISORY_MESSAGE_DIALOG:
                // The advisory kind uses the same error layout, filled from two plain string
                // arguments instead of JSON.
                return buildSeatMapAdvisoryMessageDialog(inflateView(inflater, container, CommonLayoutIds.error_dialog),
                        getArguments().getString(EXTRAS_ADVISORY_MESSAGE_TITLE),
                        getArguments().getString(EXTRAS_ADVISORY_MESSAGE));
            case GENERIC_SEAT_PRODUCT_DIALOG:
                return buildGenericSeatProductDialog(inflater, container, ResourceIds2.seat_product_dialog,
                        getArguments().getParcelable(EXTRAS_SEAT_PRODUCT_DIALOG_MODEL),
                        getArguments().getBoolean(SeatMapBaseActivity.EXTRAS_SHOW_MILES_INFO, false));
            case EXIT_ROW_QUALIFICATIONS_DIALOG:
                return buildExitRowQualificationDialog(inflater, container, ResourceIds2.seatmap_exit_row_qualification,
                        getArguments().getParcelable(EXTRAS_EXIT_ROW_QUALIFICATIONS_MODEL));
            case EXIT_ROW_DYNAMIC_TERMS_DIALOG:
                // The dynamic terms kind reuses the qualification layout but reads its model from
                // JSON instead of a parcelable.
                return buildExitRowQualificationTermsDialog(inflater, container, ResourceIds2.seatmap_exit_row_qualification,
                        getArguments().getString("com.cynorix.mobile.android.dialog_json"));
            case CHILD_PROXIMITY_ADVISORY_DIALOG:
                // The mapper builds ZenroTraAdvisoryDialogBinding (a ZenroTraDialogBinding) for child_proximity_advisory_dialog;
                // child_proximity_dialog has no mapper case.
                return buildZenroTraAdvisoryDialog(inflater, container, ResourceIds2.child_proximity_advisory_dialog,
                        getArguments().getParcelable(EXTRAS_CHILD_PROXIMITY_ADVISORY_MODEL));
            default:
                break;
        }

        // Only DEFAULT_DIALOG reaches this point, and the dialog then has no content view.
        return null;
    }

    /**
     * Binds the advisory model through its view model and sends the OK button to the dialog click
     * listener's onOkButtonClicked.
     */
    private View buildZenroTraAdvisoryDialog(LayoutInflater inflater, ViewGroup container, @LayoutRes int resId, ZenroTraAdvisoryModel zenroTraAdvisoryModel) {
        ZenroTraDialogBinding dialogBinding = DataBindingUtil.inflate(inflater, resId, container, false);
        dialogBinding.setViewModel(new ZenroTraDialogViewModel(zenroTraAdvisoryModel));
        dialogBinding.getRoot().findViewById(AppResourceIds.child_proximity_ok_button)
                .setOnClickListener(v -> seatMapDialogClickListener.onOkButtonClicked());
        return dialogBinding.getRoot();
    }

    /**
     * Unlike the terms variant, this takes the model as a parcelable and sends OK and cancel to
     * seatMapActivityViewListener, so setSeatMapActivityListener must be called before either
     * button is tapped. The criteria list comes from the model's exit row questionnaire, which
     * must be non-null.
     */
    private View buildExitRowQualificationDialog(LayoutInflater inflater, ViewGroup container, @LayoutRes int resId, SeatMapContentMessages seatMapContentMessages) {
        ExitRowQualificationDialogBinding dialogBinding = DataBindingUtil.inflate(inflater, resId, container, false);
        dialogBinding.setViewModel(new ExitRowQualificationDialogViewModel(seatMapContentMessages));
        RecyclerView rvExitRowQualifications = dialogBinding.getRoot().findViewById(AppResourceIds.exit_row_qualifications_list);
        rvExitRowQualifications.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvExitRowQualifications.setAdapter(new ExitRowQualificationsDialogAdapter(seatMapContentMessages.getExitRowQuestionnaire().getCriteriaList()));
        dialogBinding.getRoot().findViewById(AppResourceIds.exit_row_qualifications_ok_button)
                .setOnClickListener(v -> seatMapActivityViewListener.onExitRowQualificationDialogOkButtonClicked());
        dialogBinding.getRoot().findViewById(AppResourceIds.exit_row_qualifications_cancel_button)
                .setOnClickListener(v -> seatMapActivityViewListener.onExitRowQualificationCancelButtonClicked());
        return dialogBinding.getRoot();
    }

    /**
     * Uses the same layout and adapter as the qualification dialog, but Gson parses the model from
     * the JSON argument, and the buttons map to confirm and dismiss on the dialog click listener.
     */
    private View buildExitRowQualificationTermsDialog(LayoutInflater inflater, ViewGroup container, @LayoutRes int resId, String messageJson) {
        ExitRowQualificationDialogBinding dialogBinding = DataBindingUtil.inflate(inflater, resId, container, false);
        SeatMapContentMessages seatMapContentMessages = GsonProvider.getGson().fromJson(messageJson, SeatMapContentMessages.class);
        dialogBinding.setViewModel(new ExitRowQualificationDialogViewModel(seatMapContentMessages));
        RecyclerView rvExitRowQualifications = dialogBinding.getRoot().findViewById(AppResourceIds.exit_row_qualifications_list);
        rvExitRowQualifications.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvExitRowQualifications.setAdapter(new ExitRowQualificationsDialogAdapter(seatMapContentMessages.getExitRowQuestionnaire().getCriteriaList()));
        dialogBinding.getRoot().findViewById(AppResourceIds.exit_row_qualifications_ok_button)
                .setOnClickListener(v -> seatMapDialogClickListener.onConfirmButtonClicked());
        dialogBinding.getRoot().findViewById(AppResourceIds.exit_row_qualifications_cancel_button)
                .setOnClickListener(v -> seatMapDialogClickListener.onDismissButtonClicked());
        return dialogBinding.getRoot();
    }

    /**
     * Builds the seat upsell content in Compose. The view model gets both listeners, the kind, the
     * application context, session, analytics and the miles flag. The window title is formatted
     * from the view model's seat number and title.
     */
    private View buildGenericSeatProductDialog(LayoutInflater inflater, ViewGroup container, @LayoutRes int resId, SeatProductDialogModel seatProductDialogModel, boolean milesState) {
        SeatProductDialogViewModel seatProductDialogViewModel = new SeatProductDialogViewModel(seatProductDialogModel, seatMapActivityViewListener,
                seatMapDialogClickListener, SeatMapDialogType.GENERIC_SEAT_PRODUCT_DIALOG, DeltaApplication.getAppContext(),
                sessionManager, seatMapAnalytics, milesState);

        // The title goes to the window's own title area, separate from the inflated layout.
        getDialog().setTitle(requireActivity().getResources().getString(ResourceIds3.seat_dialog_title_format,
                seatProductDialogViewModel.getSeatNumber(), seatProductDialogViewModel.getDialogTitle()));

        View inflatedView = inflateView(inflater, container, resId);
        // The layout must contain this compose view id; the upsell inflater fills it with the seat
        // content.
        ComposeView composeView = inflatedView.findViewById(AppResourceIds.seat_upsell_compose_view);

        SeatUpsellViewInflater upsellViewInflater = new SeatUpsellViewInflater();
        // getParcelable is generic, so the cast sets the type that inflate expects. The value
        // stored under EXTRAS_IS_SEAT_EXIT_ROW must be a PassengerDetailsModel, or the cast
        // throws.
        upsellViewInflater.inflate(composeView, seatProductDialogViewModel, (PassengerDetailsModel) getArguments()
                .getParcelable(SeatMapBaseActivity.EXTRAS_IS_SEAT_EXIT_ROW));

        return inflatedView;
    }

    /**
     * Advisory messages reuse the error dialog builder unchanged.
     */
    private View buildSeatMapAdvisoryMessageDialog(View dialogView, String title, String body) {
        return buildErrorDialog(dialogView, title, body);
    }

    /**
     * Builds from a view model created from the JSON. The disclaimer, body and exit row
     * description are each shown or hidden. The image appears only when the view model asks for
     * it. Dismiss and confirm map to the dialog click listener.
     */
    private View buildPreferredSeatDialog(View dialogView, String messageJson) {
        SeatMapDialogViewModel dialogViewModel = SeatmapDialogViewModelFactory.create(messageJson);
        presentDisclaimer(dialogView, dialogViewModel);
        presentPreferredSeatBody(dialogView, dialogViewModel);
        presentExitRowDescription(dialogView, dialogViewModel);
        if (dialogViewModel.shouldShowImage()) {
            presentDialogImage(dialogView, dialogViewModel.getImageUrl(), dialogViewModel.getDefaultImage());
        }

        TextView complimentaryPreferredSeatTitle = (dialogView.findViewById(AppResourceIds.dialog_title));
        complimentaryPreferredSeatTitle.setText(dialogViewModel.getComplimentaryPreferredSeatTitle());

        View dismissButton = dialogView.findViewById(AppResourceIds.preferred_seat_dismiss_button);
        dismissButton.setOnClickListener(view -> seatMapDialogClickListener.onDismissButtonClicked());

        View confirmButton = dialogView.findViewById(AppResourceIds.preferred_seat_confirm_button);
        confirmButton.setOnClickListener(view -> seatMapDialogClickListener.onConfirmButtonClicked());

        return dialogView;
    }

    /**
     * Order of preference: the disclaimer text first, then the non-refundable footer, otherwise
     * the conditions view is hidden. Whichever text is used may carry an embedded link that opens
     * in the embedded web activity.
     */
    private void presentDisclaimer(View dialogView, SeatMapDialogViewModel dialogViewModel) {
        TextView tvConditions = dialogView.findViewById(AppResourceIds.dialog_conditions);
        if (dialogViewModel.isDisclaimerTextPresent()) {
            setMessageWithLink(tvConditions, dialogViewModel.getDisclaimerText());
        } else if (dialogViewModel.isNonRefundableFooterTextPresent()) {
            setMessageWithLink(tvConditions, dialogViewModel.getNonRefundableFooterText());
        } else {
            tvConditions.setVisibility(View.GONE);
        }
    }

    private void presentPreferredSeatBody(View dialogView, SeatMapDialogViewModel dialogViewModel) {
        if(dialogViewModel.isComplimentaryPreferredSeatBodyPresent()) {
            TextView tvExitRowUpgrade = dialogView.findViewById(AppResourceIds.preferred_seat_body);
            tvExitRowUpgrade.setText(dialogViewModel.getComplimentaryPreferredSeatBody());
        } else {
            // GONE also removes the view's space, so a missing body leaves no blank gap in the
            // layout.
            dialogView.findViewById(AppResourceIds.preferred_seat_body).setVisibility(View.GONE);
        }
    }

    private void presentExitRowDescription(View dialogView, SeatMapDialogViewModel dialogViewModel) {
        if(dialogViewModel.isExitRowDescriptionPresent()) {
            TextView tvExitRowDesc = dialogView.findViewById(AppResourceIds.exit_row_description);
            tvExitRowDesc.setText(dialogViewModel.getExitRowDescription());
        } else {
            dialogView.findViewById(AppResourceIds.exit_row_description).setVisibility(View.GONE);
        }
    }

    /**
     * The image view becomes visible only on this path. The downloader gets the default drawable
     * together with the url, which may be null, and it is built on the activity's application, so
     * getActivity() must be non-null.
     */
    private void presentDialogImage(View dialogView, @Nullable String imageUrl, @DrawableRes int defaultImage) {
        ImageView imageView = dialogView.findViewById(AppResourceIds.dialog_image);
        imageView.setVisibility(View.VISIBLE);
        ImageDownloader imageDownloader = new ImageDownloader(getActivity().getApplication());
        imageDownloader.loadImage(imageUrl, imageView, defaultImage);
    }

    /**
     * attachToRoot is false, so the caller returns the view for the fragment to attach; the
     * container only supplies layout parameters.
     */
    private View inflateView(LayoutInflater inflater, ViewGroup container, @LayoutRes int resId) {
        return inflater.inflate(resId, container, false);
    }

    /**
     * Sets the title from resources, maps the OK button to confirm, and wires two help links that
     * open server-resolved pages through tappedLink.
     */
    private View buildSeatKeyDialog(View dialogView) {
        TextView title = dialogView.findViewById(AppResourceIds.dialog_title);
        title.setText(getActivity().getString(ResourceIds3.seat_key_title));
        View editText = dialogView.findViewById(AppResourceIds.seat_key_ok_button);
        editText.setOnClickListener(view -> seatMapDialogClickListener.onConfirmButtonClicked());
        View comfortSeatingView = dialogView.findViewById(AppResourceIds.seat_key_economy_seating_link);
        // Each link path is resolved against the web url from ServicesConstants when the link is
        // tapped, not when the dialog is built.
        comfortSeatingView.setOnClickListener(view -> tappedLink(ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(),
                "gb/en/airline-experience/cabins/economy/seating.html")));
        View comfortSeatingKidsView =  dialogView.findViewById(AppResourceIds.seat_key_flying_with_children_link);
        comfortSeatingKidsView.setOnClickListener(view -> tappedLink(ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(),
                "gb/en/travel-information/special-flight-requirements/flying-with-children.html")));
        return dialogView;
    }

    /**
     * Binds linkWord to a listener that ignores the tapped text and passes termsConditionUrl, read
     * at tap time. LinkMovementMethod lets the text view deliver taps to the span, and the
     * transparent highlight keeps a tap from leaving a colored background.
     */
    private void setSpannableTextForTextView(String message, String linkWord, TextView textView, final OnLinkClickListener onLinkClickListener) {
        Map<String, LinkClickListener> spans = new HashMap<>();
        spans.put(linkWord, text -> onLinkClickListener.onClick(termsConditionUrl));

        textView.setText(LinkTextFormatter.createLinkedText(getContext(), message, spans, false));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Needs the title and body keys in the JSON. The confirm listener is attached inside the try,
     * so if either key is missing, the view comes back without a confirm listener and the error is
     * only logged.
     */
    private View buildExitRowSeatDialog(View dialogView, String messageJson) {
        try {
            JSONObject messageObject = new JSONObject(messageJson);
            TextView dialogTitle = dialogView.findViewById(AppResourceIds.dialog_title);
            dialogTitle.setText(messageObject.getString(MESSAGE_TITLE));
            TextView exitRowInformation = dialogView.findViewById(AppResourceIds.exit_row_information);
            exitRowInformation.setText(messageObject.getString("body"));
            View confirmButton = dialogView.findViewById(AppResourceIds.exit_row_confirm_button);
            confirmButton.setOnClickListener(view -> seatMapDialogClickListener.onConfirmButtonClicked());
        } catch (JSONException e) {
            Logger2.log(TAG, e, 6);
        }
        return dialogView;
    }

    /**
     * Built entirely from string resources: the message format takes two resource strings as its
     * arguments, and continue maps to confirm.
     */
    private View buildNonRevenuePositiveSpaceDialog(View dialogView) {
        TextView dialogTitle = dialogView.findViewById(AppResourceIds.dialog_title);
        dialogTitle.setText(getString(ResourceIds3.non_revenue_positive_space_title));
        TextView message = dialogView.findViewById(AppResourceIds.non_revenue_message);
        message.setText(getString(ResourceIds3.non_revenue_positive_space_message, getString(ResourceIds3.non_revenue_message_first_arg),
                getString(ResourceIds3.non_revenue_message_second_arg)));
        View continueButton = dialogView.findViewById(AppResourceIds.non_revenue_continue_button);
        continueButton.setOnClickListener(view -> seatMapDialogClickListener.onConfirmButtonClicked());
        return dialogView;
    }

    /**
     * Title and body come from the JSON, and the body goes through the link parser. The cancel and
     * OK buttons are wired after the try, so they work even when the JSON fails to parse.
     */
    private View buildExitRowOrNonRefundableDialog(View dialogView, String messageJson) {
        try {
            JSONObject messageObject = new JSONObject(messageJson);
            TextView title = dialogView.findViewById(AppResourceIds.dialog_title);
            title.setText(messageObject.getString(MESSAGE_TITLE));
            final TextView details = dialogView.findViewById(AppResourceIds.dialog_details);
            String message = messageObject.getString("body");
            setMessageWithLink(details, message);
        } catch (JSONException e) {
            Logger2.error(TAG, e);
        }

        View cancelButton = dialogView.findViewById(AppResourceIds.dialog_cancel_button);
        cancelButton.setOnClickListener(view -> seatMapDialogClickListener.onDismissButtonClicked());

        View okButton = dialogView.findViewById(AppResourceIds.dialog_ok_button);
        okButton.setOnClickListener(view -> seatMapDialogClickListener.onConfirmButtonClicked());

        return dialogView;
    }

    // This function handles 3 type of use-cases:
    //     1. message only
    //     2. message with link
    //     3. message with link and delimiters
    // Message/link are able to precede the delimiters.
    private String discardLinkFromMessage(String message) {
        // Keeps the text before the first open marker, then for each link appends its word and
        // stores its url in termsConditionUrl, so with several links the last url wins. Text after
        // a closing marker is not kept: "Tap <_link>u|here</_link> now" gives "Tap here" and url
        // "u". Each link body needs a pipe, or info[1] throws.
        StringBuilder newMessage = new StringBuilder();
        if (message.contains(MESSAGE_LINK_OPEN)) {
            newMessage.append(message.split(MESSAGE_LINK_OPEN)[0]);
        }
        // Non-greedy, so each marker pair is matched separately instead of one match spanning from
        // the first link to the last.
        Pattern pattern = Pattern.compile("<_link>(.*?)</_link>");
        Matcher matcher = pattern.matcher(message);

        while (matcher.find()) {
            String[] info = matcher.group(1).split("\\|");
            termsConditionUrl = info[0];
            newMessage.append(info[1]);
        }
        return newMessage.toString();
    }

    /**
     * Fills the confirmation layout with title and body from the JSON, then maps yes to confirm
     * and no to dismiss. Every step is inside the try, so a missing key leaves the later views
     * unset and only logs.
     */
    private View buildUpgradeCancelDialog(LayoutInflater inflater, ViewGroup container, String messageJson) {
        // The mapper knows this binding under the confirmation_dialog layout; dual_link has no mapper case.
        DualLinkBinding dialogBinding = DataBindingUtil.inflate(inflater, ResourceIds2.confirmation_dialog, container, false);
        try {
            JSONObject messageObject = new JSONObject(messageJson);
            ((TextView) dialogBinding.getRoot().findViewById(AppResourceIds.dialog_title)).setText(messageObject.getString(MESSAGE_TITLE));
            // Runs after the layout title is set; it only changes the window's framework title
            // view, if the dialog has one.
            attemptToAlignTitle();
            ((TextView) dialogBinding.getRoot().findViewById(AppResourceIds.dialog_details)).setText(messageObject.getString("body"));

            View yesButton = dialogBinding.getRoot().findViewById(AppResourceIds.upgrade_cancel_yes_button);
            yesButton.setOnClickListener(view -> seatMapDialogClickListener.onConfirmButtonClicked());
            View noButton = dialogBinding.getRoot().findViewById(AppResourceIds.upgrade_cancel_no_button);
            noButton.setOnClickListener(view -> seatMapDialogClickListener.onDismissButtonClicked());
        } catch (JSONException e) {
            Logger2.log(TAG, e, 6);
        }
        return dialogBinding.getRoot();
    }

    /**
     * Aligns the dialog's title to the start and lets it wrap onto several lines.
     */
    private void attemptToAlignTitle() {
        int titleId = android.R.id.title;
        // getDialog() must be non-null here; findViewById returns null when the window has no
        // title view, and the check below handles that case.
        final TextView title = getDialog().findViewById(titleId);
        if (title != null) {
            title.setGravity(Gravity.START);
            title.setSingleLine(false);
        }
    }

    /**
     * Shows the list from a view model parsed from the JSON. The root and the list both get the
     * screen width as their minimum width, so the content is at least as wide as the screen.
     * Switch-to-miles and continue-with-money each map to their own callback.
     */
    private View buildUpsellMilesDialog(LayoutInflater inflater, ViewGroup container, @LayoutRes int resId, String messageJson) {
        ReshopItineraryBinding dialogBinding = DataBindingUtil.inflate(inflater, resId, container, false);

        UpsellMilesUnavailableDialogViewModel viewModel = UpsellMilesUnavailableDialogViewModel.create(messageJson);
        dialogBinding.getRoot().setMinimumWidth(DeltaAndroidUIUtils.getScreenWidth(getActivity()));

        List<UpsellMilesUnavailableViewModel> upsellUnavailableList = viewModel.getUpsellMilesUnavailableList();
        RecyclerView view = dialogBinding.getRoot().findViewById(AppResourceIds.upsell_miles_unavailable_list);
        view.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        view.setMinimumWidth(DeltaAndroidUIUtils.getScreenWidth(getActivity()));
        view.setAdapter(new UpsellMilesUnavailableAdapter(upsellUnavailableList));

        View switchToMiles = dialogBinding.getRoot().findViewById(AppResourceIds.switch_to_miles_button);
        switchToMiles.setOnClickListener(view1 -> seatMapDialogClickListener.onSwitchToMilesClicked());
        View continueWithMoney = dialogBinding.getRoot().findViewById(AppResourceIds.continue_with_money_button);
        continueWithMoney.setOnClickListener(view1 -> seatMapDialogClickListener.onContinueWithMoneyClicked());

        return dialogBinding.getRoot();
    }

    /**
     * Unlike the generic builder, this view model is built from the JSON with only the dialog
     * click listener and the session. It always gets the PAID_SEAT_DIALOG kind, even when the
     * fragment shows the upsell confirmation.
     */
    private View buildPaidSeatDialog(LayoutInflater inflater, ViewGroup container, @LayoutRes int resId, String messageJson) {
        SeatProductDialogViewModel seatProductDialogViewModel = new SeatProductDialogViewModel(messageJson,
                seatMapDialogClickListener, DeltaApplication.getAppContext(), SeatMapDialogType.PAID_SEAT_DIALOG,
                sessionManager);

        // The host activity must be a native UI activity (the legacy seat map), or this cast throws
        // ClassCastException.
        // getDialog() is non-null here because DialogFragment creates the dialog before
        // onCreateView.
        getDialog().setTitle(requireActivity().getResources().getString(ResourceIds3.seat_dialog_title_format,
                ((AbstractNativeUiActivity<?>) getActivity()).getFieldValue("select_seat"), seatProductDialogViewModel.getDialogTitle()));

        View inflatedView = inflateView(inflater, container, resId);
        ComposeView composeView = inflatedView.findViewById(AppResourceIds.seat_upsell_compose_view);

        SeatUpsellViewInflater upsellViewInflater = new SeatUpsellViewInflater();
        upsellViewInflater.inflate(composeView, seatProductDialogViewModel, (PassengerDetailsModel) getArguments()
                .getParcelable(SeatMapBaseActivity.EXTRAS_IS_SEAT_EXIT_ROW));

        return inflatedView;
    }

    /**
     * Hides the OK button, turns cancel into a dismiss button with fixed text, and makes the link
     * in "detail" start the upgrade request instead of opening the web page; the link's url is
     * ignored. Any exception is caught and logged, not only JSON errors.
     */
    private View buildComplimentaryUpgradeDialog(View dialogView, String messageJson) {
        try {
            TextView dialogTitle = dialogView.findViewById(AppResourceIds.dialog_title);
            JSONObject messageObject = new JSONObject(messageJson);
            dialogTitle.setText(messageObject.getString("dialogTitle"));
            Button btnComplimentary = dialogView.findViewById(AppResourceIds.dialog_cancel_button);
            btnComplimentary.setText(StringIds.complimentary_upgrade_dismiss);
            btnComplimentary.setOnClickListener(view -> seatMapDialogClickListener.onDismissButtonClicked());
            View btnUpgrade = dialogView.findViewById(AppResourceIds.dialog_ok_button);
            btnUpgrade.setVisibility(View.GONE);
            TextView messageBody = dialogView.findViewById(AppResourceIds.dialog_details);
            String message = messageObject.getString("detail");
            // The lambda keeps messageObject and reads it again on each tap, so the record
            // locator, segment and flight number keys are checked only then.
            setMessageWithLink(messageBody, message, url -> startComplimentaryUpgrade(messageObject));
        } catch (Exception e) {
            Logger2.log(TAG, e, 6);
        }
        return dialogView;
    }

    /**
     * The airline_ui_my_trips_upgrade_request toggle picks the upgrade activity. All three keys
     * must be present; otherwise the error is logged and no activity starts.
     */
    private void startComplimentaryUpgrade(JSONObject messageObject) {
        Class<?> cls = togglesManager.isFeatureEnabled("airline_ui_my_trips_upgrade_request") ? MyTripsComplimentaryUpgradeActivity.class : UpgradeRequestActivity.class;
        Intent intent = new Intent(getContext(), cls);
        try {
            intent.putExtra("com.cynorix.mobile.android.pnr", messageObject.getString("recordLocator"));
            intent.putExtra("com.cynorix.mobile.android.segmentId", messageObject.getString("segmentId"));
            intent.putExtra("com.cynorix.mobile.android.flightNumber", messageObject.getString("flightNumber"));
            startActivity(intent);
        } catch (JSONException e) {
            Logger2.log(TAG, e, 6);
        }
    }

    /**
     * The message is set, with link movement, only when it is non-empty and the fragment still has
     * a context; otherwise the layout's own message text stays. The single button is forced
     * visible, labeled from the ok string and mapped to onOkButtonClicked.
     */
    private View buildErrorDialog(View dialogView, String title, String message) {
        TextView titleTextView = dialogView.findViewById(AppResourceIds.error_dialog_title);
        TextView messageTextView = dialogView.findViewById(AppResourceIds.error_dialog_message);
        Button firstButton = dialogView.findViewById(AppResourceIds.error_dialog_button);

        titleTextView.setText(title);
        if (getContext() != null && !StringUtils2.isEmpty(message)) {
            messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
            messageTextView.setText(SeatMapUtilKt.getSpannableAdvisoryMessage(getContext(), message));
        }

        firstButton.setVisibility(View.VISIBLE);
        firstButton.setText(getString(ResourceIds3.ok));
        firstButton.setOnClickListener(view -> seatMapDialogClickListener.onOkButtonClicked());
        return dialogView;
    }

    /**
     * Gson maps the JSON straight onto InsufficientMilesViewModel. Title, prices, route, button
     * labels and body are filled before the buttons are wired; cancel maps to dismiss and OK to
     * confirm.
     */
    private View buildInsufficientMilesDialog(View dialogView, String messageJson) {
        InsufficientMilesViewModel insufficientMilesViewModel = GsonProvider.getGson().fromJson(
                messageJson, InsufficientMilesViewModel.class);

        TextView dialogTitle = dialogView.findViewById(AppResourceIds.dialog_title);
        dialogTitle.setText(insufficientMilesViewModel.getTitle());
        presentInsufficientMilesPrices(dialogView, insufficientMilesViewModel);
        presentOriginDestination(dialogView, insufficientMilesViewModel.getOrigin(), insufficientMilesViewModel.getDestination());
        presentInsufficientMilesButtonText(dialogView, insufficientMilesViewModel);
        presentInsufficientMilesText(dialogView, insufficientMilesViewModel);

        Button cancelButton = dialogView.findViewById(AppResourceIds.insufficient_miles_cancel_button);
        cancelButton.setOnClickListener(view -> seatMapDialogClickListener.onDismissButtonClicked());
        Button okButton = dialogView.findViewById(AppResourceIds.insufficient_miles_ok_button);
        okButton.setOnClickListener(view -> seatMapDialogClickListener.onConfirmButtonClicked());

        return dialogView;
    }

    private void presentInsufficientMilesText(View dialogView, InsufficientMilesViewModel insufficientMilesViewModel) {
        TextView tvInsufficientMilesBody = dialogView.findViewById(AppResourceIds.insufficient_miles_body);
        tvInsufficientMilesBody.setText(insufficientMilesViewModel.getBody());
    }

    private void presentOriginDestination(View dialogView, String origin, String destination) {
        TextView tvOriginDestination = dialogView.findViewById(AppResourceIds.origin_destination);
        // The route line comes from the origin_destination_format resource, with the origin as the
        // first argument and the destination as the second.
        String formattedOriginDestination = getResources().getString(ResourceIds3.origin_destination_format, origin, destination);
        tvOriginDestination.setText(formattedOriginDestination);
    }

    /**
     * Both totals use the same price-with-currency format, each paired with the model's currency
     * code and shown under its own label.
     */
    private void presentInsufficientMilesPrices(View dialogView, InsufficientMilesViewModel insufficientMilesViewModel) {
        TextView tvPerPaxPrice = dialogView.findViewById(AppResourceIds.per_pax_price);
        TextView tvPerPaxTitle = dialogView.findViewById(AppResourceIds.per_pax_title);
        TextView tvAllPaxPrice = dialogView.findViewById(AppResourceIds.all_pax_price);
        TextView tvAllPaxTitle = dialogView.findViewById(AppResourceIds.all_pax_title);

        tvPerPaxTitle.setText(insufficientMilesViewModel.getTotalPerPaxLabel());
        tvPerPaxPrice.setText(getResources().getString(ResourceIds3.price_with_currency_format,
                insufficientMilesViewModel.getTotalPerPax(),
                insufficientMilesViewModel.getCurrencyCode()));
        tvAllPaxTitle.setText(insufficientMilesViewModel.getTotalAllPaxLabel());
        tvAllPaxPrice.setText(getResources().getString(ResourceIds3.price_with_currency_format,
                insufficientMilesViewModel.getTotalAllPax(),
                insufficientMilesViewModel.getCurrencyCode()));
    }

    /**
     * Button labels come from the model and replace any text the layout defines.
     */
    private void presentInsufficientMilesButtonText(View dialogView, InsufficientMilesViewModel dialogViewModel) {
        Button okButton = dialogView.findViewById(AppResourceIds.insufficient_miles_ok_button);
        Button cancelButton = dialogView.findViewById(AppResourceIds.insufficient_miles_cancel_button);
        okButton.setText(dialogViewModel.getConfirmButtonText());
        cancelButton.setText(dialogViewModel.getCancelButtonText());
    }

    /**
     * Calls the OK callback as soon as the view is built, before any tap, and returns the layout
     * without setting its text or buttons.
     */
    private View buildSeatMapErrorDialog(View dialogView) {
        seatMapDialogClickListener.onOkButtonClicked();
        return dialogView;
    }

    /**
     * When NEW_DIALOG_ORDINAL holds an index, replaces the listener set in onAttach with one that
     * forwards each callback to that SeatDialog constant. With -1 or no key, the choice made in
     * onAttach stays. An index beyond SeatDialog's constants throws.
     */
    private void setupDialogClickListener() {
        int dialogOrdinal = getArguments().getInt(NEW_DIALOG_ORDINAL, -1);
        if (dialogOrdinal != -1) {
            final SeatDialog dialog = SeatDialog.values()[dialogOrdinal];
            seatMapDialogClickListener = new SeatMapDialogClickListener() {

                @Override
                public void onMilesButtonClicked() {
                    dialog.onMilesButtonClicked();
                }

                @Override
                public void onMoneyButtonClicked() {
                    dialog.onMoneyButtonClicked();
                }

                @Override
                public void onConfirmButtonClicked() {
                    dialog.onConfirmButtonClicked();
                }

                @Override
                public void onDismissButtonClicked() {
                    dialog.onDismissButtonClicked();
                }

                @Override
                public void onOkButtonClicked() {
                    dialog.onOkButtonClicked();
                }

                @Override
                public void onSwitchToMilesClicked() {
                    dialog.onSwitchToMilesClicked();
                }

                @Override
                public void onContinueWithMoneyClicked() {
                    dialog.onContinueWithMoneyClicked();
                }
            };
        }
    }

    @Override
    public void onDetach() {
        // Clearing the listener before super.onDetach means the fragment keeps no reference to the
        // activity or the delegate after detach.
        seatMapDialogClickListener = null;
        super.onDetach();
    }

    /**
     * Default link behavior: the url opens in the embedded web activity.
     */
    private void setMessageWithLink(final TextView textView, String message) {
        setMessageWithLink(textView, message, this::tappedLink);
    }

    /**
     * A message without a marker is set as it is. Otherwise the text is first set without markers
     * and the link word is extracted. If no word is found, the plain text stays; if one is, the
     * text is replaced with a version where that word is tappable.
     */
    private void setMessageWithLink(TextView textView, String message, OnLinkClickListener onLinkClickListener) {
        if (message.contains(MESSAGE_LINK_CLOSE) || message.contains(MESSAGE_LINK_OPEN)) {
            // 1st parse for the message
            String newMessage = discardLinkFromMessage(message);
            textView.setText(newMessage);
            String linkWord = null;
            // 2nd parse for the link word only
            Pattern pattern = Pattern.compile("<_link>.*\\|(.*)</_link>");
            Matcher matcher = pattern.matcher(message);
            while (matcher.find()) {
                linkWord = matcher.group(1);
            }
            if (TextUtils.isEmpty(linkWord)) {
                return;
            }
            setSpannableTextForTextView(newMessage, linkWord, textView, onLinkClickListener);
        } else {
            Logger2.debug("SD", "this message doesn't contain link");
            textView.setText(message);
        }
    }

    /**
     * Opens the url in the embedded web activity with the fixed load type value. It is the default
     * link handler and the target of the seat key help links.
     */
    private void tappedLink(String url) {
        Logger2.debug(TAG, url);
        Intent intent = new Intent(getActivity(), DeltaEmbeddedWeb.class);
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 20);
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_VALUE_EXTRA, url);
        startActivity(intent);
    }

    /**
     * A missing key falls back to DEFAULT_DIALOG; an ordinal outside the enum throws
     * ArrayIndexOutOfBoundsException. Both onCreate and onCreateView call this, reading the
     * arguments each time.
     */
    private SeatMapDialogType getSeatDialogType() {
        int whichDialogIdx = getArguments().getInt(WHICH_DIALOG, SeatMapDialogType.DEFAULT_DIALOG.ordinal());
        return SeatMapDialogType.values()[whichDialogIdx];
    }

    /**
     * Only the exit row qualification builder and the generic seat product builder use this
     * listener. It is not stored in the arguments, so the caller must set it again after the
     * fragment is recreated.
     */
    public void setSeatMapActivityListener(SeatMapActivityViewListener activityViewListener) {
        seatMapActivityViewListener = activityViewListener;
    }

    /**
     * Receives the url from a link tap. tappedLink implements it, and so does the upgrade request
     * lambda, which ignores the url.
     */
    private interface OnLinkClickListener {
        void onClick(String linkUri);
    }
}
