package component;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the app's legacy service requests (runnables) on a background pool and keeps count of the
 * ones still running. The int getters give that count; the request handlers hand it to their UI
 * handler with each progress message. The several names are the ones the callers use.
 */
public final class AppComponentProvider {

    private static final int POOL_SIZE = 4;
    private static final AppComponentProvider INSTANCE = new AppComponentProvider();

    private final Set<Runnable> running = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));
    private ExecutorService executor;

    private AppComponentProvider() {
    }

    public static AppComponentProvider getInstance() {
        return INSTANCE;
    }

    public static AppComponentProvider get() {
        return INSTANCE;
    }

    /** Makes the pool ready; a pool that is already running is kept. */
    public synchronized void initialize() {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(POOL_SIZE);
        }
    }

    /** Runs the request on the pool and counts it until it reports itself finished. */
    public void execute(Runnable request) {
        initialize();
        running.add(request);
        executor.execute(request);
    }

    /** The request is done, whatever its outcome. */
    public void onRunnableFinished(Runnable request) {
        running.remove(request);
    }

    /** Same as {@link #onRunnableFinished(Runnable)}. */
    public void finish(Runnable request) {
        onRunnableFinished(request);
    }

    /** The number of requests still running. */
    public int getRunningCount() {
        return running.size();
    }

    public int getComponent() {
        return getRunningCount();
    }

    public int getId() {
        return getRunningCount();
    }

    public int getComponentId() {
        return getRunningCount();
    }

    public int getContext() {
        return getRunningCount();
    }

    public int getCurrentActivity() {
        return getRunningCount();
    }

    public int getMessageData() {
        return getRunningCount();
    }

    public int getPayload() {
        return getRunningCount();
    }
}
