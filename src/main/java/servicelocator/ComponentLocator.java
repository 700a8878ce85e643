package servicelocator;

/**
 * Hands out the client of a service interface by its class (the today module locates the
 * connected-cabin client through it).
 */
public interface ComponentLocator {

    <T> T locate(Class<T> type);
}
