package com.cynorix.mobile.dorlefen.gson;

import java.io.Serializable;
import java.util.Set;

/**
 * An object which may or may not contain a non-null value.
 */
public abstract class Optional<T> implements Serializable {
	/**
	 * Returns an absent optional instance with the specified type.  Use this
	 * method only when the type parameter needs to be explicitly
	 * specified or else leave out the type parameter.
	 */
	public static <T> Optional<T> absent() {
		return Absent.withType();
	}

	/**
	 * If {@code nullableReference} is non-null, returns an {@code Optional} instance containing that
	 * reference; otherwise returns {@link Optional#absent}.
	 */
	public static <T> Optional<T> fromNullable(T nullableReference) {
		// The reference is already known non-null here, so Present is built without going through
		// of.
		return (nullableReference == null)
				? Optional.<T>absent()
				: new Present<>(nullableReference);
	}

	/**
	 * If {@code nullableString} is non-null and non-empty, returns an {@code Optional} instance containing that
	 * reference; otherwise returns {@link Optional#absent()}.
	 * Use this method for {@code String} Optional processing.
	 */
	public static Optional<String> fromString(String nullableString) {
		// Unlike fromNullable, an empty string is also treated as absent: "" gives absent, "a"
		// gives a present value.
		if (nullableString != null && !nullableString.isEmpty()) {
			return of(nullableString);
		}
		return absent();
	}

	/**
	 * Returns {@code Optional} instance containing the given non-null reference. To get a
	 * {@code Optional} instance that instead may contain {@code null}, use
	 * {@link Optional#fromNullable(java.lang.Object) Optional.fromNullable}.
	 *
	 * @throws NullPointerException if {@code reference} is null
	 */
	public static <T> Optional<T> of(T ref) {
		// A null fails fast here instead of producing a present Optional that holds null.
		return new Present<>(Preconditions.checkNotNull(ref));
	}

	/**
	 * Package-private, so subclasses can only be declared in this package.
	 */
	Optional() {
	}

	/**
	 * Returns {@code true} if this holder contains a (non-null) instance.
	 */
	public abstract boolean isPresent();

	/**
	 * Returns the value held by this {@code Optional}.
	 */
	public abstract T get();

	/**
	 * Returns the contained instance if it is present; {@code defaultValue} otherwise.  If
	 * no default value should be required because the instance is known to be present,
	 * use {@link #get()} instead.  For a default value of {@code null}, use {@link
	 * #orNull}.
	 */
	public abstract T or(T defaultValue);

	/**
	 * Returns the contained value, or null when absent.
	 */
	public abstract T orNull();

	/**
	 * Returns this {@code Optional} if it has a value present; {@code secondChoice}
	 * otherwise.
	 */
	public abstract Optional<T> or(Optional<? extends T> secondChoice);

	/**
	 * Returns a {@link Set Set} whose only element is the contained instance
	 * if it is present; an empty {@link Set Set} otherwise.
	 */
	public abstract Set<T> asSet();

	public abstract <V> Optional<V> bind(Optional<V> present, Transformer<? super T, V> transformer);

	@Override
	public abstract boolean equals(Object object);

	/**
	 * Returns a hash code for this instance.
	 */
	@Override
	public abstract int hashCode();

	/**
	 * Returns a string representation for this instance.
	 */
	@Override
	public abstract String toString();

	/**
	 * Returns the value of applying the {@code transformer} to the instantiated value,
	 * otherwise return {@code defaultValue}
	 *
	 * @param transformer The transformer implementation to be apply
	 * @param defaultValue The default value will be returned in case the actual value is not presented
	 * @return The transformed value
	 */
	public abstract <V> V map(Transformer<? super T, V> transformer, V defaultValue);

	/**
	 * Changing this value makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 0;
}
