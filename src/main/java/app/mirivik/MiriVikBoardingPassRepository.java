/*
 * Contract for boarding-pass storage grouped under list names. Loading and refreshing report back
 * through the nested callback's onSuccess, or onFailure with a message. The same list name selects
 * the passes to read, to update passengers on, or to mark checked in.
 */
package app.mirivik;

import com.cynorix.mobile.android.mirivik.models.MiriVikBoardingPass;
import com.cynorix.mobile.android.mirivik.services.EbpTripInfo;

import java.util.List;

public interface MiriVikBoardingPassRepository {
    void loadBoardingPasses(MiriVikBoardingPassCallback callback);

    boolean hasBoardingPasses();

    boolean shouldShowBoardingPass(EbpTripInfo tripInfo);

    List<MiriVikBoardingPass> getBoardingPasses(String listName);

    void updatePassengerList(String listName, List<String> passengers);

    boolean refreshBoardingPasses(MiriVikBoardingPassCallback callback);

    void markCheckedIn(String listName, String uniqueIdentifier);

    interface MiriVikBoardingPassCallback {
        void onSuccess();

        void onFailure(String errorMessage);
    }
}
