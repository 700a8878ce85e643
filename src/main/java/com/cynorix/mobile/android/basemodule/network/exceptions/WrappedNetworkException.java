package com.cynorix.mobile.android.basemodule.network.exceptions;

import com.cynorix.mobile.android.basemodule.network.models.NetworkError;

/**
 * A failure that already carries the NetworkError to show for it.
 */
public class WrappedNetworkException extends RuntimeException {

    private final NetworkError error;

    public WrappedNetworkException(NetworkError error) {
        super(error == null ? null : error.getErrorMessage());
        this.error = error;
    }

    public NetworkError getError() {
        return error;
    }
}
