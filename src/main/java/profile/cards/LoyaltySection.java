/*
 * Adds loyalty rows to the loyalty container, choosing each row's field id, label, value and click
 * action from an integer row type from 0 to 6. bind adds the rows the view model reports in the
 * order 0, 4, 5, 6, 1, while types 2 and 3 appear only through a direct addRow call. Status rows,
 * types 4 to 6, open an info dialog whose parts follow a RowVisibility built at construction. Type
 * 0 uses the air-loyalty listener from the embedded web helper, and the other types open
 * BusinessLoyaltyProgramsActivity.
 */
package profile.cards;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.annotation.VisibleForTesting;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cynorix.mobile.android.AppDrawables;
import com.cynorix.mobile.android.AppLayouts;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.AppStrings;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.profile.BusinessLoyaltyProgramsActivity;
import com.cynorix.mobile.android.profile.ContainerView;
import com.cynorix.mobile.android.profile.viewmodel.NewProfileViewModel;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;

public class LoyaltySection extends ProfileSection {
    private final ContainerView container;
    private NewProfileViewModel viewModel;
    /**
     * Snapshot of the primary, secondary and combined status flags taken in the constructor, so
     * later changes to the view model do not reach the dialog.
     */
    private RowVisibility visibility;
    private Activity activity;

    public LoyaltySection(Activity activity, View view, NewProfileViewModel viewModel) {
        this.viewModel = viewModel;
        this.activity = activity;
        this.container = (ContainerView) view.findViewById(AppResourceIds.loyaltyContainer);
        // Arguments follow RowVisibility's order, with combined status feeding the third flag,
        // which makes every dialog part visible.
        visibility = new RowVisibility(
            viewModel.hasPrimaryStatus(),
            viewModel.hasSecondaryStatus(),
            viewModel.hasCombinedStatus());
    }

    /**
     * Types 5 and 6 are the status rows that also get the status icon in addRow.
     */
    private boolean isSpecialTier(int rowType) {
        return rowType == 5 || rowType == 6;
    }

    private static void openLoyaltyPrograms(View view) {
        Intent loyaltyProgramIntent = new Intent(view.getContext(), BusinessLoyaltyProgramsActivity.class);
        view.getContext().startActivity(loyaltyProgramIntent);
    }

    private void onDetailsClicked(View view) {
        showInfoDialog();
    }

    private static void dismissDialog(TitleCaseAlertDialog dialog, View view) {
        DialogHelper.dismissDialog(dialog);
    }

    @VisibleForTesting
    public final View.OnClickListener clickListener = view -> onDetailsClicked(view);

    private void showInfoDialog() {
        // Inflated without a parent because the dialog, not a view group, hosts it.
        View view = LayoutInflater.from(activity).inflate(AppLayouts.loyaltyInfoDialog, null);

        TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(activity);

        ConstraintLayout secondaryContainer = view.findViewById(AppResourceIds.secondaryInfoContainer);
        TextView primaryInfo = view.findViewById(AppResourceIds.primaryInfoText);
        TextView tertiaryInfo = view.findViewById(AppResourceIds.tertiaryInfoText);

        // Each part follows the snapshot. For example, primary status alone shows the primary and
        // tertiary texts and hides the secondary container.
        secondaryContainer.setVisibility(visibility.getSecondaryVisibility());
        primaryInfo.setVisibility(visibility.getPrimaryVisibility());
        tertiaryInfo.setVisibility(visibility.getTertiaryVisibility());

        builder.setView(view);
        TitleCaseAlertDialog alertDialog = builder.create();

        Button okBtn = view.findViewById(AppResourceIds.dialogOkButton);
        okBtn.setOnClickListener(v -> dismissDialog(alertDialog, v));

        // Not cancelable, so back presses and outside taps are ignored and the OK button is the
        // only way to close it.
        alertDialog.setCancelable(false);
        alertDialog.show();

    }

    @Override
    public void bind() {

        // If several status flags are true, rows 4, 5 and 6 are each added, all under the same
        // statusField id.
        if (viewModel.hasAirLoyalty()) {
            addRow(0);
        }
        if (viewModel.hasPrimaryStatus()) {
            addRow(4);
        }
        if (viewModel.hasCombinedStatus()) {
            addRow(5);
        }
        if (viewModel.hasSecondaryStatus()) {
            addRow(6);
        }
        if (viewModel.hasBusinessLoyalty()) {
            addRow(1);
        }
    }

    public void addRow(int rowType) {
        int fieldId = getRowFieldId(rowType);

        // Zero marks an unknown row type, so addRow(7), for example, adds nothing.
        if (fieldId == 0) {
            return;
        }

        int labelRes = getRowLabel(rowType);
        String value = getRowValue(rowType);
        View.OnClickListener listener = getRowClickListener(rowType);
        int detailId = AppDrawables.loyaltyStatusIcon;

        // addRow(5) passes statusField, the status label, the status text, the details listener
        // and loyaltyStatusIcon, while addRow(4) passes the same values without the icon.
        if (rowType == 6 || rowType == 5) {
            container.addField(
                fieldId,
                container.getContext().getString(labelRes),
                value,
                "",
                listener,
                detailId);
        } else {
            container.addField(
                fieldId,
                container.getContext().getString(labelRes),
                value,
                "",
                listener);
        }
    }

    @NonNull
    @VisibleForTesting
    public String getRowValue(int rowType) {
        // Unknown rows fall through to the empty value.
        switch (rowType) {
            case 1:
                return viewModel.getAffiliationLabel(container.getResources());
            case 2:
                return viewModel.getLoyaltyProgramText();
            case 3:
                return viewModel.getLoyaltyAccountText();
            case 4:
            case 5:
            case 6:
                // Types 4, 5 and 6 share the same status text.
                return viewModel.getStatusText(container.getResources());
            case 0:
                return viewModel.getProgramText();
            default:
                return "";
        }
    }

    @StringRes
    @VisibleForTesting
    public int getRowLabel(int rowType) {
        switch (rowType) {
            case 1:
                return AppStrings.businessLoyaltyLabel;
            case 3:
                return AppStrings.loyaltyAccountLabel;
            case 2:
                return AppStrings.loyaltyProgramLabel;
            case 6:
            case 5:
            case 4:
                return AppStrings.statusLabel;
            case 0:
                return AppStrings.airLoyaltyLabel;
            default:
                // Unknown types still get a label here, but addRow never asks for it because
                // getRowFieldId returns 0 first.
                return AppStrings.defaultLoyaltyLabel;
        }
    }

    @VisibleForTesting
    public View.OnClickListener getRowClickListener(int rowType) {
        // Types 1, 2, 3 and any unknown type fall to the last branch, which opens
        // BusinessLoyaltyProgramsActivity with a plain startActivity.
        if (rowType == 4 || isSpecialTier(rowType)) {
            return clickListener;
        } else if (rowType == 0) {
            return DeltaEmbeddedWeb.getAirLoyaltyActivity();
        } else {
            return view -> openLoyaltyPrograms(view);
        }
    }

    @IdRes
    @VisibleForTesting
    public int getRowFieldId(int rowType) {
        switch (rowType) {
            case 6:
            case 5:
            case 4:
                return AppResourceIds.statusField;
            case 0:
                return AppResourceIds.airLoyaltyField;
            case 2:
                return AppResourceIds.loyaltyProgramField;
            case 3:
                return AppResourceIds.loyaltyAccountField;
            case 1:
                return AppResourceIds.businessLoyaltyField;
            default:
                return 0;
        }
    }
}
