// Stand-in for the shrunk androidx.lifecycle MutableLiveData subclass (androidx.lifecycle.y_2) that ShareCardUi.kt reaches.
package androidx.lifecycle

/** A MutableLiveData that starts with [value]. */
class y_2(value: Any?) : MutableLiveData<Any?>(value)
