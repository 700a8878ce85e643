/*
 * Screen state for tracking one or more bags. setTrackingDetail, or its airport variant, must run
 * first: it stores the tracking detail and report status and builds one tag row per tracking id.
 * onResponsesLoaded then maps each id to a status view model by matching bag tag numbers, updates
 * each tag row's delayed flag and full tag, and selects the first item on the first load. The
 * visibility getters read the selected item, the tag rows, the report status and feature flags,
 * and all errors go through one banner model.
 */
package app.baggage3;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.baggage.BaggageStatusResponse;
import com.cynorix.mobile.android.baggage.model.Bag;
import com.cynorix.mobile.android.baggage.model.BagStatus;
import com.cynorix.mobile.android.baggage.model.BaggageDO;
import com.cynorix.mobile.android.baggage.model.BaggageTrackingDetailDto;
import com.cynorix.mobile.android.baggage.repository.BaggageRepository2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Mapper;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Matcher2;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.core.commons.database.airport.AirportsItem;
import com.cynorix.mobile.android.util.ListUtils;

import ui.text.ActionBinding;
import ui.text.ButtonModel;

import ui.notice.NoticeBuilder;
import ui.notice.NoticeState;

import report.ReportStatus;

import java.util.ArrayList;
import java.util.List;

public class BaggageTrackingViewModel2 extends BaseObservable {

    private final Resources resources;
    private final ButtonModel errorState;
    private BaggageTrackingDetailDto trackingDetail;
    private List<BagTagViewModel> trackingItems;
    private List<BaggageStatusViewModel> items = new ArrayList<>();
    private boolean loaded;
    private AirportsItem originAirport;
    private AirportsItem destinationAirport;
    private ReportStatus bagStatusResult;
    private final BaggageRepository2 repository;
    /**
     * -1 means nothing is selected. getSelectedItem returns null for any index outside items.
     */
    private int selectedIndex = -1;

    public BaggageTrackingViewModel2(Resources resources, BaggageRepository2 repository) {
        this.resources = resources;
        String errorMessage = resources.getString(StringResources.trackingErrorButtonLabel);
        errorState = new ButtonModel(new ActionBinding(true, errorMessage));
        this.repository = repository;
    }

    private void showNoResultError() {
        String noStatusTitle = resources.getString(StringResources.noStatusTitle);
        String noStatusDetails = resources.getString(StringResources.noStatusMessage);
        // The message goes first and the title second, the same order showError uses.
        errorState.setContent(noStatusDetails, noStatusTitle);
        errorState.show();
        notifyPropertyChanged(230);
    }

    private boolean hasMishandledHistory() {
        if (getSelectedItem() == null) {
            return false;
        }
        // Only the selected bag's history is checked, and any status matching the mishandled text,
        // ignoring case, counts.
        List<BagStatus> details = getSelectedItem().getBaggage().getBagHistory();

        List<BagStatus> mishandledBagStatuses = CollectionUtils2.filterList(status -> isMishandledStatus(status), details);

        return !CollectionUtils2.isEmpty(mishandledBagStatuses);
    }

    private boolean hasFileCreationAllowed(List<BaggageStatusViewModel> items) {
        for (BaggageStatusViewModel item: items) {
            if (item.getBaggage() != null && item.getBaggage().isFileCreationAllowed()) {
                return true;
            }
        }

        return false;
    }

    private static boolean matchesTrackingId(final String limit, final BagTagViewModel i) {
        return limit.equalsIgnoreCase(i.getUpperName());
    }

    private static boolean matchesBagTag(String trackingId, BaggageStatusResponse response) {
        return trackingId.equalsIgnoreCase(response.getBagTagNumber());
    }

    private static boolean hasBagTagNumber(BagTagViewModel m) {
        return !StringUtils2.isEmpty(m.getAlternateName());
    }

    private static boolean isMishandledStatus(BagStatus status) {
        return status.getStatus().equalsIgnoreCase("Mishandled File Created");
    }

    /**
     * Takes the first response whose bag tag number equals the id, ignoring case, and returns null
     * if none matches. When the response has no bags, the id serves as both tag and full tag;
     * otherwise the first bag's tag number and full tag are used. The file reference number is
     * passed in both cases.
     */
    private BaggageStatusViewModel findTrackingItem(List responses, String i) {
        final BaggageStatusResponse status = CollectionUtils2.findFirst(responseMatcher(i), responses);
        if (status == null) {
            return null;
        }

        final BaggageDO destination = status.getBaggageDO();
        if (CollectionUtils2.isEmpty(destination.getBags())) {
            return new BaggageStatusViewModel(status.getBaggageDO(), resources, i, i, status.getFileRefNumber());
        }

        final Bag bag = destination.getBags().get(0);
        return new BaggageStatusViewModel(status.getBaggageDO(), resources, bag.getTagNumber(), bag.getFullBagTag(),
                status.getFileRefNumber());
    }

