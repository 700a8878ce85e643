package com.cynorix.mobile.android.cybedex.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/** Texts of a health-form page: title, subtitle, header and footer paragraphs, button labels. */
public class CybeDexContent {
    @Expose
    private String title;
    @Expose
    private String subTitle;
    @Expose
    private List<CybeDexContentModel> headers = new ArrayList<>();
    @Expose
    private List<CybeDexContentModel> footers = new ArrayList<>();
    @Expose
    private CybeDexCallsToAction callsToAction;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public List<CybeDexContentModel> getHeaders() {
        return headers;
    }

    public void setHeaders(List<CybeDexContentModel> headers) {
        this.headers = headers;
    }

    public List<CybeDexContentModel> getFooters() {
        return footers;
    }

    public void setFooters(List<CybeDexContentModel> footers) {
        this.footers = footers;
    }

    public CybeDexCallsToAction getCallsToAction() {
        return callsToAction;
    }

    public void setCallsToAction(CybeDexCallsToAction callsToAction) {
        this.callsToAction = callsToAction;
    }
}
