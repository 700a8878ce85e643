package com.cynorix.mobile.android.extras.spec;

import com.cynorix.mobile.android.extras.spec.validation.Validation;
import com.cynorix.mobile.android.extras.spec.validation.ValidationBase;

/**
 * A rule a candidate value may satisfy (see {@link com.cynorix.mobile.android.extras.Conditions}).
 * satisfiedBy binds a candidate into a {@link Validation}; evaluating it runs this rule's
 * onSuccess or onFailure hook.
 *
 * @param <S> the concrete rule type
 * @param <E> the type of the candidate values
 */
public abstract class Specification<S extends Specification<S, E>, E> {

    /** Whether the candidate satisfies the rule. */
    public abstract boolean match(E candidate);

    /** Run when a validation of this rule is evaluated and fails. */
    protected void onFailure() {
    }

    /** Run when a validation of this rule is evaluated and holds. */
    protected void onSuccess() {
    }

    public Validation satisfiedBy(final E candidate) {
        final Specification<S, E> specification = this;
        return new ValidationBase() {
            @Override
            public Boolean isValid() {
                return specification.match(candidate);
            }

            @Override
            public void onFailure() {
                specification.onFailure();
            }

            @Override
            public void onSuccess() {
                specification.onSuccess();
            }
        };
    }

    /** The opposite rule; its failure is this rule's success and the other way round. */
    public Specification<?, E> not() {
        return new Negation<>(this);
    }

    private static final class Negation<E> extends Specification<Negation<E>, E> {

        private final Specification<?, E> negated;

        Negation(Specification<?, E> negated) {
            this.negated = negated;
        }

        @Override
        public boolean match(E candidate) {
            return !negated.match(candidate);
        }

        @Override
        protected void onFailure() {
            negated.onFailure();
        }

        @Override
        protected void onSuccess() {
            negated.onSuccess();
        }
    }
}
