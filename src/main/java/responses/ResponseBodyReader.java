package responses;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reads an HTTP body as text. The {@link Response} forms peek at the body, so an interceptor can
 * still hand the same response on; the {@link ResponseBody} forms consume the body they are given.
 */
public class ResponseBodyReader {

    /** The body of a response, left readable for whoever gets the response next; "" without a body. */
    public String readResponse(Response response) throws IOException {
        if (response.body() == null) {
            return "";
        }
        return response.peekBody(Long.MAX_VALUE).string();
    }

    /** The error body of a failed response (same as {@link #readResponse(Response)}). */
    public String readError(Response response) throws IOException {
        return readResponse(response);
    }

    /** Same as {@link #readResponse(Response)}. */
    public String read(Response response) throws IOException {
        return readResponse(response);
    }

    /** The text of a body; "" for none. */
    public String readBody(ResponseBody body) throws IOException {
        return body == null ? "" : body.string();
    }

    /** Same as {@link #readBody(ResponseBody)}. */
    public String read(ResponseBody body) throws IOException {
        return readBody(body);
    }
}
