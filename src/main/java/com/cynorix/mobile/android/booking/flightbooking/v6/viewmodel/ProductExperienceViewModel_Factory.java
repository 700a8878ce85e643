/*
 * Builds ProductExperienceViewModel instances from three providers: a product data source, a saved
 * state handle and a catalog repository. The constructor or create stores the providers. Each get
 * call pulls a value from every provider and passes them to newInstance, which calls the view
 * model constructor with the arguments in the same order.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.repository.CatalogRepository;
import com.cynorix.mobile.android.booking.flightbooking.v6.repository.GenericProductDataSource;

import inject.Provider;

public final class ProductExperienceViewModel_Factory implements Provider<ProductExperienceViewModel> {
    private final Provider<GenericProductDataSource> genericProductDataSourceProvider;

    private final Provider<SavedStateHandle> savedStateHandleProvider;

    private final Provider<CatalogRepository> catalogRepositoryProvider;

    public ProductExperienceViewModel_Factory(
            Provider<GenericProductDataSource> genericProductDataSourceProvider,
            Provider<SavedStateHandle> savedStateHandleProvider,
            Provider<CatalogRepository> catalogRepositoryProvider) {
        this.genericProductDataSourceProvider = genericProductDataSourceProvider;
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.catalogRepositoryProvider = catalogRepositoryProvider;
    }

    /**
     * Static equivalent of the constructor. It allocates a new factory on every call rather than
     * reusing one.
     */
    public static ProductExperienceViewModel_Factory create(
            Provider<GenericProductDataSource> genericProductDataSourceProvider,
            Provider<SavedStateHandle> savedStateHandleProvider,
            Provider<CatalogRepository> catalogRepositoryProvider) {
        return new ProductExperienceViewModel_Factory(
                genericProductDataSourceProvider, savedStateHandleProvider, catalogRepositoryProvider);
    }

    /**
     * Skips the providers so that a caller already holding all three dependencies can build the
     * view model directly.
     */
    public static ProductExperienceViewModel newInstance(
            GenericProductDataSource genericProductDataSource,
            SavedStateHandle savedStateHandle,
            CatalogRepository catalogRepository) {
        return new ProductExperienceViewModel(
                genericProductDataSource, savedStateHandle, catalogRepository);
    }

    @Override
    public ProductExperienceViewModel get() {
        return newInstance(
                genericProductDataSourceProvider.get(),
                savedStateHandleProvider.get(),
                catalogRepositoryProvider.get());
    }
}
