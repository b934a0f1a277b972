/*
 * Maps a search response into InstructorPeriods, dropping any instructor whose said is null and
 * any period whose timeBegin is null; a null instructors or periods list becomes an empty list.
 */
@file:JvmName("InstructorPeriodsKt")

package lanmevo.zozhcard.network.mappers

import lanmevo.zozhcard.extensions.takeIfNotBlank
import lanmevo.zozhcard.network.responses.InstructorsSearchResponse

fun InstructorsSearchResponse.toInstructorsPeriods(): List<InstructorPeriods> =
    instructors?.mapNotNull { it.toInstructorPeriods() } ?: emptyList()

fun InstructorsSearchResponse.Instructor.toInstructorPeriods(): InstructorPeriods? {
    // A null said returns null before anything is built, so mapNotNull skips it; a null fio
    // throws.
    return InstructorPeriods(
        id = said ?: return null,
        name = fio!!,
        qualification = qualification?.takeIfNotBlank(),
        photo = photo?.takeIfNotBlank(),
        periods = periods?.mapNotNull { it.toPeriod() } ?: emptyList(),
    )
}

fun InstructorsSearchResponse.Instructor.Period.toPeriod(): InstructorPeriods.Period? {
    return InstructorPeriods.Period(
        timeBegin = timeBegin ?: return null,
        timeEnd = timeEnd!!,
    )
}