    /**
     * Ids with no matching response are skipped. The matching tag row's selected flag is set when
     * the baggage is delayed, and that flag drives the delayed notice and count. The row also
     * takes the first bag's full tag as its alternate name. A tag row is expected for each id, as
     * built from the same tracking ids.
     */
    private void updateTrackingItem(List responses, String input) {
        BaggageStatusResponse lookup = CollectionUtils2.findFirst(responseMatcher(input), responses);
        if (lookup == null) {
            return;
        }
        BaggageDO status = lookup.getBaggageDO();
        BagTagViewModel lookup2 = CollectionUtils2.findFirst(trackingIdMatcher(input), trackingItems);
        lookup2.setSelected(status.isDelayed());

        List<Bag> bags = status.getBags();
        if (!CollectionUtils2.isEmpty(bags)) {
            lookup2.setAlternateName(bags.get(0).getFullBagTag());
        }
        // notifyChange rebinds every property, and this happens once per id.
        refreshBindings();
    }

    private List<BagTagViewModel> buildTrackingIds(List<String> trackingIds) {
        int count = trackingIds.size();
        List<BagTagViewModel> items = new ArrayList<BagTagViewModel>();

        for (int i = 0; i < count; i++) {
            // Rows are numbered from 1, so three ids give positions 1, 2 and 3 of 3. Each row
            // starts with a null second name.
            items.add(new BagTagViewModel(trackingIds.get(i), null, (i + 1), count));
        }
        return items;
    }

    private void refreshBindings() {
        notifyChange();
    }

    @NonNull
    private Mapper<String, BaggageStatusViewModel> toTrackingItemMapper(final List<BaggageStatusResponse> statusResponses) {
        return i -> findTrackingItem(statusResponses, i);
    }

    private void applyResponses(List<String> trackingIds, final List<BaggageStatusResponse> response) {
        CollectionUtils2.forEachInList(limit -> updateTrackingItem(response, limit), trackingIds);
    }

    @NonNull
    private Matcher2<BagTagViewModel> trackingIdMatcher(final String limit) {
        return i -> matchesTrackingId(limit, i);
    }

    @NonNull
    private Matcher2<BaggageStatusResponse> responseMatcher(final String trackingId) {
        return status -> matchesBagTag(trackingId, status);
    }

    private String formatAirport(AirportsItem airport) {
        // A city, region and country code give "City, Region, CC". A null region is left out, and
        // an empty country code drops its part, leaving the trailing comma after the city or
        // region.
        return airport.getCityName() + ","
                + (airport.getRegion() != null ? " " + airport.getRegion() + "," : "")
                + (!airport.getCountryCode().isEmpty() ? " " + airport.getCountryCode() : "");
    }

    @Bindable
    public NoticeState getDelayedVisibility() {
        return new NoticeBuilder()
                .setVisible(CollectionUtils2.anyMatch(BagTagViewModel::isSelected, trackingItems))
                .getState();
    }

    /**
     * Like the other getters that read trackingDetail, this needs setTrackingDetail to have run.
     */
    public NoticeState getNoPnrVisibility() {
        return new NoticeBuilder().setVisible(!trackingDetail.hasPnrContext()).getState();
    }

    public NoticeState getPnrVisibility() {
        return new NoticeBuilder().setVisible(trackingDetail.hasPnrContext()).getState();
    }

    @Bindable
    public BaggageStatusViewModel getSelectedItem() {
        return selectedIndex >= 0 && selectedIndex < items.size() ? items.get(selectedIndex) : null;
    }

    public NoticeState getSingleTrackingVisibility() {
        return new NoticeBuilder()
                .setVisible(trackingDetail.getTrackingIds().size() == 1)
                .getState();
    }

    @Bindable
    public int getStatusVisibility() {
        // A null report status hides the section. Otherwise the section shows only when the report
        // is submitted and some loaded bag allows file creation. Each call to getBagStatusResult
        // may query the repository again.
        ReportStatus result = getBagStatusResult();
        if (result == null) {
            return View.GONE;
        }
        return getBagStatusResult().isSubmitted() && hasFileCreationAllowed(items) ? View.VISIBLE : View.GONE;
    }

