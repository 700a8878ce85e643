package listeners

/**
 * A listener registered on a DorleFen domain (AirlineLogger.listeners), alongside its interceptors.
 */
interface RequestListener
