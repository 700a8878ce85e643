package app.cybedex.api;

import com.cynorix.mobile.android.cybedex.model.AttestationResponseModel;
import com.cynorix.mobile.android.cybedex.model.CybeDexRequest;

import io.reactivex.p_2;

import mr.a_2;
import mr.i_2;
import mr.k_2;
import mr.o_2;

/**
 * Both calls send the same two header strings as DorveVexApi; keep them in step.
 */
public interface AttestationApi {
    @o_2("/proxy/travelhealthdocs/attestations/retrieve")
    @k_2({"X-Adapter: mobile", "channelId: mobile"})
    p_2<AttestationResponseModel> retrieveAttestation(@i_2("requestOptions") boolean sampleRetrieveAttestationReponse,
                                                             @a_2 CybeDexRequest cybeDexRequest);
    /**
     * The update call sends back the model type that the retrieve call returns.
     */
    @o_2("/proxy/travelhealthdocs/attestations/update")
    @k_2({"X-Adapter: mobile", "channelId: mobile"})
    p_2<AttestationResponseModel> updateAttestation(@a_2 AttestationResponseModel attestationResponseModel);

}
