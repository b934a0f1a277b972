package lanmevo.zozhcard.network.mappers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.ZonedDateTime

/**
 * Generated-style Moshi adapter for UserProfile.Account.Subscription. The ZonedDateTime adapter
 * comes from the Moshi it is built with (Profile adds ZonedDateTimeAdapter).
 */
class UserProfile_Account_SubscriptionJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserProfile.Account.Subscription>() {
  /**
   * The index of each name is what selectName returns: 0 is name and 1 is remain.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "remain")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "remain")

  /**
   * 54 is the exact length: 21 for the prefix, 32 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("UserProfile.Account.Subscription").append(')') }

  override fun fromJson(reader: JsonReader): UserProfile.Account.Subscription {
    var name: String? = null
    var remain: ZonedDateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // Null and absent are both accepted and leave remain null.
        1 -> remain = nullableZonedDateTimeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserProfile.Account.Subscription(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        remain = remain
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserProfile.Account.Subscription?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("remain")
    nullableZonedDateTimeAdapter.toJson(writer, value_.remain)
    writer.endObject()
  }
}
