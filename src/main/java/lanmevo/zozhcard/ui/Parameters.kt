/*
 * Holds shared string key constants: glk_id, mountain_id and startup_screen.
 */
package lanmevo.zozhcard.ui

object Parameters {
    const val GLK_ID = "glk_id"
    const val MOUNTAIN_ID = "mountain_id"
    const val STARTUP_SCREEN = "startup_screen"
}
