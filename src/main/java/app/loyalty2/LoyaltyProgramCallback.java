/*
 * Sends an info request through ManageCartService and serves as its callback. When the JSON answer
 * arrives, it checks the response for errors, stores the loyalty program entry's expiry timestamp
 * in shared preferences and writes that entry's value to a local JSON file, then posts message 402
 * to the handler. Progress posts 400. fetchInfo must run first, because it stores the handler and
 * activity that every callback uses.
 */
package app.loyalty2;

import android.os.Handler;

import com.cynorix.mobile.android.basemodule.commons.util.AssetReader;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.sharedprefs.SharedPreferenceManager;
import com.cynorix.mobile.services.bean.BaseResponse;
import com.cynorix.mobile.services.bean.errors.ErrorBase;
import com.cynorix.mobile.services.bean.info.Info;
import com.cynorix.mobile.services.bean.info.InfoDTO;
import com.cynorix.mobile.services.bean.info.InfoResponse;
import com.cynorix.mobile.services.core.ManageCartService;
import com.cynorix.mobile.services.core.SSRResponseCallback;
import com.cynorix.mobile.services.util.HandlerMessenger;

import component.AppComponentProvider;

@Deprecated
public class LoyaltyProgramCallback implements SSRResponseCallback {

    private Handler handler;
    private BaseActivity activity;
    /**
     * Set to true by onError for interrupted or I/O failures and never set back to false in this
     * class. It is passed to ErrorBase so later responses are judged with the network flag.
     */
    private boolean networkError;

    private BaseActivity getActivity() {
        return this.activity;
    }

    private boolean isNetworkError() {
        return this.networkError;
    }

    private void saveLoyaltyPrograms(InfoResponse infoResponse) {
        // ErrorBase gets the application context, the response and the network flag. The response
        // is processed only when it reports no error.
        boolean hasError = new ErrorBase(getActivity().getApplicationContext(), infoResponse, this.isNetworkError()).isHasError();

        if (!hasError) {
            // A null response, a null list or an empty list all leave preferences and the file
            // untouched.
            if (infoResponse != null && infoResponse.getInfos() != null && !(infoResponse.getInfos().isEmpty())) {
                for (Info info : infoResponse.getInfos()) {

                    if (info.getInfoValue() == null) {
                        continue; // No data
                    }

                    // The name match ignores case. Every matching entry overwrites both the
                    // timestamp and the file, so with duplicate entries the last one wins.
                    if ("LOYALTYPROGRAMS".equalsIgnoreCase(info.getName())) {
                        SharedPreferenceManager manager = new SharedPreferenceManager(getActivity().getApplicationContext());
                        // The timestamp is committed before the file is written, so a failed write
                        // still leaves the new timestamp stored.
                        manager.putLong2("KEY_LAST_FF_UPDATE_TIME_STAMP", info.getExpireMillisecondsTimeStamp());
                        manager.commit2();
                        AssetReader.writeFile(getActivity().getApplicationContext(), info.getInfoValue(), "loyalty_program.json");
                    }
                }
            }
        }
    }


    public void fetchInfo(int actionCode, InfoDTO infoDTO, Handler handler, BaseActivity activity) {
        this.handler = handler;
        this.setActivity(activity);
        // Handler and activity are stored before the request is sent, so the callbacks can find
        // them.
        ManageCartService.sendInfo(actionCode, infoDTO, this);
    }

    private void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void onJSONComplete(BaseResponse baseResponse) {
        // The cast assumes an InfoResponse, and another response type throws ClassCastException.
        // Message 402 is posted after saving, whether or not an error was found.
        saveLoyaltyPrograms((InfoResponse) baseResponse);
        HandlerMessenger.postMessage(handler, AppComponentProvider.getInstance().getComponent(), 402);
    }

    public void onError(String errorType) {
        // Both checks ignore case. Any other error type leaves the flag unchanged, and no message
        // is posted on error.
        if ("InterruptedException".equalsIgnoreCase(errorType)) {
            this.setNetworkError(true);
        }
        if ("IOException".equalsIgnoreCase(errorType)) {
            this.setNetworkError(true);
        }
    }

    private void setNetworkError(boolean onNetworkFailure) {
        this.networkError = onNetworkFailure;
    }

    public void onProgress() {
        // Posts message 400 to the handler stored by fetchInfo. It is null if fetchInfo was not
        // called first.
        HandlerMessenger.postMessage(handler, AppComponentProvider.getInstance().getComponent(), 400);
    }
}
