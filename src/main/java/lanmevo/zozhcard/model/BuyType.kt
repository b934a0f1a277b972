/*
 * Defines a closed set of purchase kinds, each able to write itself to an Android Parcel and
 * rebuild itself from one. Singletons write one placeholder int, while the data-carrying classes
 * write their fields and any nested Parcelable in a fixed order that their creators read back. No
 * subtype writes a marker of which subtype it is, so whoever reads the parcel must already pick
 * the right creator.
 */
package lanmevo.zozhcard.model

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.ZonedDateTime
import lanmevo.zozhcard.network.mappers.Reservation

sealed class BuyType : Parcelable {

    object Food : BuyType() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes one int that createFromParcel below reads and discards, so the parcel
            // position stays in step; the creator returns the singleton itself.
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Food> {
            override fun createFromParcel(parcel: Parcel): Food {
                parcel.readInt()
                return Food
            }

            override fun newArray(size: Int): Array<Food?> {
                return arrayOfNulls(size)
            }

        }
    }

    object Charge : BuyType() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Charge> {
            override fun createFromParcel(parcel: Parcel): Charge {
                parcel.readInt()
                return Charge
            }

            override fun newArray(size: Int): Array<Charge?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds only a ticket id, written and read as a single int.
     */
    class Services(
        val ticketId: Int
    ) : BuyType() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(ticketId)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR makes Kotlin emit a static CREATOR field that points at it,
         * which gives the class the creator Android requires.
         */
        companion object CREATOR : Parcelable.Creator<Services> {
            override fun createFromParcel(parcel: Parcel): Services {
                return Services(parcel.readInt())
            }

            override fun newArray(size: Int): Array<Services?> {
                return arrayOfNulls(size)
            }
        }
    }

    class Booking(
        val reservation: Reservation,
        val price: Reservation.Price
    ) : BuyType() {

        /**
         * Both nested objects are written back to back with no length or separator, so
         * createFromParcel must read the reservation first and then the price.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            reservation.writeToParcel(parcel, flags)
            price.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Booking> {
            override fun createFromParcel(parcel: Parcel): Booking {
                return Booking(
                    reservation = Reservation.CREATOR.createFromParcel(parcel),
                    price = Reservation.Price.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Booking?> {
                return arrayOfNulls(size)
            }
        }
    }

    class Instructor(
        val instructor: lanmevo.zozhcard.network.mappers.Instructor,
        val time: Long
    ) : BuyType() {

        /**
         * The long goes after the instructor's own fields, and the creator reads it after
         * rebuilding the instructor, in the same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            instructor.writeToParcel(parcel, flags)
            parcel.writeLong(time)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Instructor> {
            override fun createFromParcel(parcel: Parcel): Instructor {
                return Instructor(
                    lanmevo.zozhcard.network.mappers.Instructor.CREATOR.createFromParcel(
                        parcel
                    ), parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<Instructor?> {
                return arrayOfNulls(size)
            }
        }

    }

    object Certificate : BuyType() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Certificate> {
            override fun createFromParcel(parcel: Parcel): Certificate {
                parcel.readInt()
                return Certificate
            }

            override fun newArray(size: Int): Array<Certificate?> {
                return arrayOfNulls(size)
            }
        }
    }

    class Bus(
        val tripId: Int,
        val selectedDate: ZonedDateTime
    ) : BuyType() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(tripId)
            // The date is stored through Java serialization, which ThreeTenBP's ZonedDateTime
            // supports, and the creator casts the value it reads back to ZonedDateTime.
            parcel.writeSerializable(selectedDate)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Bus> {
            override fun createFromParcel(parcel: Parcel): Bus {
                // If the serialized value is null or of another type, the cast throws instead of
                // producing a Bus.
                return Bus(
                    parcel.readInt(),
                    parcel.readSerializable() as ZonedDateTime
                )
            }

            override fun newArray(size: Int): Array<Bus?> {
                return arrayOfNulls(size)
            }
        }
    }
}
