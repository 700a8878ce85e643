package app.tasks;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cynorix.mobile.services.bean.BaseResponse;
import com.cynorix.mobile.services.bean.ErrorResponse;
import callback.ResponseCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import logging.AppLogger;

/**
 * A task that consumes a collection of asynchronous requests and reduces all of their responses to a single list of
 * responses
 * or any error that occurs throughout the asynchronous process.
 */
public class ParallelRequests {

	private static final String TAG = "d";
	private Callable<BaseResponse>[] requests;

    /**
     * Constructs a {@link ParallelRequests} object with the given set of asynchronous requests.
     * Each request will be
     * assigned to a thread and executed.
     *
     * @param requests
     *         The asynchronous requests to launch.
     */
    public ParallelRequests(Callable<BaseResponse>... requests){
		this.requests = requests;
	}

	static void runFetch(ParallelRequests parallelRequests, final ResponseCallback responseCallback) {
		parallelRequests.fetchAll(responseCallback);
	}

	private void notifyFailure(final ResponseCallback responseCallback, final ErrorResponse response) {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(() -> deliverFailure(responseCallback, response));
	}

	private boolean isError(BaseResponse response)
	{
		return response instanceof ErrorResponse;
	}

	private static void deliverFailure(ResponseCallback responseCallback, ErrorResponse response) {
		responseCallback.onFailure(response);
	}

	private static void deliverSuccess(ResponseCallback responseCallback, List<BaseResponse> responses) {
		responseCallback.onSuccess(responses);
	}

	private void fetchAll(ResponseCallback responseCallback) {
		List<BaseResponse> responses = new ArrayList<>();
		// Needs at least one request: a pool of zero threads throws IllegalArgumentException on
		// the background thread, outside the try.
		ExecutorService executorService = Executors.newFixedThreadPool(requests.length);
		try{

			// invokeAll blocks until every request has finished and keeps input order, so
			// responses match the order of the requests.
			for(Future<BaseResponse> future : executorService.invokeAll(Arrays.asList(requests)))
			{
				BaseResponse response = future.get();
				responses.add(response);
				// The first error in request order wins; later responses are not checked and no
				// success is posted.
				if(isError(response))
				{
					notifyFailure(responseCallback, (ErrorResponse)response);
					executorService.shutdown();
					return;
				}
			}

			deliverResults(responseCallback, responses);
		}
		catch (ExecutionException e) {
			AppLogger.log(TAG, e, Log.ERROR);
			notifyFailure(responseCallback, new ErrorResponse(false));
		} catch (InterruptedException e) {
			AppLogger.log(TAG, e, Log.ERROR);
			notifyFailure(responseCallback, new ErrorResponse(false));
		}
		// Reached after success or a caught exception; the error-response path shuts the pool down
		// before returning.
		executorService.shutdown();
	}

	private void deliverResults(final ResponseCallback responseCallback, final List<BaseResponse> responses) {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(() -> deliverSuccess(responseCallback, responses));
	}

	/**
	 * Executes the asynchronous task.
	 *
	 * @param responseCallback
	 *            The callback to receive the results and notify when done.
	 */
	public void execute(final ResponseCallback responseCallback) {
		// Runs on its own thread because fetchAll blocks; both outcomes are posted to the main
		// looper.
		new Thread() {
			@Override
			public void run() {
				ParallelRequests.runFetch(ParallelRequests.this, responseCallback);
			}
		}.start();
	}
}
