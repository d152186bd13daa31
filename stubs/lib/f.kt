// Stand-in for the shrunk androidx.activity ActivityResult (f.a_2), a Parcelable (likely).
package f

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.ActivityResult

/** An activity result: code [a], data [b]; parcelled as androidx's ActivityResult. */
class a_2(@JvmField val a: Int, @JvmField val b: Intent?) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = ActivityResult(a, b).writeToParcel(dest, flags)

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<a_2> {
            override fun createFromParcel(source: Parcel) = ActivityResult.CREATOR.createFromParcel(source).let { a_2(it.resultCode, it.data) }
            override fun newArray(size: Int) = arrayOfNulls<a_2>(size)
        }
    }
}
