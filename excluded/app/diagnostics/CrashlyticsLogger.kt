/*
 * Writes to android.util.Log under the FirebaseCrashlytics tag and builds ProcessDetails for
 * processes that share the app's uid. getCurrentProcess first searches the list from
 * getRunningProcesses for the caller's pid, and builds its own entry only when no item matches.
 * The class holds no state, so defaultInstance and sharedInstance behave the same.
 */
package app.diagnostics

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.util.Log
import app.crashreport.model.ProcessDetails
import app.crashreport.model.ProcessInfoBuilder

internal class CrashlyticsLogger {

    fun logVerbose(msg: String){
        if (isLoggable(Log.VERBOSE)){
            Log.v(TAG,msg,null)
        }
    }
    fun logDebug(msg: String){
        if (isLoggable(Log.DEBUG)){
            Log.d(TAG,msg,null)
        }
    }

    fun logWarning( msg: String, ex: Exception){
        if (isLoggable(Log.WARN)){
            Log.w(TAG,msg,ex)
        }
    }

    /**
     * INFO and higher levels always pass. Lower levels pass only when Log.isLoggable enables the
     * tag, so logDebug (3 < 4) is silent by default while logWarning (5) always writes.
     */
    fun isLoggable(logLevel: Int): Boolean {
        return Log.INFO <= logLevel || Log.isLoggable(TAG, logLevel)
    }

    fun getCurrentProcess(context: Context): ProcessDetails {
        val pid = Process.myPid()
        // The fallback runs when there is no activity manager or it does not list this pid. It
        // reports importance 0 and defaultProcess false.
        return getRunningProcesses(context).firstOrNull { it.pid == pid } ?: run {
            val processName = when {
                // Levels above TIRAMISU use Process.myProcessName. Levels 28 through 33 use
                // Application.getProcessName, with null turned into an empty name. Older levels
                // get an empty name.
                Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()!!
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName() ?: ""
                else -> ""
            }
            val builder = ProcessInfoBuilder()
            builder.processName = processName
            builder.pid = pid
            builder.importance = 0
            builder.defaultProcess = false
            // Bits 1, 2 and 4 mark pid, importance and defaultProcess as set
            builder.setFlags = (builder.setFlags.toInt() or 1 or 2 or 4).toByte()
            builder.build()
        }
    }

    companion object {
        private val TAG = "FirebaseCrashlytics"
        val defaultInstance = CrashlyticsLogger()
        val sharedInstance = CrashlyticsLogger()

        @JvmStatic
        fun getRunningProcesses(context: Context): List<ProcessDetails> {
            // Keeps only processes whose uid matches this app's. A process is the default one when
            // its name equals applicationInfo.processName.
            val uid: Int = context.applicationInfo.uid
            val defaultProcessName = context.applicationInfo.processName
            val activityManager: ActivityManager? = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager?
            val runningProcess: List<ActivityManager.RunningAppProcessInfo> = activityManager?.runningAppProcesses.orEmpty().filterNotNull()
            val runningProcessesWithSameUid: List<ActivityManager.RunningAppProcessInfo> = runningProcess.filter{it.uid == uid}
            return runningProcessesWithSameUid.map {
                // One entry with a null name throws and drops the whole list.
                val processName = it.processName ?: throw NullPointerException("Null processName")
                val builder = ProcessInfoBuilder()
                builder.processName = processName
                builder.pid = it.pid
                builder.setFlags = (builder.setFlags.toInt() or 1).toByte()
                builder.importance = it.importance
                builder.setFlags = (builder.setFlags.toInt() or 2).toByte()
                builder.defaultProcess = processName == defaultProcessName
                builder.setFlags = (builder.setFlags.toInt() or 4).toByte()
                builder.build()
            }
        }
    }
}
