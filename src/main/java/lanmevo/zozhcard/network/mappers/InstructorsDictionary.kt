/*
 * Holds four lists and three strings as one immutable value. Equipment and category entries share
 * the tag, label and value shape, and holidays and work times stay raw strings with no parsing
 * here.
 */
package lanmevo.zozhcard.network.mappers

data class InstructorsDictionary(
    val equipments: List<Equipment>,
    val categories: List<Category>,
    val eventTypes: List<EventType>,
    val instructors: List<Instructor>,
    val holidays: String,
    val workTimeFrom: String,
    val workTimeTo: String
) {
    data class Equipment(val tag: String, val label: String, val value: Int)

    data class Category(val tag: String, val label: String, val value: Int)

    data class EventType(
        val id: Int,
        val name: String,
        val hours: Double,
        val count: Int,
        val barsId: Int,
        val price: Int,
        val isHoliday: Boolean
    )

    data class Instructor(val id: Int, val name: String, val ski: Boolean, val snowboard: Boolean, val child: Boolean)
}
