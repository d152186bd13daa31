package app.priority;

import H1.d_2;

import android.util.SparseArray;

import java.util.HashMap;

/** Maps each known priority to its integer value and back. */
public abstract class PriorityMapping {
    /** Integer value of each known priority. */
    public static final HashMap<d_2, Integer> priorityToValue = new HashMap<>();

    /** Reverse lookup of [priorityToValue]. */
    public static final SparseArray<d_2> valueToPriority = new SparseArray<>();

    static {
        // These integers are what gets stored, so they must stay stable and unique; a duplicate
        // would leave only one priority in the reverse map.
        priorityToValue.put(d_2.DEFAULT, 0);
        priorityToValue.put(d_2.VERY_LOW, 1);
        priorityToValue.put(d_2.HIGHEST, 2);

        // HashMap keys come in no fixed order; SparseArray.append still keeps the reverse map
        // sorted by key.
        for (d_2 key : priorityToValue.keySet()) {
            valueToPriority.append(priorityToValue.get(key), key);
        }
    }

    /** Integer value of a known priority; throws if it has none. */
    public static int toValue(d_2 priorityLevel) {
        Integer value = priorityToValue.get(priorityLevel);
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priorityLevel);
        }
        return value;
    }

    /**
     * Priority for a stored integer value. Unknown values throw an IllegalArgumentException.
     */
    public static d_2 fromValue(int priorityLevel) {
        // Any value other than 0, 1 or 2, such as 3 or -1, throws.
        d_2 value = valueToPriority.get(priorityLevel);
        if (value == null) {
            throw new IllegalArgumentException(C.t_2.i("Unknown Priority for value ", priorityLevel));
        }
        return value;
    }
}
