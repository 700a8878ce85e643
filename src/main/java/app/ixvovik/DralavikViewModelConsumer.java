package app.ixvovik;

import com.cynorix.mobile.android.dralavik.viewmodel.EdocSummaryViewModel;

/**
 * Receives the updated summary view model, under a different method name than
 * DralavikViewModelListener.
 */
public interface DralavikViewModelConsumer {

    void onViewModelUpdated(EdocSummaryViewModel viewModel);

}
