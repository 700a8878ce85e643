package com.cynorix.mobile.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynorix.mobile.android.R;

/**
 * The banner inviting a guest to join SkyMiles (booking confirmation, trips): a header and a
 * message; tapping the banner calls its listener.
 */
public class JoinSkyMilesBanner extends LinearLayout {

    /** Told when the guest taps the banner to join. */
    public interface Listener {
        void onJoinSkyMilesClick();
    }

    /** What the banner shows: whether a number of miles to earn is known for the message. */
    public static class BannerViewModel {
        private String numberOfMiles;

        public boolean shouldShowMiles() {
            return numberOfMiles != null && !numberOfMiles.isEmpty();
        }
    }

    public final BannerViewModel viewModel = new BannerViewModel();

    private final TextView headerView;
    private final TextView messageView;

    public JoinSkyMilesBanner(Context context) {
        this(context, null);
    }

    public JoinSkyMilesBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerView = new TextView(context);
        messageView = new TextView(context);
        addView(headerView);
        addView(messageView);
        updateHeader();
    }

    private void updateHeader() {
        headerView.setText(viewModel.shouldShowMiles() ? R.string.enrollment_banner_header
                : R.string.enrollment_banner_header_without_miles);
    }

    public void setNumberOfMiles(String numberOfMiles) {
        viewModel.numberOfMiles = numberOfMiles;
        updateHeader();
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setJoinSkyMilesClickListener(Listener listener) {
        setOnClickListener(listener == null ? null : v -> listener.onJoinSkyMilesClick());
    }
}
