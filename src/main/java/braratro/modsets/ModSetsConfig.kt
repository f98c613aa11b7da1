/*
 * Reads the disabled mod ids from modsets/disabled_mods.json under a config folder, replacing the
 * previous set; a missing file gives an empty set.
 */
package braratro.modsets

import java.nio.file.Path
import kotlin.io.path.exists
import kotlin.io.path.readText
import kotlinx.serialization.json.Json

object ModSetsConfig {
    var disabledMods = setOf<String>()
    fun load(configDir: Path) {
        val file = configDir.resolve("modsets/disabled_mods.json")
        disabledMods = if (file.exists()) Json.decodeFromString(file.readText()) else setOf()
    }
}
