/*
 * Carries an instructor and their time periods, and moves both through an Android Parcel.
 * writeToParcel writes id, name, qualification, photo, a period count, then each Period's two
 * strings. createFromParcel reads the same fields in the same order, so the two methods must be
 * changed together. A Period writes no count or marker of its own and sits inline in the
 * instructor's parcel.
 */
package lanmevo.zozhcard.network.mappers

import android.os.Parcel
import android.os.Parcelable

data class InstructorPeriods(
    val id: Int,
    val name: String,
    val qualification: String?,
    val photo: String?,
    val periods: List<Period>,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(qualification)
        dest.writeString(photo)
        with(dest) {
            // The count tells the reader how many Period records follow; an empty list writes 0.
            writeInt(periods.size)
            for (period in periods) {
                period.writeToParcel(dest, flags)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<InstructorPeriods> = object : Parcelable.Creator<InstructorPeriods> {

            override fun createFromParcel(source: Parcel): InstructorPeriods =
                with(source) {
                    val id = readInt()
                    val name = readString()!!
                    val qualification = readString()
                    val photo = readString()
                    val size = readInt()
                    // For size 0 the range 0..-1 is empty, giving an empty list; for size 2, two
                    // Periods are read back to back.
                    val periods = (0..size - 1).map { Period.CREATOR.createFromParcel(source) }
                    return InstructorPeriods(id, name, qualification, photo, periods)
                }

            override fun newArray(size: Int): Array<InstructorPeriods?> = arrayOfNulls(size)
        }
    }

    data class Period(
        val timeBegin: String,
        val timeEnd: String,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(timeBegin)
            dest.writeString(timeEnd)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Period> = object : Parcelable.Creator<Period> {

                override fun createFromParcel(source: Parcel): Period =
                    with(source) {
                        Period(timeBegin = readString()!!, timeEnd = readString()!!)
                    }

                override fun newArray(size: Int): Array<Period?> = arrayOfNulls(size)
            }
        }
    }
}
