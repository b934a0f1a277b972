/*
 * Maps the instructors response to Instructor values. An entry is skipped when said is missing or
 * fio gives null after takeIfNotBlank.
 */
package lanmevo.zozhcard.network.mappers

import lanmevo.zozhcard.extensions.takeIfNotBlank
import lanmevo.zozhcard.network.responses.InstructorsListResponse

fun InstructorsListResponse.toInstructors(): List<Instructor> =
    instructors?.mapNotNull { it.toInstructor() } ?: emptyList()

fun InstructorsListResponse.Instructor.toInstructor(): Instructor? {
    val id = said ?: return null
    val name = fio?.takeIfNotBlank() ?: return null
    // Each flag is true only when the field equals 1; null or any other value gives false.
    val ski = ski == 1
    val snowboard = snowboard == 1
    val child = child == 1
    val qualification = qualification
    val description = description
    // photo and certificate go through takeIfNotBlank, while qualification and description are
    // copied as they are.
    val photo = photo?.takeIfNotBlank()
    val certificate = certificate?.takeIfNotBlank()
    return Instructor(
        id,
        name,
        ski,
        snowboard,
        child,
        qualification,
        description,
        photo,
        certificate
    )
}
