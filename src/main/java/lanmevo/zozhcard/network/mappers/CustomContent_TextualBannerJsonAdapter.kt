/*
 * Reads and writes CustomContent.TextualBanner as a JSON object with two string fields through
 * Moshi. fromJson fills two locals while scanning names, skips unknown ones, and builds the object
 * only after endObject. It throws if either field is missing or explicitly null. toJson writes
 * both names in a fixed order.
 */
package lanmevo.zozhcard.network.mappers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated-style Moshi adapter for CustomContent.TextualBanner; both texts are required.
 */
class CustomContent_TextualBannerJsonAdapter(moshi: Moshi) :
    JsonAdapter<CustomContent.TextualBanner>() {
  /**
   * The index of each name is what selectName returns: 0 is shortText and 1 is detailedText.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("shortText", "detailedText")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "shortText")

  /**
   * 49 is the exact length: 21 for the prefix, 27 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("CustomContent.TextualBanner").append(')') }

  override fun fromJson(reader: JsonReader): CustomContent.TextualBanner {
    var shortText: String? = null
    var detailedText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated name overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        // An explicit null fails here with the field's name; an absent key is caught only after
        // the loop.
        0 -> shortText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shortText",
            "shortText", reader)
        1 -> detailedText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "detailedText", "detailedText", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached after endObject, so a missing field is reported once the whole object has been
    // consumed.
    return CustomContent.TextualBanner(
        shortText = shortText ?: throw Util.missingProperty("shortText", "shortText", reader),
        detailedText = detailedText ?: throw Util.missingProperty("detailedText", "detailedText",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CustomContent.TextualBanner?) {
    // Only a null object is refused; wrapping with nullSafe lets callers write JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shortText")
    stringAdapter.toJson(writer, value_.shortText)
    writer.name("detailedText")
    stringAdapter.toJson(writer, value_.detailedText)
    writer.endObject()
  }
}
