package com.cynorix.mobile.android.payment.pcr.viewmodel;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import androidx.databinding.BaseObservable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.payment.upsell.models.PurchaseFlowChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * A completed upsell or eUpgrade purchase as its confirmation screen shows it: the confirmation
 * number, the legs with the products bought on them, the errors the purchase reported and the
 * channel the purchase came from. Built by PurchaseDetailsBuilder or read from the purchase
 * flow's JSON; handed between screens as a Parcelable.
 */
public class PurchaseDetailsViewModel extends BaseObservable implements Parcelable {

    private List<LegViewModel> legViewModels = new ArrayList<>();
    private String confirmationNumber;
    private String miniPnr;
    private boolean upgradeFailed;
    private List<String> errors = new ArrayList<>();
    private PurchaseFlowChannel channel;

    public PurchaseDetailsViewModel(List<LegViewModel> legViewModels, String confirmationNumber, String miniPnr,
                                    boolean upgradeFailed) {
        this.legViewModels = legViewModels;
        this.confirmationNumber = confirmationNumber;
        this.miniPnr = miniPnr;
        this.upgradeFailed = upgradeFailed;
    }

    private PurchaseDetailsViewModel(Parcel source) {
        source.readList(legViewModels, LegViewModel.class.getClassLoader());
        confirmationNumber = source.readString();
        miniPnr = source.readString();
        upgradeFailed = source.readByte() != 0;
        source.readStringList(errors);
        String channelName = source.readString();
        channel = channelName != null ? PurchaseFlowChannel.valueOf(channelName) : null;
    }

    public List<LegViewModel> getLegViewModels() {
        return legViewModels;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public String getMiniPnr() {
        return miniPnr;
    }

    public boolean isUpgradeFailed() {
        return upgradeFailed;
    }

    /**
     * Never null: a model read from JSON without errors gives an empty list.
     */
    public List<String> getErrors() {
        return errors != null ? errors : new ArrayList<>();
    }

    public PurchaseFlowChannel getChannel() {
        return channel;
    }

    public void setChannel(PurchaseFlowChannel channel) {
        this.channel = channel;
    }

    public String getContinueButtonText(Context context) {
        return context.getString(R.string.continue_button_text);
    }

    public Spanned getPurchaseAcknowledgement(Context context) {
        return new SpannableStringBuilder(context.getString(R.string.purchase_confirmation_subtitle));
    }

    /**
     * A business trip booked through SAP Concur adds the note that the purchase goes to the
     * company's expense report after the general acknowledgement.
     */
    public Spanned getPurchaseAcknowledgementForSapConcur(Context context, Spanned purchaseAcknowledgement) {
        return new SpannableStringBuilder(purchaseAcknowledgement).append(' ')
                .append(context.getString(R.string.purchase_confirmation_subtitle_businesstrip_sap));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(legViewModels);
        dest.writeString(confirmationNumber);
        dest.writeString(miniPnr);
        dest.writeByte((byte) (upgradeFailed ? 1 : 0));
        dest.writeStringList(getErrors());
        dest.writeString(channel != null ? channel.name() : null);
    }

    public static final Creator<PurchaseDetailsViewModel> CREATOR = new Creator<PurchaseDetailsViewModel>() {
        @Override
        public PurchaseDetailsViewModel createFromParcel(Parcel source) {
            return new PurchaseDetailsViewModel(source);
        }

        @Override
        public PurchaseDetailsViewModel[] newArray(int size) {
            return new PurchaseDetailsViewModel[size];
        }
    };
}
