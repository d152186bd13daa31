package app.background

import androidx.room.RoomDatabase
import java.util.Collections
import java.util.WeakHashMap

private val backingFieldMaps = WeakHashMap<RoomDatabase, MutableMap<String, Any>>()

/** RoomDatabase's per-database map (Room 2.7 dropped its own): the query flow keeps its dispatcher there. */
val RoomDatabase.backingFieldMap: MutableMap<String, Any>
    get() = synchronized(backingFieldMaps) { backingFieldMaps.getOrPut(this) { Collections.synchronizedMap(HashMap()) } }
