/*
 * Static factory methods that build Specification and Validation objects for reuse. A negated form
 * is made by calling not() on the positive specification. The variants that take an Action2 build
 * an anonymous subclass whose onFailure hook calls that action.
 */
package com.cynorix.mobile.android.extras;

import android.content.Intent;

import com.cynorix.mobile.android.basemodule.commons.core.collections.Action2;
import com.cynorix.mobile.android.extras.spec.Specification;
import com.cynorix.mobile.android.extras.spec.impl.EqualSpecification;
import com.cynorix.mobile.android.extras.spec.impl.IntentExtraIsTrue;
import com.cynorix.mobile.android.extras.spec.impl.IsEmptyCollection;
import com.cynorix.mobile.android.extras.spec.impl.NullSpecification;
import com.cynorix.mobile.android.extras.spec.impl.OnlyOneElement;
import com.cynorix.mobile.android.extras.spec.validation.AndValidation;
import com.cynorix.mobile.android.extras.spec.validation.OrValidation;
import com.cynorix.mobile.android.extras.spec.validation.Validation;

import java.util.Collection;

/**
 * Provides quick, short hand access to a lot of common {@link Specification}s for easy reuse in any context.
 */
public abstract class Conditions {
	/**
	 * With a private constructor and the abstract modifier, no instance can be created, so only
	 * the static methods are used.
	 */
	private Conditions() {
	}

	public static <E> Specification<?, Collection<E>> emptyCollection() {
		return new IsEmptyCollection<>();
	}

	public static Specification<?, String> extraIsTrue(Intent intent) {
		return new IntentExtraIsTrue(intent);
	}

	public static <E> Specification<?, E> isEqual(E targetValue) {
		return new EqualSpecification<>(targetValue);
	}

	public static <E> Specification<?, E> isNull() {
		return new NullSpecification<>();
	}

	public static <E> Specification<?, E> notEqual(E targetValue) {
		return new EqualSpecification<>(targetValue).not();
	}

	public static <E> Specification<?, E> notEqual(final E targetValue,
												   final Action2<Void> onFailure) {
		// onFailure is overridden on the inner equality specification, and not() is then applied
		// to that subclass.
		return new EqualSpecification<E>(targetValue) {
			@Override
			protected void onFailure() {
				// Action2 is typed on Void, so null is the only argument passed.
				onFailure.apply(null);
			}
		}.not();
	}

	public static <E> Specification<?, E> notNull() {
		return new NullSpecification<E>().not();
	}

	/**
	 * Unlike emptyCollection, this returns a specification on the raw Collection type.
	 */
	public static Specification<?, Collection> onlyOneElement() {
		return new OnlyOneElement();
	}

	/**
	 * Combines the two validations and routes the AndValidation onFailure hook to the given
	 * action, with null as its argument.
	 */
	public static AndValidation and(final Validation v1, final Validation v2, final Action2<Void> onFailure) {
		return new AndValidation(v1, v2) {
			@Override
			public void onFailure() {
				onFailure.apply(null);
			}
		};
	}

	public static OrValidation or(final Validation v1, final Validation v2, final Action2<Void> onFailure) {
		return new OrValidation(v1, v2) {
			@Override
			public void onFailure() {
				onFailure.apply(null);
			}
		};
	}
}
