/*
 * Describes one serializable rule; both Component fields need a Component serializer registered in
 * the format's serializers module.
 */
package braratro.modsets.ingame

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import net.minecraft.network.chat.Component

@Serializable
data class Rule(
    @Contextual val text: Component,
    @Contextual val description: Component? = null,
    val controller: RuleRegistrar,
)
