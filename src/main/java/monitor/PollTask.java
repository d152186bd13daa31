/*
 * Each run fetches the home area snapshot. While SensorService is running, it shows the snapshot
 * as notification 1 and posts itself again on the service's handler two minutes later; once
 * isRunning is false, the chain stops.
 */
package monitor;

import app.fenvavo.ShareCardUi;
import app.status.AreaSnapshot;
import app.status.AreaStatusUpdater;

import com.fenvavo.app.sensor.SensorService;

/** Kind 0: polls the home area's state every two minutes and refreshes the status notification. */
public final class PollTask implements Runnable {
    public static final long INTERVAL_MS = 120_000L;
    public final int kind;
    public final SensorService service;

    public PollTask(int kind, SensorService service) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public void run() {
        AreaSnapshot snapshot = AreaStatusUpdater.fetchAreaStatus(service);
        // A null snapshot skips the update but still reschedules below.
        if (snapshot != null && SensorService.isRunning) {
            ShareCardUi.notifyIfPermitted(service, 1, ShareCardUi.buildStatusNotification(service, snapshot));
        }
        if (SensorService.isRunning) {
            service.handler.postDelayed(this, INTERVAL_MS);
        }
    }
}
