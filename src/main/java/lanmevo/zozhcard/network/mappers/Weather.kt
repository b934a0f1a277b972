/*
 * Holds the parsed current weather as immutable Parcelable values that Moshi reads and writes as
 * JSON; Current requires every field except rain, and Wind and Rain nest inside it.
 */
package lanmevo.zozhcard.network.mappers

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Weather(
    val current: Current
) : Parcelable {

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Current(
        val main: String,
        val icon: String,
        val desc: String,
        val temperature: String,
        val humidity: Int,
        val wind: Wind,
        val rain: Rain?
    ) : Parcelable

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Wind(val speed: Double, val deg: Int) : Parcelable

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Rain(val mm1h: Double) : Parcelable
}
