/*
 * Converts the receipts of a Receipts response into list-item view models, one for each receipt
 * whose type string names a ReceiptType constant. Receipts are walked in order. Unsupported types
 * are skipped without counting toward the limit. Building stops once the limit is reached or the
 * list ends. getViewModels asks for as many items as there are receipts, while
 * getViewModelsLimited lets callers cap the result, and every call builds fresh view models from
 * the stored list.
 */
package com.cynorix.mobile.android.receipts.viewmodel.factory;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.receipts.model.Receipt;
import com.cynorix.mobile.android.receipts.model.Receipts;
import com.cynorix.mobile.android.receipts.viewmodel.BaggageReceiptItemViewModel;
import com.cynorix.mobile.android.receipts.viewmodel.CarReceiptViewModel;
import com.cynorix.mobile.android.receipts.viewmodel.FlightReceiptViewModel2;
import com.cynorix.mobile.android.receipts.viewmodel.HotelReceiptViewModel;
import com.cynorix.mobile.android.receipts.viewmodel.InsuranceReceiptViewModel;
import com.cynorix.mobile.android.receipts.viewmodel.MultiProductReceiptItemViewModel;
import com.cynorix.mobile.android.receipts.viewmodel.ReceiptItemViewModel;
import com.cynorix.mobile.android.receipts.viewmodel.SeatReceiptViewModel2;
import com.cynorix.mobile.android.receipts.viewmodel.ServiceFeeReceiptViewModel;
import com.cynorix.mobile.android.receipts.viewmodel.PeltaNiaReceiptViewModel;
import com.cynorix.mobile.android.receipts.viewmodel.SkyMilesReceiptViewModel;
import com.cynorix.mobile.android.receipts.viewmodel.UpgradeSeatReceiptViewModel;
import com.cynorix.mobile.android.receipts.viewmodel.VacationReceiptViewModel;
import com.cynorix.mobile.android.receipts.viewmodel.WifiReceiptViewModel;
import com.cynorix.mobile.android.util.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.EnumUtils;

/**
 * ViewModels which feed data into Receipt Items.
 *
 */

public class ReceiptViewModelFactory {
    /**
     * May be null when the response carries no list; getReceiptCount treats that as zero receipts.
     */
    private final List<Receipt> receipts;
    private final ResourceHelper stringResolver;

    public ReceiptViewModelFactory(Receipts receipts, ResourceHelper stringResolver) {
        this.receipts = receipts.getReceipts();
        this.stringResolver = stringResolver;
    }

    /**
     * ReceiptType.valueOf throws IllegalArgumentException for a name that is not a constant and
     * NullPointerException for null. Callers must therefore check isSupportedReceipt before
     * calling this.
     */
    private Optional<? extends ReceiptItemViewModel> createViewModel(Receipt receiptItem) {
        ReceiptType receiptType = ReceiptType.valueOf(receiptItem.getType());
        ReceiptItemViewModel itemViewModel = null;

        // Every ReceiptType constant has its own case, so itemViewModel is set for any type that
        // got past valueOf. CAR and VACATION are built from the receipt alone, without the string
        // resolver.
        switch (receiptType) {
            case FLIGHT:
                itemViewModel = new FlightReceiptViewModel2(receiptItem, stringResolver);
                break;
            case WIFI:
                itemViewModel = new WifiReceiptViewModel(receiptItem, stringResolver);
                break;
            case SEAT:
                itemViewModel = new SeatReceiptViewModel2(receiptItem, stringResolver);
                break;
            case CAR:
                itemViewModel = new CarReceiptViewModel(receiptItem);
                break;
            case INSURANCE:
                itemViewModel = new InsuranceReceiptViewModel(receiptItem, stringResolver);
                break;
            case HOTEL:
                itemViewModel = new HotelReceiptViewModel(receiptItem, stringResolver);
                break;
            case VACATION:
                itemViewModel = new VacationReceiptViewModel(receiptItem);
                break;
            case BAGGAGE:
                itemViewModel = new BaggageReceiptItemViewModel(receiptItem, stringResolver);
                break;
            case SKYMILES:
                itemViewModel = new SkyMilesReceiptViewModel(receiptItem, stringResolver);
                break;
            case DELTA_SKY_CLUB:
                itemViewModel = new PeltaNiaReceiptViewModel(receiptItem, stringResolver);
                break;
            case MULTIPRODUCT:
                itemViewModel = new MultiProductReceiptItemViewModel(receiptItem, stringResolver);
                break;
            case SERVICE_FEE:
                itemViewModel = new ServiceFeeReceiptViewModel(receiptItem, stringResolver);
                break;
            case UPGRADE:
                itemViewModel = new UpgradeSeatReceiptViewModel(receiptItem, stringResolver);
                break;
        }

        return Optional.fromNullable(itemViewModel);
    }

