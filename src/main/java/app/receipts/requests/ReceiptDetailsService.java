package app.receipts.requests;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The receipt details service of the V3 facade (Retrofit): the raw JSON of the receipt at a link
 * from the receipts list. The link travels URL-encoded as the "url" query parameter; the path and
 * parameter name are this interface's own choice.
 */
public interface ReceiptDetailsService {

    @GET("receipts/details")
    Observable<ResponseBody> fetchDetails(@Query(value = "url", encoded = true) String encodedUrl);
}
