/*
 * Search list entries: Main wraps an instructor, and Period pairs an instructor with one of its
 * periods and an accent flag.
 */
package lanmevo.zozhcard.ui.instructors.search

import lanmevo.zozhcard.network.mappers.Instructor
import lanmevo.zozhcard.network.mappers.InstructorPeriods

sealed class InstructorItem {

    data class Main(
        val instructor: Instructor
    ) : InstructorItem()

    data class Period(
        val instructor: Instructor,
        val period: InstructorPeriods.Period,
        val needAccent: Boolean
    ) : InstructorItem()
}
