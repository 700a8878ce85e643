/*
 * Forwards contact fetch and update calls to an injected app.cybedex.api.DorveVexApi and returns
 * the source observables as they are.
 */
package cybedex.api;

import com.cynorix.mobile.android.cybedex.model.DorveVexResponseModel;
import com.cynorix.mobile.android.cybedex.model.CybeDexRequest;

import io.reactivex.Observable;

public class DorveVexApi {
    /**
     * Set once by the constructor, and every call goes through it, so a null source fails on the
     * first fetch or submit.
     */
    private app.cybedex.api.DorveVexApi source;

    public DorveVexApi(app.cybedex.api.DorveVexApi source) {
        this.source = source;
    }

    public Observable<DorveVexResponseModel> fetchDorveVex(boolean forceRefresh, CybeDexRequest request) {
        return source.retrieveContacts(forceRefresh, request);
    }

    /**
     * Unlike attestation, submitting contacts sends a CybeDexRequest, not the response model.
     */
    public Observable<DorveVexResponseModel> submitDorveVex(CybeDexRequest body) {
        return source.updateContacts(body);
    }
}
