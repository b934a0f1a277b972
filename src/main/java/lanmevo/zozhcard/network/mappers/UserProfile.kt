/*
 * Holds a user's profile as Moshi-adaptable data classes that also implement Parcelable by hand.
 * The profile holds accounts, each with tickets, subscriptions and skipass strings, plus an
 * optional weather value. Each writeToParcel writes fields in a fixed order, and the matching
 * Parcel constructor reads them back in that same order, so the two must always change together.
 * Lists are written as a count followed by each element's own parcel form, and nested types
 * delegate to their own CREATOR.
 */
package lanmevo.zozhcard.network.mappers

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator
import java.io.Serializable
import org.threeten.bp.ZonedDateTime

@JsonClass(generateAdapter = true)
data class UserProfile(
    val accounts: List<Account>,
    val weather: Weather?
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes: the account count, then that many accounts, then
     * the weather flag and the optional weather; a count of 0 yields an empty list.
     */
    constructor(parcel: Parcel) : this(
        mutableListOf<UserProfile.Account>().apply {
            // The range end is evaluated once, so the count is consumed before the first account
            // is read.
            for (i in 0 until parcel.readInt()) this.add(
                UserProfile.Account.CREATOR.createFromParcel(
                    parcel
                )
            )
        },
        if (parcel.readInt() == 0) null else parcelableCreator<Weather>().createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(accounts.size)
        for (account in accounts) {
            account.writeToParcel(parcel, flags)
        }
        // A leading 0/1 marks whether the weather follows
        if (weather == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            weather.writeToParcel(parcel, flags)
        }
    }

    /**
     * Nothing here writes file descriptors, so 0 is returned.
     */
    override fun describeContents(): Int {
        return 0
    }

    @JsonClass(generateAdapter = true)
    data class Account(
        val id: Int,
        val firstName: String?,
        val lastName: String?,
        val secondName: String?,
        val birthday: ZonedDateTime?,
        val email: String?,
        val phone: String?,
        val balance: Int,
        val bonus: Int,
        val tickets: List<Ticket>,
        val subscriptions: List<Subscription>,
        val skipasses: List<String>
    ) : Parcelable {

        @JsonClass(generateAdapter = true)
        data class Ticket(
            val name: String,
            val remain: Int
        ) : Parcelable {

            /**
             * Mirrors writeToParcel, reading name then remain; a null name read from the parcel
             * throws through !!.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readInt()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
                parcel.writeInt(remain)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Ticket> {
                override fun createFromParcel(parcel: Parcel): Ticket = Ticket(parcel)
                override fun newArray(size: Int): Array<Ticket?> = arrayOfNulls(size)
            }
        }

        @JsonClass(generateAdapter = true)
        data class Subscription(
            val name: String,
            val remain: ZonedDateTime?
        ) : Parcelable {

            /**
             * A null remain comes back as null from readSerializable, so an absent expiry survives
             * the round trip.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readSerializable() as ZonedDateTime?
            )

            override fun describeContents(): Int = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
                // Parcel has no date writer, so the ZonedDateTime goes through the Serializable
                // path, null included.
                parcel.writeSerializable(remain as Serializable?)
            }

            companion object CREATOR : Parcelable.Creator<Subscription> {

                override fun createFromParcel(parcel: Parcel): Subscription = Subscription(parcel)
                override fun newArray(size: Int): Array<Subscription?> = arrayOfNulls(size)
            }
        }

        /**
         * Reads id, the three names, birthday, email, phone, balance, bonus, the ticket list, the
         * subscription list and the skipass strings, in exactly the order writeToParcel writes
         * them.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as ZonedDateTime?,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            mutableListOf<UserProfile.Account.Ticket>().apply {
                for (i in 0 until parcel.readInt()) this.add(
                    UserProfile.Account.Ticket.CREATOR.createFromParcel(
                        parcel
                    )
                )
            },
            mutableListOf<UserProfile.Account.Subscription>().apply {
                for (i in 0 until parcel.readInt()) this.add(
                    UserProfile.Account.Subscription.CREATOR.createFromParcel(
                        parcel
                    )
                )
            },
            parcel.createStringArrayList()!!
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(firstName)
            parcel.writeString(lastName)
            parcel.writeString(secondName)
            parcel.writeSerializable(birthday as Serializable?)
            parcel.writeString(email)
            parcel.writeString(phone)
            parcel.writeInt(balance)
            parcel.writeInt(bonus)
            // Each nested list is prefixed by its size, so two tickets write 2 followed by two
            // name/remain pairs.
            parcel.writeInt(tickets.size)
            for (ticket in tickets) {
                ticket.writeToParcel(parcel, flags)
            }
            parcel.writeInt(subscriptions.size)
            for (subscription in subscriptions) {
                subscription.writeToParcel(parcel, flags)
            }
            parcel.writeStringList(skipasses)
        }

        companion object CREATOR : Parcelable.Creator<Account> {

            override fun createFromParcel(parcel: Parcel): Account {
                return Account(parcel)
            }

            override fun newArray(size: Int): Array<Account?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Lets Parcel and Bundle APIs rebuild a UserProfile; newArray returns a null-filled array of
     * the requested size.
     */
    companion object CREATOR : Parcelable.Creator<UserProfile> {

        override fun createFromParcel(parcel: Parcel): UserProfile {
            return UserProfile(parcel)
        }

        override fun newArray(size: Int): Array<UserProfile?> {
            return arrayOfNulls(size)
        }
    }
}
