/*
 * Maps a page of push messages from the server's XML. The response root holds an optional messages
 * element, which carries paging attributes and lists its message entries directly inside it.
 * Simple XML fills each property through its annotated getter and setter pair, so both annotations
 * on a property must name the same node.
 */
package lanmevo.zozhcard.network.responses

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

class PushMessagesResponse : BaseResponse() {
    @get:Element(name = "messages", required = false)
    @set:Element(name = "messages", required = false)
    var messages: Messages? = null

    /**
     * Non-strict, so an attribute or child under messages that is not listed here is skipped
     * instead of failing the parse.
     */
    @Root(strict = false)
    class Messages {
        /**
         * Полное кол-во сообщений
         */
        @get:Attribute(name = "count", required = false)
        @set:Attribute(name = "count", required = false)
        var count: Int? = null

        /**
         * Размер страницы
         */
        @get:Attribute(name = "pageSize", required = false)
        @set:Attribute(name = "pageSize", required = false)
        var pageSize: Int? = null

        /**
         * Inline list: message elements sit directly inside messages with no wrapper of their own.
         * If there are no entries, this stays null rather than becoming an empty list.
         */
        @get:ElementList(inline = true, required = false)
        @set:ElementList(inline = true, required = false)
        var messages: List<Message>? = null

        @Root(name = "message", strict = false)
        class Message {
            @get:Attribute(name = "id", required = false)
            @set:Attribute(name = "id", required = false)
            var id: Int? = null

            @get:Attribute(name = "date", required = false)
            @set:Attribute(name = "date", required = false)
            var date: String? = null

            @get:Attribute(name = "title", required = false)
            @set:Attribute(name = "title", required = false)
            var title: String? = null

            @get:Element(name = "text", required = false)
            @set:Element(name = "text", required = false)
            var text: String? = null
        }
    }
}
