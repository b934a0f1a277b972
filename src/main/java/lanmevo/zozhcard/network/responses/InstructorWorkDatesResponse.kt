/*
 * Parses a reply holding one optional instructor element, whose said attribute becomes an Int and
 * whose dates child is kept as unparsed text.
 */
package lanmevo.zozhcard.network.responses

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

class InstructorWorkDatesResponse : BaseResponse() {
	@get:Element(name = "instructor", required = false)
	@set:Element(name = "instructor", required = false)
	var instructor: Instructor? = null

	@Root(name = "instructor", strict = false)
	class Instructor {
		@get:Attribute(name = "said", required = false)
		@set:Attribute(name = "said", required = false)
		var said: Int? = null
		/**
		 * Kept as one whole string; nothing here splits it.
		 */
		@get:Element(name = "dates", required = false)
		@set:Element(name = "dates", required = false)
		var dates: String? = null
	}
}
