/*
 * Maps a user profile reply: an accounts wrapper of account elements plus an optional weather
 * element. Each account holds its id as an attribute and its personal and balance details as child
 * elements. It also has three wrapped lists: tickets and subscriptions as name-remain pairs, and
 * skipasses as plain strings. The lists are declared as ArrayList, so that concrete type is built,
 * and every node is optional and stays null when missing.
 */
package lanmevo.zozhcard.network.responses

import java.util.ArrayList

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

class UserProfileResponse : BaseResponse() {
    @get:ElementList(name = "accounts", required = false)
    @set:ElementList(name = "accounts", required = false)
    var accounts: ArrayList<Account>? = null

    @get:Element(name = "weather", required = false)
    @set:Element(name = "weather", required = false)
    var weather: WeatherResponse? = null

    /**
     * Non-strict, so account children that are not listed are skipped. Only id comes from an
     * attribute.
     */
    @Root(name = "account", strict = false)
    class Account {
        @get:Attribute(name = "id", required = false)
        @set:Attribute(name = "id", required = false)
        var id: Int? = null

        @get:Element(name = "firstname", required = false)
        @set:Element(name = "firstname", required = false)
        var firstname: String? = null

        @get:Element(name = "lastname", required = false)
        @set:Element(name = "lastname", required = false)
        var lastname: String? = null

        @get:Element(name = "secondname", required = false)
        @set:Element(name = "secondname", required = false)
        var secondname: String? = null

        @get:Element(name = "birthday", required = false)
        @set:Element(name = "birthday", required = false)
        var birthday: String? = null

        @get:Element(name = "email", required = false)
        @set:Element(name = "email", required = false)
        var email: String? = null

        @get:Element(name = "phone", required = false)
        @set:Element(name = "phone", required = false)
        var phone: String? = null

        /**
         * Parsed as Int, so fractional text here would fail the parse, unlike the Double amounts
         * in event records.
         */
        @get:Element(name = "balance", required = false)
        @set:Element(name = "balance", required = false)
        var balance: Int? = null

        @get:Element(name = "bonus", required = false)
        @set:Element(name = "bonus", required = false)
        var bonus: Int? = null

        @get:ElementList(name = "tickets", required = false)
        @set:ElementList(name = "tickets", required = false)
        var tickets: ArrayList<Ticket>? = null

        @get:ElementList(name = "subscriptions", required = false)
        @set:ElementList(name = "subscriptions", required = false)
        var subscriptions: ArrayList<Subscription>? = null

        /**
         * Each skipass child inside skipasses adds its text as one string. The entry name must be
         * given because String has no root name to match by.
         */
        @get:ElementList(entry = "skipass", name = "skipasses", required = false)
        @set:ElementList(entry = "skipass", name = "skipasses", required = false)
        var skipasses: ArrayList<String>? = null

        /**
         * Has the same shape as Ticket. Keeping separate classes lets each list keep its own entry
         * name, subscription or ticket.
         */
        @Root(name = "subscription", strict = false)
        class Subscription {
            @get:Attribute(name = "name", required = false)
            @set:Attribute(name = "name", required = false)
            var name: String? = null

            /**
             * Kept as raw text, so whatever format the server sends is passed through without
             * parsing.
             */
            @get:Attribute(name = "remain", required = false)
            @set:Attribute(name = "remain", required = false)
            var remain: String? = null
        }

        @Root(name = "ticket", strict = false)
        class Ticket {
            @get:Attribute(name = "name", required = false)
            @set:Attribute(name = "name", required = false)
            var name: String? = null

            @get:Attribute(name = "remain", required = false)
            @set:Attribute(name = "remain", required = false)
            var remain: String? = null
        }
    }
}
