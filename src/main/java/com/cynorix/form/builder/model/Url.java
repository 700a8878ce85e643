/*
 * Joins the host picked by the Gson-read link type with a Gson-read path by plain concatenation,
 * adding no separator. The one type, web_server in JSON, reads its host from ServicesConstants on
 * each call.
 */
package com.cynorix.form.builder.model;

import com.cynorix.mobile.services.util.ServicesConstants;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Url {

    private enum ExitLinkType {
        @SerializedName("web_server")
        WEB_SERVER {
            @Override
            public String getHost() {
                return ServicesConstants.getInstance().getWebUrl();
            }
        };

        public abstract String getHost();
    }

    @Expose
    private ExitLinkType type;

    @Expose
    private String path;

    public String getFullUrl() {
        return type.getHost() + path;
    }
}
