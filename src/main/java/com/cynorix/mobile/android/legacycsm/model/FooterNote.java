/*
 * Carries two text paragraphs, each marked @Expose for Gson and each readable and writable through
 * plain accessors; AmenitiesDialogModel holds one as its footer note.
 */
package com.cynorix.mobile.android.legacycsm.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class FooterNote implements ProguardJsonMappable {
    @Expose
    private String firstPara;

    @Expose
    private String secondPara;

    public String getFirstPara() {
        return firstPara;
    }

    public String getSecondPara() {
        return secondPara;
    }

    public void setFirstPara(String firstPara) {
        this.firstPara = firstPara;
    }

    public void setSecondPara(String secondPara) {
        this.secondPara = secondPara;
    }
}
