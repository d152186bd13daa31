package app.status;

import X2.p_2;
import api.ApiClient;
import u3.v_2;

import android.content.Context;
import android.content.SharedPreferences;

import launcher.SensorLauncher;

import scheduling.WorkScheduler;

import startup.AppStarter;

/**
 * kind 0, from the first constructor, posts a device delete request. kind 1, from the second,
 * records the self-test start time and starts the sensor service.
 */
public final class DeviceTask extends d3.i_2 implements k3.e_2 {
    public final int kind;
    public final AppPrefs prefs;

    /**
     * For kind 0, arg holds the scope value set in l. For kind 1 it holds the Context.
     */
    public Object arg;

    public DeviceTask(AppPrefs prefs, b3.c_2 completion) {
        super(2, completion);

        this.kind = 0;
        this.prefs = prefs;
    }

    public DeviceTask(AppPrefs prefs, Context context, b3.c_2 completion) {
        super(2, completion);
        this.kind = 1;
        this.prefs = prefs;

        this.arg = context;
    }

    @Override
    public final Object g(Object scopeValue, Object completionValue) {
        v_2 scope = (v_2) scopeValue;
        b3.c_2 completion = (b3.c_2) completionValue;
        switch (kind) {
            case 0: {
                DeviceTask task = (DeviceTask) l(completion, scope);
                p_2 unit = p_2.a;
                return task.o(unit);
            }
            default: {
                DeviceTask task = (DeviceTask) l(completion, scope);
                p_2 unit = p_2.a;
                task.o(unit);
                return unit;
            }
        }
    }

    @Override
    public final b3.c_2 l(b3.c_2 completion, Object value) {
        switch (kind) {
            case 0: {
                DeviceTask task = new DeviceTask(this.prefs, completion);
                // The value handed to l becomes arg.
                task.arg = value;
                return task;
            }
            default: {
                final Context context = (Context) arg;
                return new DeviceTask(this.prefs, context, completion);
            }
        }
    }

    @Override
    public final Object o(Object result) {
        switch (kind) {
            case 0: {
                f2.a_2.U(result);
                Object outcome;
                // Any Throwable from building or sending the request is caught here and passed to
                // f2.a_2.y instead of propagating.
                try {
                    final ApiClient client = new ApiClient();
                    final String deviceId = prefs.getDeviceId();
                    // The body has the form {"deviceId":...}, with the id passed through
                    // SensorLauncher.quote. getDeviceId creates and stores an id if none exists
                    // yet.
                    final StringBuilder intermediate = new StringBuilder("{\"deviceId\":");
                    intermediate.append(SensorLauncher.quote(deviceId));
                    intermediate.append('}');
                    final String postBody = intermediate.toString();
                    outcome = client.send("POST", "/v1/devices/delete", postBody);
                } catch (Throwable error) {
                    outcome = f2.a_2.y(error);
                }
                // A failed request yields null instead of the failure
                if (outcome instanceof X2.l_2) {
                    outcome = null;
                }
                return outcome;
            }
            default: {
                f2.a_2.U(result);
                final long millis = System.currentTimeMillis();
                final SharedPreferences sharedPreferences = prefs.prefs;
                l3.i_2.d(sharedPreferences, "sp");
                final SharedPreferences.Editor editor = sharedPreferences.edit();
                // Epoch milliseconds. apply() makes the value readable at once, but it may reach
                // disk only after the service has started.
                editor.putLong("self_test_started_at", millis);
                editor.apply();
                final Context context = (Context) this.arg;
                // Unlike kind 2 of DataResetTask, this path prepares and starts the service
                // without checking SensorService.isRunning.
                AppStarter.start(context);
                WorkScheduler.schedule(context);
                SensorLauncher.launch(context);
                return p_2.a;
            }
        }
    }
}
