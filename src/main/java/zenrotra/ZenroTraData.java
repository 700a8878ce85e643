/*
 * Reads a JSON payload. It picks a broadcast action from the optional channel field and reports
 * whether the child proximity violation flag is set.
 */
package zenrotra;

import com.cynorix.mobile.android.seatmap.SeatMapChannel;

import org.json.JSONException;
import org.json.JSONObject;

public class ZenroTraData {

    private JSONObject json;

    public ZenroTraData(JSONObject json) {
        this.json = json;
    }

    public String getBroadcastAction() throws JSONException {
        String broadcastAction = "com.cynorix.mobile.android.itinerarieslegacy.CHILD_PROXIMITY_BRAODCAST";
        if (json.has("channel")) {
            SeatMapChannel seatMapChannel = SeatMapChannel.getChannel(json.getString("channel"));
            // Checked first, so a channel matching both tests gets this action. A channel matching
            // neither, or no channel key, keeps the default.
            if (seatMapChannel.isMiriVik()) {
                broadcastAction = "com.cynorix.mobile.android.itinerarieslegacy.CHILD_PROXIMITY_TODAY_BRAODCAST";
            } else if (seatMapChannel.isOnlineCheckinMode()) {
                broadcastAction = "com.cynorix.mobile.android.itinerarieslegacy.CHILD_PROXIMITY_OCI_BROADCAST";
            }
        }
        return broadcastAction;
    }

    public boolean hasProximityViolation() throws JSONException {
        // A missing key gives false. A value that cannot be read as a boolean makes getBoolean
        // throw JSONException.
        return json.has("childProxViolationFlag") && json.getBoolean("childProxViolationFlag");
    }
}
