/*
 * Starts either the new or the old receipts flow on its listener, chosen by a flag fixed at
 * construction.
 */
package receipts.presenter;

/**
 * Selects which receipts flow to start.
 */

public class ReceiptsFlowSelector {
    private final boolean newFlow;
    private ReceiptsFlowListener listener;

    public ReceiptsFlowSelector(boolean newFlow, ReceiptsFlowListener listener) {
        this.newFlow = newFlow;
        this.listener = listener;
    }

    /**
     * Exactly one listener method runs on each call.
     */
    public void selectFlow() {
        if (newFlow) {
            listener.startNewReceiptsFlow();
        } else {
            listener.startOldReceiptsFlow();
        }

    }
}
