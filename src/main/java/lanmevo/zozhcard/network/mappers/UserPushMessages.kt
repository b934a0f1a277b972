/*
 * Holds one page of push messages in Parcelable form and builds that page from a
 * PushMessagesResponse. Parceling is hand-written: the outer object writes count, pageSize, the
 * list length and then each message inline, and both Creators read the fields back in exactly that
 * order. Any change to one side's field order therefore needs the same change on the other.
 * toUserPushMessages supplies defaults for a missing block and drops any message that lacks an id
 * or a parsed date.
 */
package lanmevo.zozhcard.network.mappers

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.ZonedDateTime
import lanmevo.zozhcard.extensions.YMDHMS_DATETIME_FORMATTER
import lanmevo.zozhcard.extensions.parseDate
import lanmevo.zozhcard.extensions.takeIfNotBlank
import lanmevo.zozhcard.network.responses.PushMessagesResponse

data class UserPushMessages(
    val count: Int,
    val pageSize: Int,
    val messages: List<Message>
) : Parcelable {
    data class Message(
        val id: Int,
        val date: ZonedDateTime,
        val title: String?,
        val text: String?
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Message> = Creator()
        }

        class Creator : Parcelable.Creator<Message> {
            /**
             * The read order must match writeToParcel: an int, a Serializable, then two strings.
             */
            override fun createFromParcel(parcel: Parcel): Message = Message(
                parcel.readInt(),
                parcel.readSerializable() as ZonedDateTime,
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<Message?> = arrayOfNulls(size)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            writeInt(id)
            // date goes through Java serialization and comes back through the cast in
            // createFromParcel.
            writeSerializable(date)
            writeString(title)
            writeString(text)
        }

        override fun describeContents() = 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserPushMessages> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(count)
        writeInt(pageSize)
        // The length comes first so that the Creator knows how many messages to read and can size
        // its list.
        writeInt(messages.size)
        messages.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<UserPushMessages> {
        override fun createFromParcel(parcel: Parcel): UserPushMessages = parcel.run {
            val count = readInt()
            val pageSize = readInt()
            val size = readInt()
            val list = ArrayList<Message>(size)
            for (i in 0 until size) {
                // Messages sit in the parcel one after another with no separators, so each one is
                // read straight from the same parcel with Message.CREATOR.
                list.add(Message.CREATOR.createFromParcel(parcel))
            }

            UserPushMessages(count, pageSize, list)
        }

        override fun newArray(size: Int): Array<UserPushMessages?> = arrayOfNulls(size)
    }
}

/**
 * If the messages block is absent, the result has count 0, pageSize 20 and an empty list. Entries
 * mapped to null are dropped by mapNotNull.
 */
fun PushMessagesResponse.toUserPushMessages(): UserPushMessages = UserPushMessages(
    messages?.count ?: 0,
    messages?.pageSize ?: 20,
    messages?.messages?.mapNotNull { it.toMessage() }
        ?: emptyList()
)

/**
 * Returning null signals that the entry should be skipped rather than raising an error.
 */
private fun PushMessagesResponse.Messages.Message.toMessage(): UserPushMessages.Message? {
    val id = id ?: return null
    // The date text is parsed with YMDHMS_DATETIME_FORMATTER. A missing date, or a null from
    // parseDate, drops the message.
    val date = date?.parseDate(YMDHMS_DATETIME_FORMATTER) ?: return null

    return UserPushMessages.Message(
        id,
        date,
        title?.trim()?.takeIfNotBlank(),
        text?.trim()?.takeIfNotBlank()
    )
}

private fun String.clearQuestions(): String {
    var result = replace("[?]{2,}".toRegex(), " ")
    while (result.contains("  ")) {
        result = result.replace("  ", " ")
    }
    return result
}
