/*
 * WorkManager coroutine worker that drains the local event queue to the server. uploadEvents reads
 * the oldest 100 events by id, posts them as one JSON batch and loops on the reply. An accepted
 * batch is deleted and the newest acknowledged event is recorded, a 400 reply drops the batch, and
 * a reply listing unknown devices triggers device registration and a resend. Any other failure
 * records "HTTP <code>" and asks for a retry, so the method ends with success only when the queue
 * is empty. doWork moves work to the IO dispatcher, and getForegroundInfo supplies the
 * notification for foreground running.
 */
package com.fenvavo.app.sensor;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.work.CoroutineWorker;
import androidx.work.Data;
import androidx.work.ForegroundInfo;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import api.ApiClient;
import api.ApiResponse;

import kotlin.collections.CollectionsKt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.ListIterator;
import java.util.NoSuchElementException;

import launcher.SensorLauncher;

import org.json.JSONArray;
import org.json.JSONObject;

import app.status.AppPrefs;
import app.status.EventDatabase;
import app.status.QueuedEvent;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import tasks.WorkerBlock;

public final class UploadWorker extends CoroutineWorker {
    public UploadWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    public static final ListenableWorker.Result uploadEvents(UploadWorker worker, EventDatabase database, AppPrefs appPrefs, ApiClient client) throws IOException {
        try {
            SharedPreferences sp = appPrefs.prefs;
            int code;
            // Send queued events in batches until the queue is empty or the server fails
            while (true) {
                // Each pass queries again from the start. Sent or dropped rows have been deleted,
                // so the next oldest 100 come next, while a batch being resent is read again
                // unchanged.
                Cursor cursor = database.getReadableDatabase()
                        .rawQuery("SELECT id, kind, ts FROM events ORDER BY id LIMIT ?",
                                new String[]{String.valueOf(100)});
                ArrayList events;
                try {
                    ArrayList rows = new ArrayList(10);
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(0);
                        String kind = cursor.getString(1);
                        long ts = cursor.getLong(2);
                        rows.add(new QueuedEvent(id, ts, kind));
                    }
                    // The list returned by SensorLauncher.build, not the raw rows, decides
                    // emptiness, what is sent and which ids are deleted.
                    events = SensorLauncher.build(rows);
                } catch (Throwable t) {
                    // On error the cursor is closed while keeping the original exception; the
                    // normal path closes it just below.
                    kotlin.io.CloseableKt.closeFinally(cursor, t);
                    throw t;
                }
                cursor.close();
                // This is the only way the method finishes with success.
                if (events.isEmpty()) {
                    return new ListenableWorker.Result.Success(Data.EMPTY);
                }
                String deviceId = appPrefs.getDeviceId();
                // A limit of -1 means joinToString does not truncate, so the "..." marker never
                // appears. The body looks like {"sentAt":T,"events":[e1,e2]}.
                ApiResponse response = client.request("POST", "/v1/events",
                        CollectionsKt.joinToString(events, ",", "{\"sentAt\":" + System.currentTimeMillis() + ",\"events\":[", "]}",
                                -1, "...", event -> toEventJson(deviceId, (QueuedEvent) event)));
                String body = response.body;
                if (response.isSuccessful()) {
                    // The body is parsed only on success; a non-JSON body throws JSONException,
                    // which leaves the method through sneakyThrow.
                    JSONArray unknownDevices = new JSONObject(body).optJSONArray("unknownDevices");
                    if ((unknownDevices != null ? unknownDevices.length() : 0) > 0) {
                        // The server does not know this device: register it, then send the batch again
                        boolean registered = false;
                        // Without a saved home location no registration is tried and the worker
                        // retries.
                        X2.j_2 location = appPrefs.getHomeLocation();
                        if (location != null) {
                            double latitude = ((Number) location.d).doubleValue();
                            double longitude = ((Number) location.e).doubleValue();
                            ApiResponse registration = client.registerDevice(appPrefs.getDeviceId(), latitude, longitude,
                                    appPrefs.getDeviceLabel(), sp.getLong("terms_accepted_at", 0L));
                            if (registration.isSuccessful()) {
                                // A success reply without homeH3 throws JSONException out of the
                                // method; home_h3 is written only on success.
                                String homeH3 = new JSONObject(registration.body).getString("homeH3");
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putString("home_h3", homeH3);
                                editor.apply();
                            }
                            registered = registration.isSuccessful();
                        }
                        if (!registered) {
                            appPrefs.setLastUploadError("device not registered");
                            return new ListenableWorker.Result.Retry();
                        }
                        // Nothing was deleted, so the next pass rereads and resends the same
                        // events.
                        continue;
                    }
                }
                if (response.isSuccessful()) {
                    ArrayList<Long> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(events, 10));
                    ListIterator iterator = events.listIterator(0);
                    while (iterator.hasNext()) {
                        ids.add(Long.valueOf(((QueuedEvent) iterator.next()).id));
                    }
                    // Rows are deleted only after the server has accepted them, so a failed send
                    // leaves them queued.
                    database.deleteEvents(ids);
                    // Remember the newest acknowledged event
                    ListIterator latestIterator = events.listIterator(0);
                    if (!latestIterator.hasNext()) {
                        throw new NoSuchElementException();
                    }
                    // Picks the largest ts. On ties the earlier event wins because the comparison
                    // is strict, so ts 5, 9, 9 keeps the first 9.
                    QueuedEvent latest = (QueuedEvent) latestIterator.next();
                    while (latestIterator.hasNext()) {
                        QueuedEvent candidate = (QueuedEvent) latestIterator.next();
                        if (latest.ts < candidate.ts) {
                            latest = candidate;
                        }
                    }
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putLong("last_ack_at", latest.ts);
                    editor.apply();
                    SharedPreferences.Editor kindEditor = sp.edit();
                    kindEditor.putString("last_ack_kind", latest.kind);
                    kindEditor.apply();
                    appPrefs.setLastUploadError(null);
                    continue;
                }
                code = response.code;
                if (code != 400) {
                    // Any non-success code other than 400 stops the loop; for example 503 saves
                    // "HTTP 503" and returns Retry.
                    break;
                }
                // The server refused this batch; drop it
                Log.e("UploadWorker", "server rejected batch: ".concat(body));
                ArrayList<Long> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(events, 10));
                ListIterator iterator = events.listIterator(0);
                while (iterator.hasNext()) {
                    ids.add(Long.valueOf(((QueuedEvent) iterator.next()).id));
                }
                // Dropped events update neither last_ack_at nor last_ack_kind, and the loop moves
                // on to the next batch.
                database.deleteEvents(ids);
            }
            appPrefs.setLastUploadError("HTTP " + code);
            return new ListenableWorker.Result.Retry();
        } catch (Throwable t) {
            // Any throwable, checked or not, leaves the method unchanged. The throw keyword only
            // satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow(t);
        }
    }

    private static CharSequence toEventJson(String deviceId, QueuedEvent event) {
        // Example: deviceId "d1", kind "plug", ts 5 and id 7 give
        // {"deviceId":"d1","eventType":"plug","eventTs":5,"sequenceId":7}. quote escapes the
        // strings, and the numbers go in as they are.
        return "{\"deviceId\":" + JSONObject.quote(deviceId) + ",\"eventType\":" + JSONObject.quote(event.kind) + ",\"eventTs\":" + event.ts + ",\"sequenceId\":" + event.id + "}";
    }

    @Override
    public Object doWork(Continuation<? super ListenableWorker.Result> completion) {
        // WorkerBlock runs on the IO dispatcher, and withContext suspends the caller until it
        // returns a Result.
        return BuildersKt.withContext(Dispatchers.getIO(), new WorkerBlock(this, null, 1), completion);
    }

    // Foreground notification shown while the upload runs
    @Override
    public Object getForegroundInfo(Continuation<? super ForegroundInfo> completion) {
        Context context = getApplicationContext();
        // Uses the "sensor" channel at minimum priority, with notification id 2 and foreground
        // service type 0.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "sensor");
        builder.setSmallIcon(2131099685);
        builder.setContentTitle(context.getString(2131427436));
        builder.setPriority(NotificationCompat.PRIORITY_MIN);
        Notification notification = builder.build();
        return new ForegroundInfo(2, notification, 0);
    }

    // Rethrows checked exceptions such as JSONException unchanged
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs and checked
        // exceptions need no declaration.
        throw (T) thrown;
    }
}
