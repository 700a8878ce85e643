package com.cynorix.mobile.services.bean.receipts;

/**
 * What a receipts-list request asks for: the date order ("desc" for newest first), the page wanted
 * (1 is the first) and how many receipts a page holds.
 */
public class MyReceiptsDTO {

    private String dateOrder;
    private int requestedPageNumber;
    private int maxResultPerPage;

    public String getDateOrder() {
        return dateOrder;
    }

    public void setDateOrder(String dateOrder) {
        this.dateOrder = dateOrder;
    }

    public int getRequestedPageNumber() {
        return requestedPageNumber;
    }

    public void setRequestedPageNumber(int requestedPageNumber) {
        this.requestedPageNumber = requestedPageNumber;
    }

    public int getMaxResultPerPage() {
        return maxResultPerPage;
    }

    public void setMaxResultPerPage(int maxResultPerPage) {
        this.maxResultPerPage = maxResultPerPage;
    }
}
