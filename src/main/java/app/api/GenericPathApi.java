package app.api;

import java.util.Map;

import mr.a_2;
import mr.j_2;
import mr.o_2;
import mr.s_2;

import io.reactivex.p_2;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Same signature as RequestedPathApi.postRequestedPath, with headers supplied per call.
 */
public interface GenericPathApi {

    @o_2("{requestedPath}")
    p_2<ResponseBody> postGenericPath(@s_2(value = "requestedPath") String requestedPath, @a_2 RequestBody requestBody, @j_2 Map<String, String> headers);
}
