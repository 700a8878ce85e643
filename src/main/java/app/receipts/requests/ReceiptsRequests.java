package app.receipts.requests;

import com.cynorix.apiclient.GsonModelCallback;
import com.cynorix.apiclient.RequestExecutor;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.receipts.apiclient.ReceiptsListRequest;
import com.cynorix.mobile.android.receipts.model.EmptyReceiptMessages;
import com.cynorix.mobile.android.receipts.model.Receipts;
import com.cynorix.mobile.android.receipts.model.SortType;

/**
 * {@link ReceiptsService} on a {@link RequestExecutor}: the newest receipts first, unfiltered; the
 * callback gets the parsed receipts or the error.
 */
public class ReceiptsRequests implements ReceiptsService {

    private final RequestExecutor executor;

    public ReceiptsRequests(RequestExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void fetchReceipts(GsonModelCallback<Receipts> callback, boolean ignoreCache, UserSessionManager sessionManager) {
        executor.executeRequest(new ReceiptsListRequest(ignoreCache, SortType.NEWEST_TO_OLDEST,
                new EmptyReceiptMessages(), sessionManager), callback);
    }
}
