package com.cynorix.mobile.android.mydelta;

import android.os.Handler;

import com.cynorix.mobile.services.bean.BaseResponse;
import com.cynorix.mobile.services.bean.receipts.MyReceiptsResponse;
import com.cynorix.mobile.services.bean.receipts.ReceiptsDetailsRequestDTO;
import com.cynorix.mobile.services.core.ManageCartService;
import com.cynorix.mobile.services.core.SSRResponseCallback;
import com.cynorix.mobile.services.core.ServiceRunnable;
import com.cynorix.mobile.services.util.HandlerMessenger;

/**
 * Runs a receipt search for ConsolidateReceipts in the background (ManageCartService's receipts
 * call) and reports to the screen's handler with the codes it handles: 101 when the call starts
 * (progress dialog), 100 when the answer is in (it is stored on the screen first); a failed call
 * (IOException) is marked on the screen, whose ReceiptsError then shows the error.
 */
class ReceiptSearchTask implements SSRResponseCallback {

    private Handler uiHandler;
    private ConsolidateReceipts screen;

    /** param is the ReceiptsDetailsRequestDTO of the search; callBackCode the receipts service code. */
    void execute(int callBackCode, Object param, Handler uiHandler, ConsolidateReceipts screen) {
        this.uiHandler = uiHandler;
        this.screen = screen;
        ManageCartService.getReceiptsDetails(callBackCode, (ReceiptsDetailsRequestDTO) param, this);
    }

    @Override
    public void onProgress() {
        HandlerMessenger.postMessage(uiHandler, 0, 101);
    }

    @Override
    public void onError(String msg) {
        if (ServiceRunnable.IO_EXCEPTION.equals(msg)) {
            screen.setHasIOException(true);
        }
    }

    @Override
    public void onJSONComplete(BaseResponse response) {
        screen.setMyReceiptsResponse((MyReceiptsResponse) response);
        HandlerMessenger.postMessage(uiHandler, 0, 100);
    }
}
