package app.di;

import com.cynorix.mobile.android.mydelta.skymiles.repository.LoungeAmexVisitReportRepository;

import dagger.internal.Preconditions;

public final class LoungeAmexVisitReportRepositoryFactory implements wn.a_2 {

    /**
     * Returns a new repository on each call; the module keeps no instance between calls.
     */
    public static LoungeAmexVisitReportRepository provideLoungeAmexVisitReportRepository(
            AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.loungeAmexVisitReportRepository());
    }
}
