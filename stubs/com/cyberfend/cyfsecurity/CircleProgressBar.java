// Stand-in for the Cyberfend bot-detection SDK (com.cyberfend.cyfsecurity), which no registry here serves.
// A security and monitoring SDK, not rebuilt: it records nothing and sends nothing.
package com.cyberfend.cyfsecurity;

/** The SDK's text helpers under its own obfuscated names. They decode nothing: the text comes back as given. */
public final class CircleProgressBar {

    private CircleProgressBar() {
    }

    public static String decodeString(String text) {
        return text;
    }

    public static String zw(String text) {
        return text;
    }
}
