/*
 * Plain exception type that carries no message or cause of its own.
 */
package lanmevo.zozhcard.model

class ItemNotFoundException : Exception()
