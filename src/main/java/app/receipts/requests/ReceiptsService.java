package app.receipts.requests;

import com.cynorix.apiclient.GsonModelCallback;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.receipts.model.Receipts;

/** Loads the first page of the member's wallet receipts through the legacy request client. */
public interface ReceiptsService {

    void fetchReceipts(GsonModelCallback<Receipts> callback, boolean ignoreCache, UserSessionManager sessionManager);
}
