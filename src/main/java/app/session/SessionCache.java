package app.session;

/**
 * The signed-in session's cache handed to CheckInTravelDocsPresenter; the presenter only holds on
 * to it (the passport screen passes none).
 */
public final class SessionCache {
}
