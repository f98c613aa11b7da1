/*
 * Holds the shared logger and the mutable name-to-ModSet map that both entrypoints hand to their
 * collector.
 */
package braratro.modsets

import org.slf4j.LoggerFactory
import braratro.modsets.ingame.ModSet

object ModSets {
    val LOGGER = LoggerFactory.getLogger("modsets")
    val modSets = mutableMapOf<String, ModSet>()
}
