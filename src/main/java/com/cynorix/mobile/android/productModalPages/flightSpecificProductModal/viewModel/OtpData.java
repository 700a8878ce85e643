package com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;

/**
 * On-time performance of a flight for the product modal: four figures (on time, cancellations,
 * delays over 30 and over 60 minutes) and their labels.
 */
public class OtpData {
    private TimeStatus onTimeStat;
    private TimeStatus cancellationsStat;
    private TimeStatus delayStat;
    private TimeStatus sixtyMinutesDelayStat;
    private String onTimeLabel;
    private String cancellationsLabel;
    private String plus30MinLabel;
    private String plus60MinLabel;

    public void setOnTimeStat(TimeStatus onTimeStat) {
        this.onTimeStat = onTimeStat;
    }

    public void setCancellationsStat(TimeStatus cancellationsStat) {
        this.cancellationsStat = cancellationsStat;
    }

    public void setDelayStat(TimeStatus delayStat) {
        this.delayStat = delayStat;
    }

    public void setSixtyMinutesDelayStat(TimeStatus sixtyMinutesDelayStat) {
        this.sixtyMinutesDelayStat = sixtyMinutesDelayStat;
    }

    public void setOnTimeLabel(String onTimeLabel) {
        this.onTimeLabel = onTimeLabel;
    }

    public void setCancellationsLabel(String cancellationsLabel) {
        this.cancellationsLabel = cancellationsLabel;
    }

    public void setPlus30MinLabel(String plus30MinLabel) {
        this.plus30MinLabel = plus30MinLabel;
    }

    public void setPlus60MinLabel(String plus60MinLabel) {
        this.plus60MinLabel = plus60MinLabel;
    }

    public String getOnTimeStat() {
        return text(onTimeStat);
    }

    public String getCancellationStat(Resources resources) {
        return text(cancellationsStat);
    }

    public String getDelayStat() {
        return text(delayStat);
    }

    public String getSixtyMinutesDelayStat() {
        return text(sixtyMinutesDelayStat);
    }

    public SpannableStringBuilder getOnTimeLabel() {
        return label(onTimeLabel);
    }

    public SpannableStringBuilder getCancellationLabel(Resources resources) {
        return label(cancellationsLabel);
    }

    public SpannableStringBuilder getPlus30MinLabel() {
        return label(plus30MinLabel);
    }

    public SpannableStringBuilder getPlus60MinLabel() {
        return label(plus60MinLabel);
    }

    private static String text(TimeStatus status) {
        return status != null ? status.toString() : "";
    }

    private static SpannableStringBuilder label(String label) {
        return new SpannableStringBuilder(label != null ? label : "");
    }
}
