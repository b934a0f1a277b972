/*
 * Converts Weather.Wind to and from a JSON object with Moshi, using a Double and an Int adapter
 * taken from the Moshi instance passed to the constructor. fromJson accepts the fields in any
 * order and skips unknown names. It builds the object only after the closing brace, so a null or
 * missing field throws. toJson writes speed and then deg, and rejects a null value.
 */
package lanmevo.zozhcard.network.mappers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Weather_WindJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Weather.Wind>() {
  /**
   * The order of names sets the indexes: selectName returns 0 for speed and 1 for deg, and the
   * when in fromJson relies on that.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("speed", "deg")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "speed")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "deg")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Weather.Wind").append(')') }

  override fun fromJson(reader: JsonReader): Weather.Wind {
    var speed: Double? = null
    var deg: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options.
      when (reader.selectName(options)) {
        0 -> speed = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("speed", "speed",
            reader)
        1 -> deg = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deg", "deg", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are required: for example, {"speed": 3.5} with no deg reads the whole object and
    // then throws missingProperty for deg here.
    return Weather.Wind(
        speed = speed ?: throw Util.missingProperty("speed", "speed", reader),
        deg = deg ?: throw Util.missingProperty("deg", "deg", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Weather.Wind?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("speed")
    doubleAdapter.toJson(writer, value_.speed)
    writer.name("deg")
    intAdapter.toJson(writer, value_.deg)
    writer.endObject()
  }
}
