package com.cynorix.mobile.android.basemodule.network.errors;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;

/**
 * The NetworkError of a failed request's throwable, under the name some callers use.
 */
public final class ErrorConverter {

    private ErrorConverter() {
    }

    public static Optional<NetworkError> getNetworkError(Throwable throwable) {
        return NetworkErrorConverter.getNetworkError(throwable);
    }
}
