/*
 * Parses a wrapped instructors list whose instructor entries mix attributes (said, fio, ski,
 * snowboard, child) with child elements (qualification, description, photo, certificate). If the
 * XML moves a value between attribute and element, its property is left null rather than the parse
 * failing. This happens because every binding is optional and strict = false skips unknown
 * content.
 */
package lanmevo.zozhcard.network.responses

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

class InstructorsListResponse : BaseResponse() {
	@get:ElementList(name = "instructors", required = false)
	@set:ElementList(name = "instructors", required = false)
	var instructors: List<Instructor>? = null

	@Root(name = "instructor", strict = false)
	class Instructor {
		@get:Attribute(name = "said", required = false)
		@set:Attribute(name = "said", required = false)
		var said: Int? = null
		@get:Attribute(name = "fio", required = false)
		@set:Attribute(name = "fio", required = false)
		var fio: String? = null
		@get:Attribute(name = "ski", required = false)
		@set:Attribute(name = "ski", required = false)
		var ski: Int? = null
		@get:Attribute(name = "snowboard", required = false)
		@set:Attribute(name = "snowboard", required = false)
		var snowboard: Int? = null
		@get:Attribute(name = "child", required = false)
		@set:Attribute(name = "child", required = false)
		var child: Int? = null
		/**
		 * Unlike the fields above, this one and the next three come from child elements, not from
		 * attributes of the instructor tag.
		 */
		@get:Element(name = "qualification", required = false)
		@set:Element(name = "qualification", required = false)
		var qualification: String? = null
		@get:Element(name = "description", required = false)
		@set:Element(name = "description", required = false)
		var description: String? = null
		@get:Element(name = "photo", required = false)
		@set:Element(name = "photo", required = false)
		var photo: String? = null
		@get:Element(name = "certificate", required = false)
		@set:Element(name = "certificate", required = false)
		var certificate: String? = null
	}
}
