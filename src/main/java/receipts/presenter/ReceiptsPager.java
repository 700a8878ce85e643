package receipts.presenter;

import com.cynorix.mobile.android.basemodule.commons.api.Link;

/**
 * Requests the next page of receipts.
 */
public interface ReceiptsPager {
    /**
     * ReceiptsListPagePresenter shows its loader and fetches the page at nextLink.
     */
    void loadNextPage(Link nextLink);
}
