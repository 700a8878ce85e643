/*
 * Wraps one upgrade cabin for data binding. It exposes the label and call-out banner, writes the
 * cabin checkbox state back into the cabin model and owns the option view models shown under it. A
 * dismissed banner is recorded in the shared view handler by brand id, and the visibility getter
 * checks that record.
 */
package com.cynorix.mobile.android.checkin.complimentaryupgrade.viewmodel;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.checkin.complimentaryupgrade.handler.ComplimentaryUpgradeViewHandler;
import com.cynorix.mobile.android.checkin.model.UpgradeCabin;

import java.util.List;

public class UpgradeCabinViewModel extends BaseObservable {
    private final UpgradeCabin upgradeCabin;
    private final List<UpgradeOptionViewModel> upgradeOptionViewModels;
    private final ComplimentaryUpgradeViewHandler viewHandler;

    public UpgradeCabinViewModel(UpgradeCabin upgradeCabin, ComplimentaryUpgradeViewHandler viewHandler) {
        this.upgradeCabin = upgradeCabin;
        // Needs upgradeCabin assigned first, because isCabinSelected reads it; each option starts
        // with the cabin's current selected state.
        this.upgradeOptionViewModels = CollectionUtilities.map(upgradeOption -> new UpgradeOptionViewModel(upgradeOption,
                isCabinSelected()), upgradeCabin.getOptions());
        this.viewHandler = viewHandler;
    }

    public String getCheckBoxLabel() {
        return upgradeCabin.getMainText();
    }

    public boolean isCabinSelected() {
        return upgradeCabin.isDefaultSelection();
    }

    public void setCabinSelected(boolean state) {
        upgradeCabin.setDefault(state);
        // Options are enabled only while their cabin is selected, and the model flag set here is
        // the one the upgrade request filters on.
        CollectionUtilities.each(upgradeOptionViewModel -> upgradeOptionViewModel.enabled.set(state), upgradeOptionViewModels);
    }

    public List<UpgradeOptionViewModel> getUpgradeOptionViewModels() {
        return upgradeOptionViewModels;
    }

    @Bindable
    public int getCallOutVisibility() {
        // Hidden when there is no call-out text or when this brand's banner has already been
        // dismissed.
        return (StringUtils.isNullOrEmpty(upgradeCabin.getCallOutText()) ||
                viewHandler.cabinDismissed(upgradeCabin.getBrandId())) ?
                View.GONE : View.VISIBLE;
    }

    public String getCallOutText() {
        return upgradeCabin.getCallOutText();
    }

    public void dismissBanner() {
        viewHandler.addDismissedCabin(upgradeCabin.getBrandId());
        // generated binding id of the callOutVisibility property
        notifyPropertyChanged(93);
    }
}
