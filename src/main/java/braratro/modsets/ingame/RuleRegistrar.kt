package braratro.modsets.ingame

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** What a rule controls, chosen by `"type"` in the input. */
@Serializable
sealed interface RuleRegistrar

/**
 * Chosen by "type": "toggle"; modSet is not checked against existing sets here.
 */
@Serializable
@SerialName("toggle")
data class ToggleRule(val modSet: String) : RuleRegistrar
