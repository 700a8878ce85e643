package inject;

/** Injects the dependencies of an instance T into its fields and methods. */
public interface MembersInjector<T> {

    /** The injectors here set each member through their static inject methods, which the component calls. */
    default void injectMembers(T instance) {
    }
}
