/*
 * Turns one ASL response into either a standby model or an upgrade model, each built from a
 * different subset of the response's getters, with no checks or transformation of the values.
 */
package app.asl;

import com.cynorix.mobile.android.asl.model.ASLStandby;
import com.cynorix.mobile.android.asl.model.ASLUpgrade;
import com.cynorix.mobile.android.asl.response.ASLResponse;

public class ASLResponseMapper {

    public ASLStandby toStandby(ASLResponse response){
        return new ASLStandby(
                response.getStandbyList(),
                response.getStandbyClearedList(),
                response.getSeatAvailability(),
                response.getStandbyInfo(),
                response.getFlightInfo());
    }

    public ASLUpgrade toUpgrade(ASLResponse response){
        // Flight info and seat availability go into both models, but this constructor takes them
        // in a different order than the standby one.
        return new ASLUpgrade(
                response.getUpgradeList(),
                response.getFlightInfo(),
                response.getUpgradeClearedList(),
                response.getSeatAvailability());
    }
}
