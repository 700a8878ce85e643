package app.api;

import java.util.Map;

import mr.a_2;
import mr.f;
import mr.i_2;
import mr.j_2;
import mr.o_2;
import mr.s_2;

import io.reactivex.p_2;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface RequestedPathApi {

    /**
     * Headers come from the caller's map on every call rather than being fixed here.
     */
    @o_2("{requestedPath}")
    p_2<ResponseBody> postRequestedPath(@s_2(value = "requestedPath") String requestedPath, @a_2 RequestBody requestBody, @j_2 Map<String, String> headers);

    /**
     * Only this GET marks requestedPath with encoded = true. The post variant leaves it unset.
     */
    @f("{requestedPath}")
    p_2<ResponseBody> getRequestedPath(@i_2("RequiresSessionCheck") String requiresSessionCheck,
                                              @s_2(value = "requestedPath", encoded = true) String requestedPath);
}
