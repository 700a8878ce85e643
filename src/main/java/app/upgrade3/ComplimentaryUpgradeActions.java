/*
 * Declares operations on an UpgradeListViewModel: six boolean flag setters plus setSelected,
 * launching the upgrade screen, opening a fallback screen for one UpgradeFlightItem, and
 * requesting an upgrade for a GetPNRResponse. ComplimentaryUpgradeActionsImpl has each flag setter
 * write to the view model's selected item.
 */
package app.upgrade3;

import app.upgrade.view.UpgradeFlightItem;
import app.upgrade.view.UpgradeListViewModel;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;

public interface ComplimentaryUpgradeActions {

    void setPrimaryFlag(UpgradeListViewModel viewModel, boolean isPrimary);

    void setSelected(UpgradeListViewModel viewModel, boolean isSelected);

    void setSecondaryFlag(UpgradeListViewModel viewModel, boolean isSecondary);

    void setTertiaryFlag(UpgradeListViewModel viewModel, boolean isTertiary);

    void launchUpgradeScreen(UpgradeListViewModel viewModel);

    void requestUpgrade(GetPNRResponse pnrResponse, UpgradeListViewModel viewModel);

    void setTypeFlag(UpgradeListViewModel viewModel, boolean isType);

    void setOptionalFlag(UpgradeListViewModel viewModel, boolean isOptional);

    void openFallbackScreen(UpgradeFlightItem item);

    void setAlternateFlag(UpgradeListViewModel viewModel, boolean isAlternate);
}