    public void resetState() {
        errorState.dismiss();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setTrackingDetail(BaggageTrackingDetailDto trackingDetail, ReportStatus bagStatusResult) {
        this.trackingDetail = trackingDetail;
        this.bagStatusResult = bagStatusResult;
        // Rebuilding replaces all tag rows, which drops delayed flags and alternate names set by
        // earlier responses.
        trackingItems = buildTrackingIds(trackingDetail.getTrackingIds());
    }

    public void setTrackingDetailWithAirports(BaggageTrackingDetailDto trackingDetail, AirportsItem originAirport,
                                              AirportsItem destinationAirport, ReportStatus bagStatusResult) {
        setTrackingDetail(trackingDetail, bagStatusResult);
        this.originAirport = originAirport;
        this.destinationAirport = destinationAirport;
    }

    public void onResponsesLoaded(List<BaggageStatusResponse> status) {
        // An empty response list leaves all state unchanged, including the loaded flag.
        if (status.isEmpty()) {
            return;
        }
        List<BaggageStatusViewModel> mappeds = CollectionUtils2.mapList(toTrackingItemMapper(status), trackingDetail.getTrackingIds());

        // Only the first id's mapping is checked. When it has no response, the no-result banner
        // shows and the earlier items stay. Later ids without a response remain as null entries in
        // items.
        if (mappeds.get(0) == null) {
            showNoResultError();
            return;
        }

        items = mappeds;
        applyResponses(trackingDetail.getTrackingIds(), status);

        // The selection resets to the first item only on the first load, so a later reload keeps
        // the current index.
        if (!isLoaded()) {
            selectedIndex = 0;
        }

        loaded = true;
        notifyPropertyChanged(636);
        notifyPropertyChanged(305);
    }

    public boolean selectItem(int position) {
        // Returns false when the position is already selected. An out-of-range position is
        // accepted and makes getSelectedItem return null.
        if (position == selectedIndex) {
            return false;
        }
        selectedIndex = position;
        notifyPropertyChanged(636);

        return true;
    }

    public void showError(NetworkError error) {
        String errorMessage = error.getErrorMessage(resources);
        String errorTitle = error.getErrorTitle(resources);
        errorState.setContent(errorMessage, errorTitle);
        errorState.show();
        notifyPropertyChanged(230);
    }

    public void clearError() {
        this.errorState.dismiss();
    }

    @Bindable
    public String getDestinationCode() {
        return trackingDetail.getDstCode();
    }

    @Bindable
    public String getOriginCode() {
        return trackingDetail.getOrgCode();
    }

    @Bindable
    public String getPassengerName() {
        return ListUtils.formatName(trackingDetail.getLastName() + "/" + trackingDetail.getFirstName());
    }

    public NoticeState getPnrContextVisibility() {
        return new NoticeBuilder()
                .setVisible(trackingDetail.hasPnrContext())
                .getState();
    }

    public String getRouteText(Context context) {
        if (originAirport == null || destinationAirport == null) {
            return null;
        }

        return String.format("%s %s %s", formatAirport(originAirport),
                context.getString(StringResources.routeSeparator), formatAirport(destinationAirport));
    }

    public NoticeState getMultipleVisibility() {
        return new NoticeBuilder()
                .setVisible(trackingDetail.getTrackingIds().size() > 1)
                .getState();
    }

    public List<BagTagViewModel> getTrackingItems() {
        return trackingItems;
    }

    /**
     * With a selected item, the status is fetched from the repository by that item's name and
     * cached in the field. With no selection, the last stored value is returned, whether it came
     * from setTrackingDetail or an earlier lookup.
     */
    public ReportStatus getBagStatusResult() {
        if (getSelectedItem() != null) {
            bagStatusResult = repository.getReportStatus(getSelectedItem().getName());
        }

        return bagStatusResult;
    }

    @Bindable
    public ButtonModel getErrorState() {
        return errorState;
    }

    public BaggageTrackingDetailDto getTrackingDetail() {
        return trackingDetail;
    }

    @Bindable
    public int getMishandledVisibility() {
        // Every condition must hold: the feature flag is on, some loaded bag allows file creation,
        // the selected bag has no mishandled status, and the report-status section is hidden. In
        // addition, some tag row must have an alternate name, which only a response carrying bags
        // provides.
        boolean ready = DeltaApplication.getEnvironmentsManager().isFeatureEnabled("bso_android") &&
                        hasFileCreationAllowed(items) &&
                        !hasMishandledHistory() &&
                        getStatusVisibility() != View.VISIBLE &&
                        CollectionUtils2.anyMatch(BaggageTrackingViewModel2::hasBagTagNumber, trackingItems);

        return ready ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public BagTagViewModel getFirstItem() {
        // Returns a new copy of the first row, numbered 1 of 1, with its display name used as the
        // alternate name. At least one tag row must exist.
        BagTagViewModel item = trackingItems.get(0);
        BagTagViewModel txtItem = new BagTagViewModel(item.getUpperName(), item.getDisplayName(), 1, 1);
        txtItem.setSelected(item.isSelected());
        txtItem.setAlternateName(item.getDisplayName());
        return txtItem;
    }

    public String getTrackingCountText(Context context) {
        List<String> trackingIds = trackingDetail.getTrackingIds();
        // The singular label is used for one id and the plural label otherwise, so three ids give
        // "3" followed by the plural label.
        int label = trackingIds.size() > 1 ? StringResources.bagsLabel : StringResources.bagLabel;

        return String.format("%s %s", trackingIds.size(), context.getString(label));
    }

    public String getDelayedCountText(Context context) {
        // Returns no text for zero or one row; otherwise the message counts the rows flagged as
        // delayed.
        if (CollectionUtils2.isEmpty(trackingItems) || trackingItems.size() <= 1) {
            return null;
        }
        int delayedCount = CollectionUtils2.countMatching(BagTagViewModel::isSelected, trackingItems);
        return context.getString(StringResources.delayedBagsCount, Integer.toString(delayedCount));
    }
}
