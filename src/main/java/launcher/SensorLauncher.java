package launcher;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkManager;

import com.fenvavo.app.sensor.UploadWorker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** Enqueues an upload of the queued charger events now, after any upload already queued. */
public final class SensorLauncher {
    public static void launch(Context context) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UploadWorker.class)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .build();
        WorkManager.getInstance(context).enqueueUniqueWork("upload", ExistingWorkPolicy.APPEND_OR_REPLACE, request);
    }

    /** The rows read for one batch, as the list that is sent. */
    public static ArrayList build(List rows) {
        return new ArrayList(rows);
    }

    /** A JSON string literal of the text. */
    public static String quote(String text) {
        return JSONObject.quote(text);
    }
}
