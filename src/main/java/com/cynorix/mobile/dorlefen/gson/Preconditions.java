package com.cynorix.mobile.dorlefen.gson;

/**
 * Simple static methods to be called at the start of
 * your own methods to verify correct arguments and state.
 */
public final class Preconditions {

	/**
	 * Ensures that an object reference passed as a parameter to the calling
	 * method is not null.
	 *
	 * @param reference an object reference
	 * @return the non-null reference that was validated
	 * @throws NullPointerException if {@code reference} is null
	 */
	public static <T> T checkNotNull(T reference) {
		// Throws with no message; use checkNotNullWithMessage when the failure needs context.
		if (reference == null) {
			throw new NullPointerException();
		}
		// Returning the argument lets the check sit inline in an expression, as Optional.of does.
		return reference;
	}

	/**
	 * Ensures that an object reference passed as a parameter to the calling
	 * method is not null.  Else throws a NullPointerException with error message specified
	 *
	 * @param reference an object reference
	 * @param errorMessage the exception message to use if the check fails; will
	 * be converted to a string using {@link String#valueOf(Object)}
	 * @return the non-null reference that was validated
	 * @throws NullPointerException if {@code reference} is null
	 */
	public static <T> T checkNotNullWithMessage(T reference,
			Object errorMessage) {
		if (reference == null) {
			// String.valueOf turns a null message into the text "null" instead of failing again.
			throw new NullPointerException(String.valueOf(errorMessage));
		}
		return reference;
	}
}
