package typeinfo

/** Subclassed (often anonymously) so that its type argument can be read back from the generic superclass. */
public abstract class TypeReference<T>

/** The same type holder under the name some callers use. */
public typealias TypeBase<T> = TypeReference<T>
