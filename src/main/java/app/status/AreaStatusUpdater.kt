package app.status

import android.content.Context
import android.location.LocationManager
import api.ApiClient
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import org.json.JSONObject

/** The events database singleton, the home area's reading from the server, and the home location check. */
class AreaStatusUpdater {
    fun getEventsDb(context: Context): EventDatabase =
        EventDatabase.instance ?: synchronized(this) {
            EventDatabase.instance
                ?: EventDatabase(context.applicationContext, "events.db", null, 1).also { EventDatabase.instance = it }
        }

    /**
     * True when a last known location of an enabled provider was found; it is stored as the home
     * location. The continuation is this suspend function's own on re-entry (LocationContinuation).
     */
    @Suppress("UNUSED_PARAMETER", "MissingPermission")
    fun findLastLocation(context: Context?, timeoutMs: Long, continuation: Continuation<Any?>): Any? {
        val cont = continuation as? LocationContinuation
        val ctx = context ?: cont?.context ?: return false
        val manager = ctx.getSystemService(LocationManager::class.java) ?: return false
        val location = manager.getProviders(true).firstNotNullOfOrNull {
            try { manager.getLastKnownLocation(it) } catch (e: SecurityException) { null }
        } ?: return false
        AppPrefs(ctx).prefs.edit()
            .putString("home_lat", location.latitude.toString())
            .putString("home_lng", location.longitude.toString())
            .apply()
        return true
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun findLastLocation(context: Context): Boolean =
        suspendCoroutineUninterceptedOrReturn<Any?> { findLastLocation(context, 10_000L, it as Continuation<Any?>) } as Boolean

    /** Forgets the stored area reading; the next poll fetches it afresh. */
    fun resetState(context: Context?, continuation: Continuation<Any?>): Any? {
        val ctx = context ?: (continuation as? SnapshotContinuation)?.context ?: return X2.p_2.a
        ctx.getSharedPreferences("area_status", 0).edit().clear().apply()
        return X2.p_2.a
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
            context.getSharedPreferences("area_status", 0).edit()
                .putString("state", snapshot.state)
                .putLong("since", snapshot.sinceMs)
                .putLong("eta", eta ?: -1L)
                .putLong("fetched", snapshot.fetchedAt)
                .apply()
            return snapshot
        }
    }
}
