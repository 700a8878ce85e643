package app.insights

/**
 * Handed to CustomerInsights.initialize to hear of session cookie changes; it declares no members,
 * so an implementer such as ComponentMarker needs none.
 */
interface SessionCookieChangeListener
