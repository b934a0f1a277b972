/*
 * Reads and writes Weather.Current as a JSON object through Moshi, handing each field to an
 * adapter taken from the Moshi instance at construction. fromJson collects fields by name into
 * nullable locals, skips unknown names, and builds the object only after the whole object is
 * consumed, so a missing required field throws after endObject. toJson writes the fields in a
 * fixed order and rejects a null value.
 */
package lanmevo.zozhcard.network.mappers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Weather_CurrentJsonAdapter(moshi: Moshi) : JsonAdapter<Weather.Current>() {
  /**
   * The index order here drives the when branches in fromJson: main is 0 and rain is 6. Changing
   * the order means changing both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("main", "icon", "desc",
      "temperature", "humidity", "wind", "rain")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "main")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "humidity")

  private val windAdapter: JsonAdapter<Weather.Wind> = moshi.adapter<Weather.Wind>(Weather.Wind::class.java,
      emptySet(), "wind")

  /**
   * Only rain accepts a null result, so both an explicit JSON null and an absent key leave rain
   * null.
   */
  private val nullableRainAdapter: JsonAdapter<Weather.Rain?> = moshi.adapter<Weather.Rain?>(Weather.Rain::class.java,
      emptySet(), "rain")

  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("Weather.Current").append(')') }

  override fun fromJson(reader: JsonReader): Weather.Current {
    var main: String? = null
    var icon: String? = null
    var desc: String? = null
    var temperature: String? = null
    var humidity: Int? = null
    var wind: Weather.Wind? = null
    var rain: Weather.Rain? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field throws unexpectedNull at once. An absent key
        // is caught only after the loop.
        0 -> main = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("main", "main",
            reader)
        1 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon",
            reader)
        2 -> desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc",
            reader)
        3 -> temperature = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("temperature",
            "temperature", reader)
        4 -> humidity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("humidity",
            "humidity", reader)
        5 -> wind = windAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wind", "wind", reader)
        6 -> rain = nullableRainAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Duplicate keys overwrite earlier values, so the last occurrence wins.
    return Weather.Current(
        main = main ?: throw Util.missingProperty("main", "main", reader),
        icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
        desc = desc ?: throw Util.missingProperty("desc", "desc", reader),
        temperature = temperature ?: throw Util.missingProperty("temperature", "temperature",
            reader),
        humidity = humidity ?: throw Util.missingProperty("humidity", "humidity", reader),
        wind = wind ?: throw Util.missingProperty("wind", "wind", reader),
        rain = rain
    )
  }

  /**
   * Every key, including rain, is written on each call, in the same order as options.
   */
  override fun toJson(writer: JsonWriter, value: Weather.Current?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("main")
    stringAdapter.toJson(writer, value.main)
    writer.name("icon")
    stringAdapter.toJson(writer, value.icon)
    writer.name("desc")
    stringAdapter.toJson(writer, value.desc)
    writer.name("temperature")
    stringAdapter.toJson(writer, value.temperature)
    writer.name("humidity")
    intAdapter.toJson(writer, value.humidity)
    writer.name("wind")
    windAdapter.toJson(writer, value.wind)
    writer.name("rain")
    nullableRainAdapter.toJson(writer, value.rain)
    writer.endObject()
  }
}
