package app.mpc.lookup;

import providers.InstanceSource;

/**
 * InstanceSource that supplies the MPC view model class name.
 */
public final class MpcViewModelNameProvider implements InstanceSource {

    public static String provide() {
        return dagger.internal.b_2.e(MpcViewModelNames.viewModelName());
    }
}
