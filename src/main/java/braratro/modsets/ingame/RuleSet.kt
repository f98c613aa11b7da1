/*
 * Groups a list of Rule entries under a title and an optional description, which defaults to null
 * when absent.
 */
package braratro.modsets.ingame

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import net.minecraft.network.chat.Component

@Serializable
data class RuleSet(
    @Contextual val text: Component,
    @Contextual val description: Component? = null,
    val rules: List<Rule>,
)
