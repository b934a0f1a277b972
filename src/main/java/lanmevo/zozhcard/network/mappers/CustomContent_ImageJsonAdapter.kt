/*
 * Converts CustomContent.Image to and from a JSON object. fromJson reads the names in any order
 * into local nullable variables, then builds the Image once the object is closed. toJson writes
 * all seven names in a fixed order. The options list, the when branches and the adapters must stay
 * in step.
 */
package lanmevo.zozhcard.network.mappers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated-style Moshi adapter for CustomContent.Image; the five strings are required, width and
 * height may be null or absent.
 */
class CustomContent_ImageJsonAdapter(moshi: Moshi) : JsonAdapter<CustomContent.Image>() {
  /**
   * The position of each name is the index selectName returns, from 0 for code to 6 for height; a
   * new name needs a when branch with the same index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "md5", "url",
      "dateModify", "humanSize", "width", "height")

  /**
   * All five string fields share this one adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * Asking for the boxed Integer type gives an adapter that reads JSON null as null instead of
   * failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "width")

  /**
   * 41 is the exact length: 21 for the prefix, 19 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CustomContent.Image").append(')') }

  override fun fromJson(reader: JsonReader): CustomContent.Image {
    var code: String? = null
    var md5: String? = null
    var url: String? = null
    var dateModify: String? = null
    var humanSize: String? = null
    // An absent key and an explicit null both leave width or height null, so the result cannot
    // tell them apart.
    var width: Int? = null
    var height: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A name that matches is consumed here; on -1 it is not, which is why that branch calls
      // skipName first.
      when (reader.selectName(options)) {
        // An explicit JSON null throws here; an absent key throws after the loop.
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        1 -> md5 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("md5", "md5", reader)
        2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        3 -> dateModify = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateModify",
            "dateModify", reader)
        4 -> humanSize = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("humanSize",
            "humanSize", reader)
        5 -> width = nullableIntAdapter.fromJson(reader)
        6 -> height = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // This also skips a nested object or array under an unknown name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {"code":"a","md5":"b","url":"c","dateModify":"d","humanSize":"e"} yields an Image with null
    // width and height; without "url" this throws for url.
    return CustomContent.Image(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        md5 = md5 ?: throw Util.missingProperty("md5", "md5", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        dateModify = dateModify ?: throw Util.missingProperty("dateModify", "dateModify", reader),
        humanSize = humanSize ?: throw Util.missingProperty("humanSize", "humanSize", reader),
        width = width,
        height = height
    )
  }

  override fun toJson(writer: JsonWriter, value_: CustomContent.Image?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("md5")
    stringAdapter.toJson(writer, value_.md5)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("dateModify")
    stringAdapter.toJson(writer, value_.dateModify)
    writer.name("humanSize")
    stringAdapter.toJson(writer, value_.humanSize)
    writer.name("width")
    // A null width is written as null or left out, depending on the writer's serializeNulls
    // setting.
    nullableIntAdapter.toJson(writer, value_.width)
    writer.name("height")
    nullableIntAdapter.toJson(writer, value_.height)
    writer.endObject()
  }
}
