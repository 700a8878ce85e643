/*
 * Prefetches destination images for every itinerary in a trip record. It collects each itinerary's
 * destination airport code, removes duplicates, and passes the resulting set, together with a new
 * image downloader, to the asset manager. Runs flagged as unit tests return before doing any of
 * this work.
 */
package app.mirivik.assets;

import android.app.Application;
import android.content.Context;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.mirivik.utils.MiriVikAssetManager;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.Itinerary;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import imaging.ImageDownloader;

public class DestinationAssetLoader {
    private final Context context;
    private final MiriVikAssetManager assetManager;

    public DestinationAssetLoader(Context context, MiriVikAssetManager assetManager) {
        this.context = context;
        this.assetManager = assetManager;
    }

    private static String getDestinationCode(Itinerary itinerary) {
        return itinerary.getDestination().getCode();
    }

    public void cacheDestinations(GetPNRResponse pnr) {
        if(DeltaApplication.forUnitTest){
            return; //skip image prefetching for unit tests
        }
        ArrayList<Itinerary> itineraries = pnr.getItineraries();
        List<String> destinationCodes = CollectionUtils2.mapList(DestinationAssetLoader::getDestinationCode, itineraries);
        // ImageDownloader takes an Application, so the application context is cast to that type.
        ImageDownloader imageDownloader = new ImageDownloader((Application) context.getApplicationContext());
        // The HashSet drops repeated codes, so two itineraries to the same destination lead to one
        // request for that code. The order of the codes is not kept.
        assetManager.prefetchImages(new HashSet<>(destinationCodes), imageDownloader);
    }
}
