package sessionerror;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import session.InvalidSessionListener;

/**
 * When a batch of requests ends with a lost session, sends the whole batch again (which refreshes
 * the session first), once, on the main thread.
 */
public class BatchRetryHandler implements InvalidSessionListener {

    private final Context context;
    private final Runnable retry;
    private boolean retried;

    public BatchRetryHandler(Context context, Runnable retry) {
        this.context = context;
        this.retry = retry;
    }

    @Override
    public synchronized void onInvalidSession() {
        if (retried) {
            return;
        }
        retried = true;
        new Handler(Looper.getMainLooper()).post(retry);
    }
}
