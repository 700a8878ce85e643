package schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The Rx schedulers the app's data sources use. */
object AppSchedulers {
    /** The Android main thread, to deliver results to the UI. */
    @JvmStatic
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()

    /** The I/O pool, to run network and disk work. */
    @JvmStatic
    fun scheduler(): Scheduler = Schedulers.io()
}
