package com.cynorix.mobile.services.bean.internationalcheckin;

import com.google.gson.annotations.Expose;

/**
 * One error of a travel documents answer: its code, header and message.
 */
public class ErrorInfo {

    @Expose
    private String code;
    @Expose
    private String header;
    @Expose
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
