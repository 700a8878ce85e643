package app.mpc.lookup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory that supplies the MPC view model class name.
 */
public final class MpcViewModelNameProvider implements Factory<String> {

    @Override
    public String get() {
        return provide();
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(MpcViewModelNames.viewModelName());
    }
}
