/*
 * Converts UserProfile.Account to and from a JSON object with twelve fixed keys, handing each
 * value to a delegate adapter taken from the Moshi instance at construction. fromJson collects
 * values into local nullable variables, choosing the branch by the key's index in options, and
 * builds the Account only after the object closes. The keys id, balance, bonus, tickets,
 * subscriptions and skipasses are required: an explicit JSON null throws unexpectedNull at once,
 * and an absent key throws missingProperty at the end. toJson writes the same twelve keys in the
 * same fixed order.
 */
package lanmevo.zozhcard.network.mappers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.threeten.bp.ZonedDateTime

class UserProfile_AccountJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserProfile.Account>() {
  /**
   * The position of each key here is the number that selectName returns, so the when branches 0 to
   * 11 must keep the same order as this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "firstName", "lastName",
      "secondName", "birthday", "email", "phone", "balance", "bonus", "tickets", "subscriptions",
      "skipasses")

  /**
   * One Int adapter serves id, balance and bonus; the trailing name only labels the lookup.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * Shared by all five optional text fields: firstName, lastName, secondName, email and phone.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "firstName")

  private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "birthday")

  private val listOfTicketAdapter: JsonAdapter<List<UserProfile.Account.Ticket>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      UserProfile.Account.Ticket::class.java), emptySet(), "tickets")

  private val listOfSubscriptionAdapter: JsonAdapter<List<UserProfile.Account.Subscription>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      UserProfile.Account.Subscription::class.java), emptySet(), "subscriptions")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "skipasses")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("UserProfile.Account").append(')') }

  override fun fromJson(reader: JsonReader): UserProfile.Account {
    // Each field starts as null so that, after the loop, a key that never appeared can be told
    // apart from one that was read.
    var id: Int? = null
    var firstName: String? = null
    var lastName: String? = null
    var secondName: String? = null
    var birthday: ZonedDateTime? = null
    var email: String? = null
    var phone: String? = null
    var balance: Int? = null
    var bonus: Int? = null
    var tickets: List<UserProfile.Account.Ticket>? = null
    var subscriptions: List<UserProfile.Account.Subscription>? = null
    var skipasses: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unmatched key gives -1. If a key appears twice, the later value overwrites the earlier
      // one.
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader)
          // This catches a present key whose value is JSON null, which is a different error from
          // the key being absent.
          if (id == null) {
              throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          firstName = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
            lastName = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
            secondName = nullableStringAdapter.fromJson(reader)
        }
        // birthday is optional, so a null value is kept with no check.
        4 -> birthday = nullableZonedDateTimeAdapter.fromJson(reader)
        5 -> {
            email = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
            phone = nullableStringAdapter.fromJson(reader)
        }
        7 -> {
          balance = intAdapter.fromJson(reader)
          if (balance == null) {
              throw Util.unexpectedNull("balance", "balance", reader)
          }
        }
        8 -> {
          bonus = intAdapter.fromJson(reader)
          if (bonus == null) {
              throw Util.unexpectedNull("bonus", "bonus", reader)
          }
        }
        9 -> {
          tickets = listOfTicketAdapter.fromJson(reader)
          if (tickets == null) {
              throw Util.unexpectedNull("tickets", "tickets", reader)
          }
        }
        10 -> {
          subscriptions = listOfSubscriptionAdapter.fromJson(reader)
          if (subscriptions == null) {
              throw Util.unexpectedNull("subscriptions", "subscriptions", reader)
          }
        }
        11 -> {
          skipasses = listOfStringAdapter.fromJson(reader)
          if (skipasses == null) {
              throw Util.unexpectedNull("skipasses", "skipasses", reader)
          }
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    // Required values are checked only after the object is closed. For example,
    // {"id":1,"balance":0} stops with missingProperty for bonus, because the arguments are
    // evaluated in order and id and balance pass.
    reader.endObject()
    return UserProfile.Account(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        firstName = firstName,
        lastName = lastName,
        secondName = secondName,
        birthday = birthday,
        email = email,
        phone = phone,
        balance = balance ?: throw Util.missingProperty("balance", "balance", reader),
        bonus = bonus ?: throw Util.missingProperty("bonus", "bonus", reader),
        tickets = tickets ?: throw Util.missingProperty("tickets", "tickets", reader),
        subscriptions = subscriptions ?: throw Util.missingProperty("subscriptions",
            "subscriptions", reader),
        skipasses = skipasses ?: throw Util.missingProperty("skipasses", "skipasses", reader)
    )
  }

  /**
   * The nullable parameter only satisfies the override; a null value is rejected, and nullable
   * values need a nullSafe() wrapper instead.
   */
  override fun toJson(writer: JsonWriter, value_: UserProfile.Account?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, the optional ones included, in the same order that options lists them.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.name("secondName")
    nullableStringAdapter.toJson(writer, value_.secondName)
    writer.name("birthday")
    nullableZonedDateTimeAdapter.toJson(writer, value_.birthday)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.name("balance")
    intAdapter.toJson(writer, value_.balance)
    writer.name("bonus")
    intAdapter.toJson(writer, value_.bonus)
    writer.name("tickets")
    listOfTicketAdapter.toJson(writer, value_.tickets)
    writer.name("subscriptions")
    listOfSubscriptionAdapter.toJson(writer, value_.subscriptions)
    writer.name("skipasses")
    listOfStringAdapter.toJson(writer, value_.skipasses)
    writer.endObject()
  }
}
