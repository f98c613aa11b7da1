// Stand-in for Fabric Loader: the game folder and the mods that the host hands it.
package net.fabricmc.loader.api

import java.nio.file.Path
import net.fabricmc.loader.api.metadata.ModMetadata
import net.fabricmc.loader.api.metadata.ModOrigin

object FabricLoader {
    var gameDir: Path = Path.of("")
    val configDir: Path get() = gameDir.resolve("config")
    val allMods = mutableListOf<ModContainer>()
    fun getInstance() = this
}

class ModContainer(val metadata: ModMetadata, val origin: ModOrigin = ModOrigin())
