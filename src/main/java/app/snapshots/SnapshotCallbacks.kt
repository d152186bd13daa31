package app.snapshots

object SnapshotCallbacks {
    /** The callback that does nothing. */
    @JvmField val noOp: () -> Unit = {}
}
