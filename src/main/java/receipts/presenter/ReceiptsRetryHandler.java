package receipts.presenter;

/**
 * Forwards retry requests to a {@link ReceiptsLoadingView}.
 */

public class ReceiptsRetryHandler {
    private ReceiptsLoadingView view;

    public ReceiptsRetryHandler(ReceiptsLoadingView view) {
        this.view = view;
    }

    /**
     * Only forwards the request. The view decides how to reload.
     */
    public void onRetry() {
        view.retryLoad();
    }
}
