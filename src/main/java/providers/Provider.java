package providers;

/** Supplies instances of T for dependency injection; see {@link inject.Provider}. */
public interface Provider<T> extends inject.Provider<T> {
}
