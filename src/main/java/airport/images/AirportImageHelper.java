package airport.images;

import android.content.Context;
import android.content.Intent;

import com.cynorix.mobile.services.AirportImageDeleteService;

public class AirportImageHelper {
    /**
     * Example: airport code ATL and timestamp 1700 give the file name ATL_1700.jpg.
     */
    public static String formatImageName(String airportCode,  String timeStamp) {
        return String.format("%s_%s.jpg", airportCode, timeStamp);
    }

    /** Deletes the stored airport images that no cached trip needs (AirportImageDeleteService); run after trips change. */
    public static void deleteAirportImages(Context context) {
        Intent intent = new Intent();
        AirportImageDeleteService.enqueueWork(context, intent);
    }
}
