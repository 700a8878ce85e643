/*
 * Holds a link's id and path plus a host type read from JSON, and joins them into a full URL.
 */
package com.cynorix.form.builder.model;

import com.cynorix.mobile.services.util.ServicesConstants;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LinkUrl {

    @Expose
    private String id;
    @Expose
    private String path;
    @Expose
    private ExitLinkType type;

    public String getId() {
        return id;
    }

    /**
     * Host and path are concatenated with no separator, so any slash must come from one of them;
     * for example, host "h/" with path "x" gives "h/x".
     */
    public String getFullUrl() {
        return type.getHost() + path;
    }

    private enum ExitLinkType {

        /**
         * "web_server" in JSON maps to this constant, whose host is the web URL from
         * ServicesConstants.
         */
        @SerializedName("web_server") WEB_SERVER {
            @Override
            public String getHost() {
                return ServicesConstants.getInstance().getWebUrl();
            }
        };

        public abstract String getHost();
    }
}
