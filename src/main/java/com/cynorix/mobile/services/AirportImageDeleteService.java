/*
 * Runs as background work through JobIntentService: enqueueWork schedules it, and onHandleWork
 * builds the image file names for the destinations of each cached trip. It then removes every
 * other file in the app's airport_images directory.
 */
package com.cynorix.mobile.services;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.cynorix.mobile.android.basemodule.commons.jobs.BeaconServiceJob;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.Itinerary;
import com.cynorix.mobile.trips.domain.TripInfo;

import logging.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import airport.images.AirportImageHelper;

import app.trips.cache.TripsStore;

/**
 * Deletes stored airport images that do not belong to a destination of a cached trip.
 */
public class AirportImageDeleteService extends JobIntentService {
    private static final String TAG = "AirportImageDeleteService";

    public static void enqueueWork(Context context, Intent intent) {
        // JobIntentService expects one job ID for all work of a service class; here the ID is
        // derived from two constant arguments.
        int jobId = BeaconServiceJob.createJobId(1014, 3432);
        JobIntentService.enqueueWork(context, AirportImageDeleteService.class, jobId, intent);
        Logger2.info(TAG, "Enqueued " + TAG + " with JobID: " + jobId);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        List<String> activeFileNames = new ArrayList<>();
        for (GetPNRResponse tripDetails : TripsStore.create(getApplicationContext()).getAllCached()) {
            TripInfo tripInfo = new TripInfo(tripDetails);
            // Trips marked as vacations without a flight add no names, so that trip keeps none of
            // its destination images.
            if (tripInfo.isVacationWithoutFlight()) {
                continue;
            }
            for (Itinerary itinerary : tripDetails.getItineraries()) {
                // Each itinerary keeps a large and a small image name for its destination code. A
                // file survives only if its name equals one of these exactly.
                activeFileNames.add(AirportImageHelper.formatImageName(itinerary.getDestination().getCode(),
                        "large"));
                activeFileNames.add(AirportImageHelper.formatImageName(itinerary.getDestination().getCode(),
                        "small"));
            }
        }
        File imagePath = new File(getApplicationContext().getFilesDir().toString()
                + "/airport_images");

        // Without the directory there is nothing to delete. If the cache holds no flight trips,
        // the list is empty and every file in the directory is removed.
        if (!imagePath.exists()) return;

        for (File fileName : imagePath.listFiles()) {
            if (!activeFileNames.contains(fileName.getName())) {
                fileName.delete();
            }
        }
    }
}
