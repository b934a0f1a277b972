/*
 * Reads and writes Weather.Rain as a JSON object with one required number, mm1h, using Moshi's
 * streaming JsonReader and JsonWriter. fromJson matches keys through options, skips any other key,
 * and builds the value only after endObject, so a JSON null or an absent mm1h ends in an
 * exception. toJson accepts only non-null values, so a nullable Rain needs this adapter wrapped
 * with nullSafe.
 */
package lanmevo.zozhcard.network.mappers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Asked for by Weather_CurrentJsonAdapter for its nullable rain field.
 */
class Weather_RainJsonAdapter(moshi: Moshi) : JsonAdapter<Weather.Rain>() {
  private val options: JsonReader.Options = JsonReader.Options.of("mm1h")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "mm1h")

  /**
   * 34 is the exact length: 21 for the prefix, 12 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Weather.Rain").append(')') }

  override fun fromJson(reader: JsonReader): Weather.Rain {
    var mm1h: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> mm1h = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mm1h", "mm1h",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"mm1h": 0.4, "other": 1} gives Rain(mm1h = 0.4), while {} throws here.
    return Weather.Rain(
        mm1h = mm1h ?: throw Util.missingProperty("mm1h", "mm1h", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Weather.Rain?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mm1h")
    doubleAdapter.toJson(writer, value_.mm1h)
    writer.endObject()
  }
}
