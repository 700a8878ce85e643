package com.cynorix.form.builder.viewModel;

/**
 * Base of the form controls' view models: a synchronous check of the control's value and an optional
 * server-side check that calls back once the value is accepted.
 */
public abstract class BaseViewModel {

    /** Called once the asynchronous validation has accepted the value. */
    public interface CompletionCallback {
        void onComplete();
    }

    public abstract boolean validate();

    /** Controls without a server check are complete at once. */
    public void validateAsync(CompletionCallback callback) {
        callback.onComplete();
    }

    public boolean isValid() {
        return validate();
    }
}
