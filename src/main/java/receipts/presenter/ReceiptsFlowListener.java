package receipts.presenter;

/**
 * Defines how receipt flows should be started.
 */

public interface ReceiptsFlowListener {

    /**
     * ReceiptsFlowSelector calls exactly one of these two per selectFlow call.
     */
    void startNewReceiptsFlow();

    void startOldReceiptsFlow();

}