    /**
     * Builds a limited number of view-models based on receipt type from a list of receipts
     * @param limit the maximum number of view-models to return
     * @return a list of view-models
     */
    @NonNull
    private List<ReceiptItemViewModel> buildViewModels(int limit) {
        final List<ReceiptItemViewModel> viewModels = new ArrayList<>();
        int viewModelPosition = 0;
        // viewModelPosition counts every receipt visited, while viewModels.size() counts only the
        // items built. Skipped receipts therefore advance the position without using up the limit.
        while (shouldContinueBuilding(viewModels.size(), viewModelPosition, limit)) {
            Receipt receiptItem = receipts.get(viewModelPosition);
            // This check keeps unknown types away from createViewModel, where valueOf would throw
            // for them.
            if (isSupportedReceipt(receiptItem)) {
                Optional<? extends ReceiptItemViewModel> viewModel = createViewModel(receiptItem);

                if (viewModel.isPresent()) {
                    viewModels.add(viewModel.get());
                }
            }

            // The position advances whether or not an item was built, so the loop always moves
            // toward the end of the list.
            viewModelPosition++;
        }

        return viewModels;
    }

    private int getReceiptCount() {
        // A null list counts as zero. shouldContinueBuilding is then false from the start, the
        // loop never reads receipts, and an empty list is returned.
        return receipts != null ? receipts.size() : 0;
    }

    private boolean isSupportedReceipt(Receipt receiptItem) {
        // EnumUtils.isValidEnum returns false for null and for any name that does not exactly
        // match a constant. The match is case-sensitive: "FLIGHT" is accepted, while "flight" is
        // rejected.
        return EnumUtils.isValidEnum(ReceiptType.class, receiptItem.getType());
    }

    /**
     * Determines when to stop building view-models.
     * @param builtItemsCount current amount of view-model items that have been created
     * @param position the item we're at in the receipts list
     * @param limit the maximum number of view-models to create
     * @return true while more view-models should be built
     */
    private boolean shouldContinueBuilding(int builtItemsCount, int position, int limit) {
        // Compares with != rather than <. A limit of 0 stops at once, and a negative limit never
        // matches, so only the end of the list stops the loop. Example with limit 2 and types
        // FLIGHT, UNKNOWN, HOTEL, CAR: position 0 builds one item, position 1 is skipped, position
        // 2 builds the second item, and then 2 equals the limit, so CAR is never visited.
        return builtItemsCount != limit && getReceiptCount() > position;
    }

    /**
     * Builds a view-model every receipt from the list of receipts.
     *
     * @return all built view-models
     */
    public List<ReceiptItemViewModel> getViewModels() {
        // With the receipt count as the limit, the count is reached only if every receipt is
        // supported; otherwise the end of the list ends the loop.
        return buildViewModels(getReceiptCount());
    }

    /**
     * Builds view-models based on a supplied limit.
     *
     * @return a subset of the built view-models.
     */
    public List<ReceiptItemViewModel> getViewModelsLimited(int limit) {
        // A limit above the number of supported receipts returns all of them.
        return buildViewModels(limit);
    }
}
