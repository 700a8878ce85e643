package inject;

/**
 * Supplies instances of T for dependency injection (the javax.inject contract). Factories that
 * hand out their value only through static methods don't override {@link #get()}.
 */
public interface Provider<T> extends javax.inject.Provider<T> {

    @Override
    default T get() {
        throw new UnsupportedOperationException(
                getClass().getName() + " supplies its value through its static methods only");
    }
}
