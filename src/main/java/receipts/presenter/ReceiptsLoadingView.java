package receipts.presenter;

/**
 * Defines behavior for a view that reloads receipts.
 */

public interface ReceiptsLoadingView {

    /**
     * ReceiptsRetryHandler.onRetry forwards here.
     */
    void retryLoad();

    void showEmpty();

    void setRefreshing(boolean isRefreshing);

}
