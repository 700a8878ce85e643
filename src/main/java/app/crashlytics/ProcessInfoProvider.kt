/*
 * Builds Crashlytics ProcessDetails records for this app's processes. listAppProcesses reads the
 * running processes from ActivityManager, keeps those with the app's uid, and marks as default the
 * one named like the application's process. getCurrentProcess looks up the current pid in that
 * list. If the pid is missing, it builds a record from the name returned by getCurrentProcessName
 * through buildProcessInfo.
 */
package app.crashlytics

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport

object ProcessInfoProvider {
    /**
     * Helper to create a ProcessInfo value object.
     */
    @JvmOverloads
    fun buildProcessInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefaultProcess: Boolean = false
    ): CrashlyticsReport.Session.Event.Application.ProcessDetails {
        return CrashlyticsReport.Session.Event.Application.ProcessDetails.builder()
            .setProcessName(processName)
            .setPid(pid)
            .setImportance(importance)
            .setDefaultProcess(isDefaultProcess)
            .build()
    }

    /**
     * Returns all running processes for this app, with the current process marked.
     */
    fun listAppProcesses(context: Context): List<CrashlyticsReport.Session.Event.Application.ProcessDetails> {
        val uid = context.applicationInfo.uid
        val currentProcessName = context.applicationInfo.processName

        // If the service is missing or is not an ActivityManager, as? yields null and the chain
        // below produces an empty list.
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

        val runningProcesses = activityManager
            ?.runningAppProcesses
            .orEmpty()
            .filterNotNull()
            .filter { it.uid == uid }

        return runningProcesses.map { process ->
            CrashlyticsReport.Session.Event.Application.ProcessDetails.builder()
                .setProcessName(process.processName)
                .setPid(process.pid)
                .setImportance(process.importance)
                .setDefaultProcess(process.processName == currentProcessName)
                .build()
        }
    }

    /**
     * Returns the current process as reported by ActivityManager if possible, falling back
     * to a value built from the current process name.
     */
    fun getCurrentProcess(context: Context): CrashlyticsReport.Session.Event.Application.ProcessDetails {
        val pid = Process.myPid()
        // When the pid is not listed, for example because the system returns no processes, the
        // fallback record has importance 0 and isDefaultProcess false.
        return listAppProcesses(context)
            .firstOrNull { it.pid == pid }
            ?: buildProcessInfo(processName = getCurrentProcessName(), pid = pid)
    }

    /**
     * Below API 28 the name is empty, and a null from Application.getProcessName also becomes an
     * empty string.
     */
    private fun getCurrentProcessName(): String =
        when {
            // Android 13 (API 33) and above – simplest path
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                Process.myProcessName()

            // Android 9 (API 28) to 12
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ->
                Application.getProcessName().orEmpty()
        else -> ""
    }

}
