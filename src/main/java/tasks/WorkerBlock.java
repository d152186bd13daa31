/*
 * Holds an UploadWorker; g makes a fresh copy tied to the given completion through l and runs o on
 * it. o builds prefs from the worker's application context. It then passes the events database,
 * those prefs and a new ApiClient to uploadEvents, whose value becomes the result. Only
 * IOException is caught; any other exception leaves o.
 */
package tasks;

import android.content.Context;

import api.ApiClient;

import app.status.AppPrefs;
import app.status.EventDatabase;

import com.fenvavo.app.sensor.UploadWorker;

/** Kind 1: the upload block UploadWorker runs on the IO dispatcher. */
public final class WorkerBlock extends d3.i_2 implements k3.e_2 {
    public final UploadWorker worker;
    public final int kind;

    public WorkerBlock(UploadWorker worker, b3.c_2 completion, int kind) {
        super(2, completion);
        this.worker = worker;
        this.kind = kind;
    }

    @Override
    public final Object g(Object scope, Object completion) {
        return ((WorkerBlock) l((b3.c_2) completion, scope)).o(X2.p_2.a);
    }

    @Override
    public final b3.c_2 l(b3.c_2 completion, Object value) {
        return new WorkerBlock(this.worker, completion, this.kind);
    }

    @Override
    public final Object o(Object result) {
        f2.a_2.U(result);
        Context context = worker.getApplicationContext();
        AppPrefs prefs = new AppPrefs(context);
        try {
            return UploadWorker.uploadEvents(worker, EventDatabase.statusUpdater.getEventsDb(context), prefs, new ApiClient());
        } catch (java.io.IOException e) { // the server can't be reached: retry later, with the error stored
            // Stored before Retry is returned, so the error text is there while the work waits to
            // run again.
            prefs.setLastUploadError(e.toString());
            return new androidx.work.ListenableWorker.Result.Retry();
        }
    }
}
