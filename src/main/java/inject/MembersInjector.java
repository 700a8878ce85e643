package inject;

/** Injects the dependencies of an instance T into its fields and methods. */
public interface MembersInjector<T> {

    void injectMembers(T instance);
}
