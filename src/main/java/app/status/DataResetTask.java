package app.status;

import X2.p_2;
import u3.v_2;

import android.content.Context;

import com.fenvavo.app.sensor.SensorService;

import launcher.SensorLauncher;

import scheduling.WorkScheduler;

import startup.AppStarter;

/**
 * One class does three jobs, chosen by kind. 0 clears the events table, 1 fetches area status, and
 * any other value starts the sensor service if it is not running.
 */
public final class DataResetTask extends d3.i_2 implements k3.e_2 {
    public final int kind;
    public final Context context;

    public DataResetTask(Context context, b3.c_2 completion, int kind) {
        super(2, completion);
        this.kind = kind;

        this.context = context;
    }

    @Override
    public final Object g(Object scopeValue, Object completionValue) {
        v_2 scope = (v_2) scopeValue;
        b3.c_2 completion = (b3.c_2) completionValue;
        // Each branch builds a fresh task of the same kind through l and runs it at once. Only
        // kind 1 returns what o produced; the others return p_2.a.
        switch (kind) {
            case 0: {
                DataResetTask task = (DataResetTask) l(completion, scope);
                p_2 unit = p_2.a;
                task.o(unit);
                return unit;
            }
            case 1: {
                DataResetTask task = (DataResetTask) l(completion, scope);
                p_2 unit = p_2.a;
                return task.o(unit);
            }
            default: {
                DataResetTask task = (DataResetTask) l(completion, scope);
                p_2 unit = p_2.a;
                task.o(unit);
                return unit;
            }
        }
    }

    @Override
    public final b3.c_2 l(b3.c_2 completion, Object value) {
        // Copies keep the context. Any kind other than 0 or 1 is recreated as kind 2.
        switch (kind) {
            case 0: {
                return new DataResetTask(this.context, completion, 0);
            }
            case 1: {
                return new DataResetTask(this.context, completion, 1);
            }
            default: {
                return new DataResetTask(this.context, completion, 2);
            }
        }
    }

    @Override
    public final Object o(Object result) {
        switch (kind) {
            case 0: {
                f2.a_2.U(result);
                // Passing null for both the where clause and its arguments deletes every row in
                // events.
                EventDatabase.statusUpdater.getEventsDb(this.context).getWritableDatabase().delete("events", null, null);
                return p_2.a;
            }
            case 1: {
                f2.a_2.U(result);
                return AreaStatusUpdater.fetchAreaStatus(this.context);
            }
            default: {
                f2.a_2.U(result);
                // Starts the service only when SensorService.isRunning is false, so a running
                // service is not prepared and launched again.
                if (!SensorService.isRunning) {
                    AppStarter.start(context);
                    WorkScheduler.schedule(context);
                    SensorLauncher.launch(context);
                }
                return p_2.a;
            }
        }
    }
}
