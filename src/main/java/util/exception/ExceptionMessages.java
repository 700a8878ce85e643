/*
 * Joins a message with a nested exception's toString text. With a null exception, the message is
 * returned unchanged, even if it is null.
 */
package util.exception;

public abstract class ExceptionMessages {
    public static String withNestedException(String message, Throwable nestedException) {
        if (nestedException != null) {
            StringBuilder msgBuilder = new StringBuilder();
            if (message != null) {
                msgBuilder.append(message).append("; ");
            }
            // "Load failed" and an IOException "disk" give "Load failed; nested exception is
            // java.io.IOException: disk".
            msgBuilder.append("nested exception is ").append(nestedException);
            return msgBuilder.toString();
        } else {
            return message;
        }
    }
}
