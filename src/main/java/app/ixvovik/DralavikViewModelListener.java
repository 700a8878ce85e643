/*
 * Callback that receives the summary view model when it changes.
 */
package app.ixvovik;

import com.cynorix.mobile.android.dralavik.viewmodel.EdocSummaryViewModel;

public interface DralavikViewModelListener {

    void onViewModelChanged(EdocSummaryViewModel viewModel);

}
