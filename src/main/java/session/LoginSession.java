package session;

/**
 * Told whether a login made on the user's behalf (such as right after SkyMiles enrollment)
 * succeeded.
 */
public interface LoginSession {
    void setLoggedIn(boolean loggedIn);
}
