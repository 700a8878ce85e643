/*
 * Static provider that returns the lounge visit report repository AppModule constructs on each
 * call, throwing NullPointerException if null comes back.
 */
package app.di;

import inject.Provider;

import com.cynorix.mobile.android.mydelta.skymiles.repository.LoungeAmexVisitReportRepository;

import dagger.internal.Preconditions;

public final class LoungeAmexVisitReportRepositoryFactory implements Provider {

    public static LoungeAmexVisitReportRepository provideLoungeAmexVisitReportRepository(
            AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.loungeAmexVisitReportRepository());
    }
}
