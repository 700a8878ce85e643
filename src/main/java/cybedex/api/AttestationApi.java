/*
 * Forwards attestation calls to an injected app.cybedex.api.AttestationApi and returns its
 * observables unchanged, adding no scheduling, caching or error handling of its own.
 */
package cybedex.api;

import com.cynorix.mobile.android.cybedex.model.AttestationResponseModel;
import com.cynorix.mobile.android.cybedex.model.CybeDexRequest;

import io.reactivex.Observable;

public class AttestationApi {
    private final app.cybedex.api.AttestationApi source;

    public AttestationApi(app.cybedex.api.AttestationApi source) {
        this.source = source;
    }

    /**
     * forceRefresh and request pass straight to retrieveAttestation, so the refresh behaviour is
     * whatever the source does with them.
     */
    public Observable<AttestationResponseModel> fetchAttestation(boolean forceRefresh, CybeDexRequest request) {
        return source.retrieveAttestation(forceRefresh, request);
    }

    /**
     * Submitting sends a whole AttestationResponseModel back through updateAttestation, not a
     * CybeDexRequest.
     */
    public Observable<AttestationResponseModel> submitAttestation(AttestationResponseModel body) {
        return source.updateAttestation(body);
    }
}
