/*
 * Shows a one-button advisory whose title, body and button text come from the fragment's arguments
 * bundle, and which the user can leave only by pressing that button. onCreate turns off cancelling
 * and applies the no-title advisory theme. onCreateView inflates the layout through
 * buildAdvisoryDialog. An optional listener, set with setAdvisoryDialogClickListener, hears the
 * button press before the dialog closes.
 */
package com.cynorix.mobile.android.checkin;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.booking.legacy.seatmap.AdvisoryDialogClickListener;

import ColorResources.BaseModuleThemeIds;

/**
 * An advisory dialog that is not cancelable by touching outside or the back button.
 *
 */
public class CheckInDialogFragment extends DialogFragment {

    public static final String DEFAULT_ADVISORY_FRAGMENT_TAG = "checkin_advisory_dialog";

    private AdvisoryDialogClickListener advisoryDialogClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setCancelable(false) blocks both back-press and outside-touch dismissal, so the OK
        // button is the only way out.
        setCancelable(false);
        setStyle(STYLE_NO_TITLE, BaseModuleThemeIds.advisoryDialogTheme);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return buildAdvisoryDialog(inflater, container, ResourceIds2.check_in_advisory_dialog);
    }

    /**
     * Build up the layout view for the advisory dialog fragment.
     *
     * @param parent   The parents view group
     */
    private View buildAdvisoryDialog(final LayoutInflater inflater, final ViewGroup parent, @LayoutRes int resId) {
        // getArguments() must be non-null here; a missing key just yields a null string for that
        // text.
        final String weightAndBalanceAdvisoryTitle = getArguments().getString("advisory_title");
        final String weightAndBalanceAdvisoryDetails = getArguments().getString("advisory_details");
        final String weightAndBalanceAdvisoryButtonTitle = getArguments().getString("advisory_button_title");

        final ViewDataBinding advisoryBinding =
                DataBindingUtil.inflate(inflater, resId, parent, false);
        final Button okayButton = (Button) advisoryBinding.getRoot().findViewById(AppResourceIds.advisoryOkButton);
        okayButton.setVisibility(View.VISIBLE);
        // The listener is called before dismiss, and a null listener only skips the callback. It
        // is a plain field, not saved state, so after the fragment is recreated it stays null
        // until set again.
        okayButton.setOnClickListener(v -> {
            if (advisoryDialogClickListener != null) {
                advisoryDialogClickListener.onOkButtonClicked();
            }
            getDialog().dismiss();
        });
        final TextView advisoryTitle = (TextView) advisoryBinding.getRoot().findViewById(AppResourceIds.advisoryTitle);
        // A null or empty title hides the title view instead of leaving a blank line.
        if (StringUtils2.isEmpty(weightAndBalanceAdvisoryTitle)) {
            advisoryTitle.setVisibility(View.GONE);
        } else {
            advisoryTitle.setText(weightAndBalanceAdvisoryTitle);
        }
        final TextView advisoryDetails = (TextView) advisoryBinding.getRoot().findViewById(AppResourceIds.advisoryDetails);
        advisoryDetails.setText(weightAndBalanceAdvisoryDetails);
        // LinkMovementMethod lets link spans in the details text respond to taps; without it they
        // would render but not react.
        advisoryDetails.setMovementMethod(LinkMovementMethod.getInstance());
        advisoryDetails.setLinksClickable(true);
        okayButton.setText(weightAndBalanceAdvisoryButtonTitle);
        return advisoryBinding.getRoot();
    }

    public void setAdvisoryDialogClickListener(AdvisoryDialogClickListener advisoryDialogClickListener) {
        this.advisoryDialogClickListener = advisoryDialogClickListener;
    }
}
