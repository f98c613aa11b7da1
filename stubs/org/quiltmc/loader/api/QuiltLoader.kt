// Stand-in for Quilt Loader: the game folder and the mods that the host hands it.
package org.quiltmc.loader.api

import java.nio.file.Path

object QuiltLoader {
    @JvmField var gameDir: Path = Path.of("")
    private val mods = mutableListOf<ModContainer>()
    fun getAllMods() = mods
    fun getGameDir() = gameDir
    fun getConfigDir(): Path = gameDir.resolve("config")
}

class ModContainer(private val metadata: ModMetadata, val sourcePaths: List<List<Path>>, val sourceType: BasicSourceType = BasicSourceType.NORMAL_FABRIC) {
    fun metadata() = metadata
    enum class BasicSourceType { NORMAL_FABRIC, BUILTIN }
}

class ModMetadata(private val id: String, private val name: String, private val version: String) {
    fun id() = id
    fun name() = name
    fun version() = version
}
