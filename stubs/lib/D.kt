// Stand-in for the shrunk Compose runtime slot writer (D.J_2) that ShareCardUi.kt reaches.
package D

/**
 * Slot writer: a plain holder of the fields setSlot/setSlots read and write. [e] is the slot
 * array, [f] the current slot position, [a] the stack of open groups and [b] how many are open;
 * a group's [Group.b] is its slot count, so `f - a[b - 1].b` is the current group's first slot.
 */
class J_2(@JvmField var e: Array<Any?> = arrayOfNulls(16)) {
    @JvmField var f: Int = 0
    @JvmField var a: Array<Group> = emptyArray()
    @JvmField var b: Int = 0

    /** An open group: [b] its slot count. */
    class Group(@JvmField var b: Int)
}
