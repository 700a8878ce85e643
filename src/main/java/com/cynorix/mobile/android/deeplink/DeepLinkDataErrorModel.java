package com.cynorix.mobile.android.deeplink;

import java.io.Serializable;

/**
 * The error that a deep link ended in, shown by DeepLinkErrorDialogHandler: its message, and the
 * button that leads to deepLinkURL.
 */
public class DeepLinkDataErrorModel implements Serializable {

    private String message;

    private String buttonText;

    private String deepLinkURL;

    private String code;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getDeepLinkURL() {
        return deepLinkURL;
    }

    public String getCode() {
        return code;
    }
}
