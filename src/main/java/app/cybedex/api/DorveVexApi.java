package app.cybedex.api;

import com.cynorix.mobile.android.cybedex.model.DorveVexResponseModel;
import com.cynorix.mobile.android.cybedex.model.CybeDexRequest;

import io.reactivex.p_2;

import mr.a_2;
import mr.i_2;
import mr.k_2;
import mr.o_2;

/**
 * Uses the same header strings as AttestationApi.
 */
public interface DorveVexApi {
    @o_2("/proxy/dorvevex/contacts/retrieve")
    @k_2({"X-Adapter: mobile", "channelId: mobile"})
    p_2<DorveVexResponseModel> retrieveContacts(@i_2("requestOptions") boolean sampleRetrieveAttestationReponse,
                                                             @a_2 CybeDexRequest cybeDexRequest);

    /**
     * Unlike the attestation update, this sends the request object rather than the retrieved
     * model.
     */
    @o_2("/proxy/dorvevex/contacts/update")
    @k_2({"X-Adapter: mobile", "channelId: mobile"})
    p_2<DorveVexResponseModel> updateContacts(@a_2 CybeDexRequest cybeDexRequest);
}
