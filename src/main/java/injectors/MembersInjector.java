package injectors;

/** Injects the dependencies of an instance T; see {@link inject.MembersInjector}. */
public interface MembersInjector<T> extends inject.MembersInjector<T> {
}
