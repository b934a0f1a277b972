/*
 * Holds a user's events and event types and turns them into an Android Parcel and back. The outer
 * writeToParcel writes the events count and then each event's fields. It then does the same for
 * types. The outer CREATOR reads them back in exactly that order, calling the nested creators
 * directly. Each nested class writes its fields in declaration order, and its CREATOR reads them
 * in that same order, so the writer and reader of each class must always change together.
 */
package lanmevo.zozhcard.network.mappers

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.ZonedDateTime

data class UserEvents(
    val events: List<Event>,
    val types: List<Type>
) : Parcelable {
    data class Event(
        val name: String,
        val date: ZonedDateTime,
        val deposit: Int = 0,
        val bonus: Int = 0
    ) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(name)
                // The date is stored as a Java-serialized object, which is why createFromParcel
                // has to cast it back to ZonedDateTime.
                writeSerializable(date)
                writeInt(deposit)
                writeInt(bonus)
            }
        }

        companion object CREATOR : Parcelable.Creator<Event> {

            override fun createFromParcel(parcel: Parcel): Event {
                // Reads name, date, deposit and bonus in the order writeToParcel wrote them; the
                // !! throws if no name string is read.
                return Event(
                    parcel.readString()!!,
                    parcel.readSerializable() as ZonedDateTime,
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Event?> {
                return arrayOfNulls(size)
            }

        }
    }

    data class Type(
        val id: Int,
        val value: String
    ) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeInt(id)
                writeString(value)
            }
        }

        companion object CREATOR : Parcelable.Creator<Type> {

            override fun createFromParcel(parcel: Parcel): Type {
                return Type(
                    parcel.readInt(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Type?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Each list is prefixed with its size because items carry no type tag or end marker, so
        // the reader relies on the count alone.
        writeInt(events.size)
        events.forEach { it.writeToParcel(dest, flags) }
        writeInt(types.size)
        types.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<UserEvents> {

        override fun createFromParcel(parcel: Parcel): UserEvents {
            val eventsSize = parcel.readInt()
            // Reads exactly eventsSize events, so with a count of 0 the list stays empty and the
            // next int read is the types count.
            val events = ArrayList<Event>(eventsSize).apply { repeat(eventsSize) { add(Event.CREATOR.createFromParcel(parcel)) } }
            val typesSize = parcel.readInt()
            val types = ArrayList<Type>(typesSize).apply { repeat(typesSize) { add(Type.CREATOR.createFromParcel(parcel)) } }
            return UserEvents(events, types)
        }

        override fun newArray(size: Int): Array<UserEvents?> {
            return arrayOfNulls(size)
        }

    }
}
