package session;

/**
 * Told when a request comes back because the login session is no longer valid.
 */
public interface InvalidSessionListener {
    void onInvalidSession();
}
