package com.cynorix.mobile.android.basemodule.network.errors;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;

import networkerror.NetworkErrorParser;

/**
 * Turns the throwable of a failed request into the NetworkError the app shows (see
 * NetworkErrorParser).
 */
public final class NetworkErrorConverter {

    private NetworkErrorConverter() {
    }

    public static Optional<NetworkError> getNetworkError(Throwable throwable) {
        return NetworkErrorParser.resolve(throwable);
    }

    /** The error marked as not recoverable; an absent error becomes an empty unrecoverable one. */
    public static NetworkError makeNetworkErrorUnrecoverable(Optional<NetworkError> networkError) {
        NetworkError error = networkError.isPresent() ? networkError.get() : new NetworkError();
        error.setUnrecoverable(true);
        return error;
    }
}
