/*
 * Bundles the resources and text colors for one bag tracking phase, as chosen by
 * BagStatusPresenter. The three color getters read from the shared text color set, while the
 * resource getters return plain ids. The no-argument constructor leaves every id at 0 and no color
 * set, so only the id getters return values for it.
 */
package app.baggage3;

import com.cynorix.mobile.android.baggage.viewmodel.BaggageTrackerTextColors;

public class TrackerPhaseStyle {

    private int statusTitleRes;
    private int detailsRes;
    private int labelRes;
    private int iconRes;
    private BaggageTrackerTextColors textColors;

    /**
     * Parameter order is title, details, label, icon, then colors, and the presenter passes its
     * values in that order.
     */
    public TrackerPhaseStyle(int statusTitleRes, int detailsRes, int labelRes, int iconRes, BaggageTrackerTextColors textColors) {
        this.statusTitleRes = statusTitleRes;
        this.detailsRes = detailsRes;
        this.labelRes = labelRes;
        this.iconRes = iconRes;
        this.textColors = textColors;
    }

    public int getTitleColor() {
        return textColors.getCurrentStatusTitleColor();
    }

    public int getLabelRes() {
        return labelRes;
    }

    public int getTitleRes() {
        return statusTitleRes;
    }

    public int getEventTimeColor() {
        return textColors.getLatestEventTimeColor();
    }

    public int getDetailsRes() {
        return detailsRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getStatusColor() {
        return textColors.getCurrentStatusColor();
    }

    public TrackerPhaseStyle() {}
}
