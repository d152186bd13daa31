package app.status;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * SQLite helper for the events queue. instance is volatile, so a write from one thread is seen by
 * the others.
 */
public final class EventDatabase extends SQLiteOpenHelper {
    public static final AreaStatusUpdater statusUpdater;

    public static volatile EventDatabase instance;

    static {
        statusUpdater = new AreaStatusUpdater();
    }

    public final void deleteEvents(ArrayList ids) {
        // An empty list must return here; otherwise the clause would be "id IN ()", which SQLite
        // rejects.
        if (ids.isEmpty()) {
            return;
        }
        final SQLiteDatabase wdb = this.getWritableDatabase();
        final String pre = "id IN (";
        final String joined = Y2.m_2.l0(ids, ",", null, null, null, 62);
        wdb.delete("events", pre + joined + ")", null);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        l3.i_2.e(db, "db");
        // UNIQUE (kind, ts) rejects a second event with the same kind and timestamp. AUTOINCREMENT
        // keeps deleted ids from being reused.
        db.execSQL("CREATE TABLE events (\n                 id   INTEGER PRIMARY KEY AUTOINCREMENT,\n                 kind TEXT NOT NULL,\n                 ts   INTEGER NOT NULL,\n                 UNIQUE (kind, ts)\n               )");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        l3.i_2.e(db, "db");
    }

    public EventDatabase(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
        super(context, name, cursorFactory, version);
    }
}
