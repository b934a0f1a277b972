/*
 * Maps a reply whose optional <feedback> element carries its numeric id as an attribute, not a
 * child, so only a form like <feedback id="5"/> fills Feedback.id.
 */
package lanmevo.zozhcard.network.responses

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

class FeedbackResponse : BaseResponse() {

    @get:Element(name = "feedback", required = false)
    @set:Element(name = "feedback", required = false)
    var feedback: Feedback? = null

    @Root(name = "feedback", strict = false)
    class Feedback {
        @get:Attribute(name = "id", required = false)
        @set:Attribute(name = "id", required = false)
        var id: Int? = null
    }

}
