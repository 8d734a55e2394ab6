/*
 * An empty class; its instances carry no state and compare by identity.
 */
package app.core

class StabilityMarker
