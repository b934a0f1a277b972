/*
 * Parses a reply of lookup tables: four wrapped lists (equipments, categories, event_types,
 * instructors), a holidays text and a work_time element. Each nested class reads its values only
 * from attributes on its own tag, and strict = false makes it ignore any other content. Equipment
 * and Category share the same tag, label and value shape, but they are separate classes bound to
 * different entry names. Any absent list, element or attribute leaves the matching property null.
 */
package lanmevo.zozhcard.network.responses

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

class InstructorsDictionariesResponse : BaseResponse() {
	@get:ElementList(name = "equipments", required = false)
	@set:ElementList(name = "equipments", required = false)
	var equipments: List<Equipment>? = null
	@get:ElementList(name = "categories", required = false)
	@set:ElementList(name = "categories", required = false)
	var categories: List<Category>? = null
	@get:ElementList(name = "event_types", required = false)
	@set:ElementList(name = "event_types", required = false)
	var eventTypes: List<EventType>? = null
	@get:ElementList(name = "instructors", required = false)
	@set:ElementList(name = "instructors", required = false)
	var instructors: List<Instructor>? = null
	/**
	 * Held as raw text; nothing here parses it into dates.
	 */
	@get:Element(name = "holidays", required = false)
	@set:Element(name = "holidays", required = false)
	var holidays: String? = null
	@get:Element(name = "work_time", required = false)
	@set:Element(name = "work_time", required = false)
	var workTime: WorkTime? = null

	@Root(name = "equipment", strict = false)
	class Equipment {
		@get:Attribute(name = "tag", required = false)
		@set:Attribute(name = "tag", required = false)
		var tag: String? = null
		@get:Attribute(name = "label", required = false)
		@set:Attribute(name = "label", required = false)
		var label: String? = null
		@get:Attribute(name = "value", required = false)
		@set:Attribute(name = "value", required = false)
		var value: Int? = null
	}

	@Root(name = "category", strict = false)
	class Category {
		@get:Attribute(name = "tag", required = false)
		@set:Attribute(name = "tag", required = false)
		var tag: String? = null
		@get:Attribute(name = "label", required = false)
		@set:Attribute(name = "label", required = false)
		var label: String? = null
		@get:Attribute(name = "value", required = false)
		@set:Attribute(name = "value", required = false)
		var value: Int? = null
	}

	@Root(name = "event_type", strict = false)
	class EventType {
		@get:Attribute(name = "id", required = false)
		@set:Attribute(name = "id", required = false)
		var id: Int? = null
		@get:Attribute(name = "name", required = false)
		@set:Attribute(name = "name", required = false)
		var name: String? = null
		/**
		 * Parsed as Double, so a fractional value such as 1.5 is kept, while the other numeric
		 * attributes are Int and need whole numbers.
		 */
		@get:Attribute(name = "hours", required = false)
		@set:Attribute(name = "hours", required = false)
		var hours: Double? = null
		@get:Attribute(name = "count", required = false)
		@set:Attribute(name = "count", required = false)
		var count: Int? = null
		/**
		 * The attribute bars_id lands in barsId; like the other ids here it is an Int, not a
		 * string.
		 */
		@get:Attribute(name = "bars_id", required = false)
		@set:Attribute(name = "bars_id", required = false)
		var barsId: Int? = null
		@get:Attribute(name = "price", required = false)
		@set:Attribute(name = "price", required = false)
		var price: Int? = null
		@get:Attribute(name = "day_type", required = false)
		@set:Attribute(name = "day_type", required = false)
		var dayType: Int? = null
	}

	@Root(name = "instructor", strict = false)
	class Instructor {
		@get:Attribute(name = "id", required = false)
		@set:Attribute(name = "id", required = false)
		var id: Int? = null
		@get:Attribute(name = "title", required = false)
		@set:Attribute(name = "title", required = false)
		var title: String? = null
		/**
		 * child, ski and snowboard are read as Int attributes; this class gives their values no
		 * meaning.
		 */
		@get:Attribute(name = "child", required = false)
		@set:Attribute(name = "child", required = false)
		var child: Int? = null
		@get:Attribute(name = "ski", required = false)
		@set:Attribute(name = "ski", required = false)
		var ski: Int? = null
		@get:Attribute(name = "snowboard", required = false)
		@set:Attribute(name = "snowboard", required = false)
		var snowboard: Int? = null
	}

	@Root(name = "work_time", strict = false)
	class WorkTime {
		/**
		 * Both bounds stay strings, and no time parsing or ordering check happens here.
		 */
		@get:Attribute(name = "from", required = false)
		@set:Attribute(name = "from", required = false)
		var from: String? = null
		@get:Attribute(name = "to", required = false)
		@set:Attribute(name = "to", required = false)
		var to: String? = null
	}
}
