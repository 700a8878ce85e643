/*
 * Data-binding view model over UpgradeFlightItem objects built from the flights, with one item
 * selected by index. Most bindable getters delegate to the selected item's NoticeState results,
 * turning visible into a View visibility and dismissible into a checked or enabled flag. Other
 * values come from the "bsoc" feature flag, the passenger count, or the enabled and expanded
 * flags. The setters only assign fields.
 */
package app.upgrade.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds4;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.services.bean.itineraries.Flight;

import java.util.ArrayList;
import java.util.List;

import ui.notice.NoticeBuilder;
import ui.notice.NoticeState;

public class UpgradeListViewModel extends BaseObservable {
    /**
     * Used only by the navigation notice, which is visible when this is above one.
     */
    private final int passengerCount;
    private final List<UpgradeFlightItem> items;
    private boolean enabled;
    private int selectedIndex;
    /**
     * Gates the preferences section together with the selected item's eligibility.
     */
    private boolean expanded = false;

    public UpgradeListViewModel(List<Flight> flights, int passengerCount) {
        this.items = createItems(flights);
        this.passengerCount = passengerCount;
        enabled = true;
    }

    @NonNull
    private ArrayList<UpgradeFlightItem> createItems(List<Flight> flights) {
        ArrayList<UpgradeFlightItem> i = new ArrayList<>();
        int total = flights.size();
        for (int index = 0; index < total; index++) {
            Flight flight = flights.get(index);
            i.add(new UpgradeFlightItem(flight, index + 1, total));
        }
        return i;
    }

    @Bindable
    public List<UpgradeFlightItem> getItems() {
        return items;
    }

    public String getCountLabel(Context context) {
        return context.getString(StringResources.flight_count, items.size());
    }

    @Bindable
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Bindable
    public UpgradeFlightItem getSelectedItem() {
        // selectedIndex starts at 0 and setSelectedIndex does no range check, so with an empty
        // flight list or an index past the end this and every getter built on it throw
        // IndexOutOfBoundsException.
        return items.get(selectedIndex);
    }

    @DrawableRes
    public int getIconRes() {
        // Only exactly one flight gets the single icon; zero flights get the multiple-flights
        // icon.
        return getItems().size() == 1 ? ResourceIds4.single_flight_icon : ResourceIds4.multiple_flights_icon;
    }

    public boolean isNavigationHidden() {
        // Returns true when the navigation notice is visible, that is when passengerCount is above
        // one.
        return createNavigationStatus().getVisibility() == View.VISIBLE;
    }

    @Bindable
    public boolean isEnabled() {
        return enabled;
    }

    @Bindable
    public boolean hasMultipleItems() {
        // Tests != 1, so zero items also gives true.
        return getItems().size() != 1;
    }

    public int getNavigationVisibility() {
        // Visible only for two or more items, so unlike hasMultipleItems zero items gives GONE.
        return getItems().size() > 1 ? View.VISIBLE : View.GONE;
    }

    public void setEnabled(boolean b) {
        this.enabled = b;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    @Bindable
    public int getPrimaryVisibility() {
        // Primary and secondary are opposite slots: with "bsoc" on, primary follows the navigation
        // notice and secondary is GONE; with it off, the reverse.
        return DeltaApplication.getEnvironmentsManager().isFeatureEnabled("bsoc") ? createNavigationStatus().getVisibility() : View.GONE;
    }

    @Bindable
    public int getSecondaryVisibility() {
        return DeltaApplication.getEnvironmentsManager().isFeatureEnabled("bsoc") ? View.GONE : createNavigationStatus().getVisibility();
    }

    @NonNull
    public NoticeState createNavigationStatus() {
        // Visible when there is more than one passenger; dismissible carries the enabled flag set
        // through setEnabled.
        return new NoticeBuilder().setVisible(passengerCount > 1).setDismissible(enabled).getState();
    }

    @Bindable
    public String getSelectedFlightLabel() {
        return getSelectedItem().getComfortPlusCabinHeader();
    }

    @Bindable
    @StringRes
    public int getSelectedHeaderRes() {
        return getSelectedItem().getHeaderStringRes();
    }

    @Bindable
    public int getUpgradeVisibility() {
        // Returns the same value as getUpgradeStatusVisibility.
        return getSelectedItem().getComfortPlusUpgradeStatus().getVisibility();
    }

    @Bindable
    public boolean isUpgradeAvailable() {
        // Dismissible here is the selected item's comfortPlusRequested flag, as set by
        // buildUpgradeStatus.
        return getSelectedItem().getComfortPlusUpgradeStatus().isDismissible();
    }

    @Bindable
    public int getUpgradeStatusVisibility() {
        return getSelectedItem().getComfortPlusUpgradeStatus().getVisibility();
    }

    @Bindable
    public int getBsocGoneVisibility() {
        return DeltaApplication.getEnvironmentsManager().isFeatureEnabled("bsoc") ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public boolean isComfortPlusVisible() {
        NoticeState state = getSelectedItem().getComfortPlusUpgradeOption();
        // Reads the option's dismissible flag, which is comfortPlusPreferencesRequested, not
        // whether the option row is visible.
        return state.isDismissible();
    }

    @Bindable
    public int getComfortPlusVisibility() {
        return getSelectedItem().getComfortPlusUpgradeOption().getVisibility();
    }

    @Bindable
    public boolean isAisePreferenceChecked() {
        return getSelectedItem().getAisePreferenceStatus().isDismissible();
    }

    @Bindable
    public boolean isMiddlePreferenceChecked() {
        return getSelectedItem().getMiddlePreferenceStatus().isDismissible();
    }

    @Bindable
    public boolean isWindowPreferenceChecked() {
        return getSelectedItem().getWindowPreferenceStatus().isDismissible();
    }

    @Bindable
    public int getPreferencesVisibility() {
        // Example: expanded is true but a window preference is chosen, so the item is not eligible
        // and this gives GONE.
        return getSelectedItem().isComfortPlusPreferenceEligible() && expanded ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getComfortPlusRowVisibility() {
        // Follows the selected item's comfortPlusPreferencesRequested, as read through
        // isComfortPlusVisible.
        return isComfortPlusVisible() ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public String getCabinHeader() {
        return getSelectedItem().getFirstClassCabinLabel();
    }

    @Bindable
    public boolean isFirstClassUpgradeChecked() {
        // Mirrors the selected item's firstBusinessRequested flag.
        return getSelectedItem().getFirstClassUpgradeStatus().isDismissible();
    }

    @Bindable
    @StringRes
    public int getBsocHeaderRes() {
        return DeltaApplication.getEnvironmentsManager().isFeatureEnabled("bsoc") ? StringResources.bsoc_upgrade_header : StringResources.upgrade_options_header;
    }

    @Bindable
    public int getFirstClassUpgradeVisibility() {
        return getSelectedItem().getFirstClassUpgradeStatus().getVisibility();
    }
}
