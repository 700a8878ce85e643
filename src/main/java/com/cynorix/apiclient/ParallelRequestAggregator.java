/*
 * Collects the outcomes of a fixed number of parallel requests and reports them once.
 * createCallback wraps each delegate, so every outcome is forwarded to that delegate and also
 * recorded in shared synchronized lists. When the last outcome arrives, any invalid-session
 * failure goes to completion. Otherwise, the first failure goes to callback if any critical
 * failure occurred, and the success list goes there if not.
 */
package com.cynorix.apiclient;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.services.bean.ErrorResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.springframework.http.HttpStatus;

import session.InvalidSessionListener;

/**
 * Represents the main controller supporting the parallel request process
 *
 */

class ParallelRequestAggregator {

    private StringListCallback callback;
    private final InvalidSessionListener completion;

    /**
     * Holds the total expected count; it is never decremented, and completedCount is compared
     * against it.
     */
    private AtomicInteger remainingCount;
    private List<String> successes;
    private List<ErrorResponse> failures;
    private AtomicInteger completedCount;
    private boolean hasCriticalFailure;

    public ParallelRequestAggregator(StringListCallback callback, int count, InvalidSessionListener completion) {
        this.callback = callback;
        this.remainingCount = new AtomicInteger(count);
        this.completion = completion;
        this.successes = Collections.synchronizedList(new ArrayList<>());
        this.failures = Collections.synchronizedList(new ArrayList<>());
        this.completedCount = new AtomicInteger(0);
        this.hasCriticalFailure = false;
    }

    private void recordFailure(ErrorResponse err) {
        // Records the ErrorResponse that SpiceRequestFailureException returns for this failure.
        failures.add(new SpiceRequestFailureException(err).getErrorResponse());
    }

    private boolean isInvalidSession(ErrorResponse r) {
        return r.getErrorCode() != null && r.hasInvalidLoginSessionErrorCode();
    }

    private boolean allCompleted() {
        // Increments on each call, so it must be called exactly once per outcome. With count 3,
        // only the third call returns true; with count 0, the first increment gives 1, so the
        // result is never reported.
        return completedCount.incrementAndGet() == remainingCount.intValue();
    }

    private void handleFailure(ApiCallback delegate, ErrorResponse err, boolean critical) {
        recordFailure(err);
        delegate.onFailure(err);
        // The flag is set before finishIfDone, so the last outcome's criticality is already
        // counted.
        if (critical) hasCriticalFailure = true;
        finishIfDone();
    }

    private void handleNetworkFailure(ApiCallback delegate, ErrorResponse err, boolean critical) {
        recordFailure(err);
        delegate.onNetworkFailure(err);
        if (critical) hasCriticalFailure = true;
        finishIfDone();
    }

    private void handleSuccess(ApiCallback delegate, String result) {
        successes.add(result);
        // The delegate gets the body again with OK status, so its own error check and parsing run.
        delegate.onRequestSuccess(new SpiceResponseEntity(result, HttpStatus.OK));
        finishIfDone();
    }

    private void finishIfDone() {
        if (!allCompleted()) return;
        // An invalid session takes priority over every other outcome, and callback then receives
        // nothing.
        if (CollectionUtils2.anyMatch(t -> isInvalidSession(t), failures)) {
            completion.onInvalidSession();
            return;
        }
        // Non-critical failures still lead to onSuccess with the partial list; for example, three
        // requests with one non-critical failure give two strings.
        if (!failures.isEmpty() && hasCriticalFailure) {
            // Reports the first failure in completion order.
            callback.onFailure(failures.get(0));
        } else {
            callback.onSuccess(successes);
        }
    }

    static void dispatchFailure(ParallelRequestAggregator self, ApiCallback delegate, ErrorResponse err, boolean critical) {
        self.handleFailure(delegate, err, critical);
    }

    static void dispatchNetworkFailure(ParallelRequestAggregator self, ApiCallback delegate, ErrorResponse err, boolean critical) {
        self.handleNetworkFailure(delegate, err, critical);
    }

    static void dispatchSuccess(ParallelRequestAggregator self, ApiCallback delegate, String result) {
        self.handleSuccess(delegate, result);
    }

    /**
     * The wrapper's default ErrorResponseParser runs first, so error payloads go to onFailure with
     * the critical flag. Network failures use criticalNetwork only when the delegate enables
     * custom network callbacks; otherwise they arrive through onFailure.
     */
    ApiCallback<String> createCallback(ApiCallback delegate, boolean critical, boolean criticalNetwork) {
        return new ApiCallback<String>() {
            @Override public boolean isCustomNetworkFailureCallbackEnabled() { return delegate.isCustomNetworkFailureCallbackEnabled(); }
            @Override public String responseToModel(String response) { return response; }
            @Override public void onFailure(ErrorResponse failure) { dispatchFailure(ParallelRequestAggregator.this, delegate, failure, critical); }
            @Override public void onNetworkFailure(ErrorResponse failure) { dispatchNetworkFailure(ParallelRequestAggregator.this, delegate, failure, criticalNetwork); }
            @Override public void onSuccess(String result) { dispatchSuccess(ParallelRequestAggregator.this, delegate, result); }
        };
    }
}
