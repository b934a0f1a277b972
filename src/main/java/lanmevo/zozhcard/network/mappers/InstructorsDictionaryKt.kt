/*
 * Converts a raw instructors dictionaries response into an InstructorsDictionary, mapping each
 * list item by item. A null list becomes an empty list, and mapNotNull drops any item whose key
 * field is null. Every other required field uses !!, so a null there throws instead of being
 * skipped. The work time bounds are mandatory, so a response without them throws.
 */
package lanmevo.zozhcard.network.mappers

import kotlin.collections.emptyList

import lanmevo.zozhcard.network.responses.InstructorsDictionariesResponse

fun InstructorsDictionariesResponse.toInstructorsDictionary() =
        InstructorsDictionary(equipments?.mapNotNull {
            it.toEquipment()
        } ?: emptyList(),
        categories?.mapNotNull {
            it.toCategory()
        } ?: emptyList(),
        eventTypes?.mapNotNull {
            it.toEventType()
        } ?: emptyList(),
        instructors?.mapNotNull {
            it.toInstructor()
        } ?: emptyList(),
        holidays ?: "",
        workTime!!.from!!, workTime!!.to!!)

fun InstructorsDictionariesResponse.Equipment.toEquipment(): InstructorsDictionary.Equipment? {
    // The return null inside the tag argument leaves the function before construction, which makes
    // mapNotNull skip this item; a null label or value throws.
    return InstructorsDictionary.Equipment(
            tag
                    ?: return null,
            label!!,
            value!!)
}

fun InstructorsDictionariesResponse.Category.toCategory(): InstructorsDictionary.Category? {
    return InstructorsDictionary.Category(
            tag
                    ?: return null,
            label!!,
            value!!)
}


/**
 * dayType becomes true only when it equals 9, and any other value or null gives false; a null
 * count becomes 0.
 */
fun InstructorsDictionariesResponse.EventType.toEventType(): InstructorsDictionary.EventType? {
    return InstructorsDictionary.EventType(
            id
                    ?: return null,
            name!!,
            hours!!,
            count ?: 0,
            barsId!!,
            price!!,
            dayType == 9
    )
}

/**
 * ski, snowboard and child are true only when they equal 1, so null or 0 both give false.
 */
fun InstructorsDictionariesResponse.Instructor.toInstructor(): InstructorsDictionary.Instructor? {
    return InstructorsDictionary.Instructor(
            id
                    ?: return null,
            title!!,
            ski == 1,
            snowboard == 1,
            child == 1
    )
}
