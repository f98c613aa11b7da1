/*
 * Holds a mod set's shown label, its description and its mutable set of mod ids.
 */
package braratro.modsets.ingame

import net.minecraft.network.chat.Component

data class ModSet(val text: Component, val description: Component, val mods: MutableSet<String>)
