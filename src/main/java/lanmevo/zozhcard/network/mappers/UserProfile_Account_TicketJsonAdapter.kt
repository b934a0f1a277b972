package lanmevo.zozhcard.network.mappers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated-style Moshi adapter for UserProfile.Account.Ticket; both fields are required and must
 * not be null.
 */
class UserProfile_Account_TicketJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserProfile.Account.Ticket>() {
  /**
   * The index of each name is what selectName returns: 0 is name and 1 is remain.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "remain")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "remain")

  /**
   * 48 is the exact length: 21 for the prefix, 26 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("UserProfile.Account.Ticket").append(')') }

  override fun fromJson(reader: JsonReader): UserProfile.Account.Ticket {
    var name: String? = null
    var remain: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here; an absent key throws after the loop.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> remain = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remain", "remain",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserProfile.Account.Ticket(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        remain = remain ?: throw Util.missingProperty("remain", "remain", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserProfile.Account.Ticket?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("remain")
    intAdapter.toJson(writer, value_.remain)
    writer.endObject()
  }
}
