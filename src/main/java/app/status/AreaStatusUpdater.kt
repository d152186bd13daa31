package app.status

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import api.ApiClient
import java.util.function.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject

/** The events database singleton, the home area's reading from the server, and the home location check. */
class AreaStatusUpdater {
    fun getEventsDb(context: Context): EventDatabase =
        EventDatabase.instance ?: synchronized(this) {
            EventDatabase.instance
                ?: EventDatabase(context.applicationContext, "events.db", null, 1).also { EventDatabase.instance = it }
        }

    /**
     * True when a location was found and stored as the home location: the last known one of an
     * enabled provider, else a fresh fix asked of each enabled provider in turn until timeoutMs has
     * passed. Written as its own state machine over LocationContinuation, which calls back in with a
     * null context on resumption.
     */
    @SuppressLint("MissingPermission")
    fun findLastLocation(context: Context?, timeoutMs: Long, continuation: Continuation<Any?>): Any? {
        val cont = if (continuation is LocationContinuation && continuation.label and Int.MIN_VALUE != 0) {
            continuation.label -= Int.MIN_VALUE
            continuation
        } else LocationContinuation(this, b3.adapt(continuation))
        f2.a_2.U(cont.result)
        if (cont.label == 0) {
            val manager = context!!.getSystemService(LocationManager::class.java)!!
            cont.context = context
            cont.locationManager = manager
            cont.deadlineMs = SystemClock.elapsedRealtime() + timeoutMs
            val providers = manager.getProviders(true)
            providers.firstNotNullOfOrNull { manager.getLastKnownLocation(it) }?.let { return storeHome(context, it) }
            cont.iterator = providers.filter { it != LocationManager.PASSIVE_PROVIDER }.iterator() // passive makes no fix of its own
        } else {
            (cont.result as Location?)?.let { return storeHome(cont.context, it) }
        }
        val manager = cont.locationManager
        val left = cont.deadlineMs - SystemClock.elapsedRealtime()
        if (!cont.iterator.hasNext() || left <= 0) return false
        val provider = cont.iterator.next() as String
        cont.label = 1
        // Asks the provider for one fix; the timeout resumes with null and cancels the request.
        val fixContinuation = u3.g_2(cont.intercepted())
        val cancel: k3.c_2 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val signal = CancellationSignal()
            @Suppress("UNCHECKED_CAST")
            manager.getCurrentLocation(provider, signal, cont.context.mainExecutor, LocationConsumer(fixContinuation) as Consumer<Location>)
            SignalHandler(signal)
        } else {
            val listener = LocationUpdateListener(manager, fixContinuation)
            manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper())
            LocationRemover(manager, listener)
        }
        Handler(Looper.getMainLooper()).postDelayed({
            cancel.h(null)
            fixContinuation.m(null)
        }, left)
        return COROUTINE_SUSPENDED
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun findLastLocation(context: Context): Boolean =
        suspendCoroutineUninterceptedOrReturn<Any?> { findLastLocation(context, 10_000L, it as Continuation<Any?>) } as Boolean

    private fun storeHome(context: Context, location: Location): Boolean {
        AppPrefs(context).prefs.edit()
            .putString("home_lat", location.latitude.toString())
            .putString("home_lng", location.longitude.toString())
            .apply()
        return true
    }

    /**
     * Fetches the area reading afresh off the main thread: the new AreaSnapshot, or null without
     * a home area (the stored reading is then forgotten) or a server (it stays, for offline). Its
     * own state machine over SnapshotContinuation.
     */
    fun refreshAreaStatus(context: Context?, continuation: Continuation<Any?>): Any? {
        val cont = if (continuation is SnapshotContinuation && continuation.label and Int.MIN_VALUE != 0) {
            continuation.label -= Int.MIN_VALUE
            continuation
        } else SnapshotContinuation(this, b3.adapt(continuation))
        f2.a_2.U(cont.result)
        if (cont.label == 1) return cont.result
        cont.context = context!!
        cont.prefs = AppPrefs(context)
        if (cont.prefs.prefs.getString("home_h3", null) == null) {
            context.getSharedPreferences("area_status", Context.MODE_PRIVATE).edit().clear().apply()
            return null
        }
        cont.label = 1
        val resume = cont.intercepted()
        Dispatchers.IO.dispatch(resume.context, Runnable { resume.resumeWith(runCatching { fetchAreaStatus(cont.context) }) })
        return COROUTINE_SUSPENDED
    }

    companion object {
        @JvmField val instance = AreaStatusUpdater()

        /**
         * Fetches the home area's state (home_h3) from the server and stores it in "area_status".
         * Null without a home area or when the server can't be reached.
         */
        @JvmStatic
        fun fetchAreaStatus(context: Context): AreaSnapshot? {
            val h3 = AppPrefs(context).prefs.getString("home_h3", null) ?: return null
            val json = try {
                val response = ApiClient().request("GET", "/v1/areas/$h3/status", null)
                if (!response.isSuccessful) return null
                JSONObject(response.body)
            } catch (e: Exception) {
                return null
            }
            val eta = if (json.isNull("eta")) null else json.getLong("eta")
            val snapshot = AreaSnapshot(json.getString("state"), json.optLong("since"), eta, System.currentTimeMillis())
            context.getSharedPreferences("area_status", Context.MODE_PRIVATE).edit()
                .putString("state", snapshot.state)
                .putLong("since", snapshot.sinceMs)
                .putLong("eta", eta ?: -1L)
                .putLong("fetched", snapshot.fetchedAt)
                .apply()
            return snapshot
        }
    }
}
