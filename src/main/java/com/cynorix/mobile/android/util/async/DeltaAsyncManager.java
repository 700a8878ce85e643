/*
 * Process-wide singleton that records which kind of background task is running. The lazy holder
 * class creates the one instance on the first getInstance call.
 */
package com.cynorix.mobile.android.util.async;

import java.util.HashSet;

public class DeltaAsyncManager {

    public enum ASYNC_TASK_TYPE {asyncNotificationRegistrationTask, asyncNotificationDeleteTask, asyncIropSearchRequestTask, asyncIropSelectionRequestTask, asyncAirportMapLookupTask, asyncDownloadRemoteAssetTask, asyncClearCartTask, asyncNonRunningTask};

    private static class InstanceHolder {
        static DeltaAsyncManager INSTANCE = new DeltaAsyncManager();
    }

    private HashSet<ASYNC_TASK_TYPE> taskTypes;


    /**
     * Starts as asyncNonRunningTask, and the map lookup and asset download tasks set it back to
     * this value when they finish.
     */
    private ASYNC_TASK_TYPE currentTaskType = ASYNC_TASK_TYPE.asyncNonRunningTask;

    public static DeltaAsyncManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public ASYNC_TASK_TYPE getCurrentTaskType() {
        return currentTaskType;
    }

    public void setCurrentTaskType(ASYNC_TASK_TYPE currentTaskType) {
        this.currentTaskType = currentTaskType;
    }

    private DeltaAsyncManager() {
        taskTypes = new HashSet<ASYNC_TASK_TYPE>();
    }

}
