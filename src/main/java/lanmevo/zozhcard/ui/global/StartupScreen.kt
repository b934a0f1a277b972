/*
 * Lists the master screens a launch can open, each with the lowercase value sent as the
 * startup_screen extra. It also makes the enum Parcelable.
 */
package lanmevo.zozhcard.ui.global

import android.os.Parcel
import android.os.Parcelable

enum class StartupScreen(val string: String) : Parcelable {
    MAIN("main"),
    HISTORY("history"),
    SERVICES("services"),
    DEPOSIT("deposit"),
    GIFTS("gifts"),
    BOOKING("booking"),
    INSTRUCTORS("instructors"),
    EZHEBUS("ezhebus"),
    FOOD("food"),
    FOOD_ORDERS("food_orders"),
    CERTIFICATES("certificates"),
    CERTIFICATES_BUY("certificates_buy"),
    PUSHES("pushes");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcels the constant's name, not its string value, so FOOD_ORDERS travels as FOOD_ORDERS
        // rather than food_orders.
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<StartupScreen> {
        override fun createFromParcel(parcel: Parcel): StartupScreen {
            // A null or unknown name throws instead of yielding a default.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<StartupScreen?> {
            return arrayOfNulls(size)
        }
    }
}
