package factory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.cynorix.mobile.android.core.domain.paxinfo.ManagePaxInfoDataSource;
import com.cynorix.mobile.android.profile.viewmodel.PassportApiViewModel;

/**
 * Builds the passport screen's PassportApiViewModel over the passenger-info data source it is given.
 */
public class PassportApiViewModelFactory implements ViewModelProvider.Factory {

    private final ManagePaxInfoDataSource paxInfoDataSource;

    public PassportApiViewModelFactory(ManagePaxInfoDataSource paxInfoDataSource) {
        this.paxInfoDataSource = paxInfoDataSource;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new PassportApiViewModel(paxInfoDataSource);
    }
}
