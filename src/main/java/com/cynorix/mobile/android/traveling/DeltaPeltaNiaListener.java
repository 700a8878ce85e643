package com.cynorix.mobile.android.traveling;

/**
 * Listener of Delta Sky Club.
 *
 */
public interface DeltaPeltaNiaListener {
    /**
     * Receives the DeltaPeltaNiaFragment the callback concerns.
     */
    void onDeltaPeltaNia(DeltaPeltaNiaFragment fragment);
}
