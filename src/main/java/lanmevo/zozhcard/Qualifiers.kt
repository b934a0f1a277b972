package lanmevo.zozhcard

import org.koin.core.qualifier.named

/**
 * Names of the definitions that share a type with others.
 */
object Qualifiers {
    val PICTURE_URL = named("pictureUrl")
}
