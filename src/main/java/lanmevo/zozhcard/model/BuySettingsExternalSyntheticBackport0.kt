/*
 * Declares an empty class with no members, state or behaviour.
 */
package lanmevo.zozhcard.model

class BuySettingsExternalSyntheticBackport0
