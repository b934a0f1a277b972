/*
 * Parses a search reply: a wrapped instructors list whose entries carry said, fio, qualification
 * and photo as attributes, with period entries placed directly inside the instructor tag. Each
 * Period holds time_begin and time_end as raw strings. No time parsing or ordering check happens
 * here.
 */
package lanmevo.zozhcard.network.responses

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

class InstructorsSearchResponse : BaseResponse() {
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
		@get:Attribute(name = "qualification", required = false)
		@set:Attribute(name = "qualification", required = false)
		var qualification: String? = null
		@get:Attribute(name = "photo", required = false)
		@set:Attribute(name = "photo", required = false)
		var photo: String? = null
		/**
		 * inline = true means period tags sit straight under instructor with no wrapping element;
		 * when there are no period tags the list keeps its null default.
		 */
		@get:ElementList(entry = "period", inline = true, required = false)
		@set:ElementList(entry = "period", inline = true, required = false)
		var periods: List<Period>? = null

		@Root(name = "period", strict = false)
		class Period {
			@get:Attribute(name = "time_begin", required = false)
			@set:Attribute(name = "time_begin", required = false)
			var timeBegin: String? = null
			@get:Attribute(name = "time_end", required = false)
			@set:Attribute(name = "time_end", required = false)
			var timeEnd: String? = null
		}
	}
}
