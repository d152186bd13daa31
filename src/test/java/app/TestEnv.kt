/*
 * Test fixture built around setUp, which clears the static database handle and running flag. It
 * also points the server property at the given fake or a loopback address, installs a synchronous
 * test WorkManager and grants notification permission. The other helpers read and seed the prefs
 * files, the events table and unique work. They also replay the charger broadcasts and then wait
 * for BatteryReceiver's thread, so its row is in place before returning.
 */
package app

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import android.util.Log
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.status.EventDatabase
import com.fenvavo.app.FenvaVoApp
import com.fenvavo.app.sensor.SensorService
import monitor.BatteryReceiver
import org.robolectric.Shadows.shadowOf
import server.FakeServer

/** What every test starts from: a fresh app state, test WorkManager, the server stand-in as the server. */
object TestEnv {
    val app: FenvaVoApp get() = ApplicationProvider.getApplicationContext()
    val prefs: SharedPreferences get() = app.getSharedPreferences("lightdey", 0)
    val area: SharedPreferences get() = app.getSharedPreferences("area_status", 0)

    fun setUp(server: FakeServer? = null) {
        EventDatabase.instance = null
        SensorService.isRunning = false
        System.setProperty("fenvavo.server", server?.baseUrl ?: "http://127.0.0.1:9")
        // SynchronousExecutor runs enqueued work on the calling thread, so it has finished when
        // enqueue returns.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).setMinimumLoggingLevel(Log.WARN).build()
        )
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
    }

    /**
     * commit writes at once, unlike apply.
     */
    fun onboard() = prefs.edit().putBoolean("onboarded", true).commit()

    fun work(name: String): List<WorkInfo> = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get()

    /**
     * nextStartedService gives null once drained, which ends the sequence; each call consumes what
     * it returns.
     */
    fun startedServices(): List<String> =
        generateSequence { shadowOf(app).nextStartedService }.map { it.component!!.className }.toList()

    /** The events table as "kind@ts" rows, oldest id first. */
    fun events(): List<String> =
        EventDatabase.statusUpdater.getEventsDb(app).readableDatabase.rawQuery("SELECT kind, ts FROM events ORDER BY id", null)
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) + "@" + c.getLong(1) else null }.toList() }

    fun queue(vararg rows: Pair<String, Long>) {
        val db = EventDatabase.statusUpdater.getEventsDb(app).writableDatabase
        for ((kind, ts) in rows) db.execSQL("INSERT INTO events (kind, ts) VALUES (?, ?)", arrayOf<Any>(kind, ts))
    }

    /** The real charger broadcasts: the sticky battery status with its plug, then the connect or disconnect. */
    fun charger(context: Context, plugged: Int) {
        @Suppress("DEPRECATION")
        context.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("plugged", plugged))
        context.sendBroadcast(Intent(if (plugged != 0) Intent.ACTION_POWER_CONNECTED else Intent.ACTION_POWER_DISCONNECTED))
        shadowOf(Looper.getMainLooper()).idle()
        // The empty task runs only after record on the receiver's single thread.
        BatteryReceiver.executor.submit {}.get()
    }
}
