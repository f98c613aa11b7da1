/*
 * On Fabric init, loads the disabled-mods config, indexes the mods folder's sub directories, then
 * blocks until a collector has run over ModSets.modSets with the game and mods paths.
 */
package braratro.modsets.fabric

import kotlinx.coroutines.runBlocking
import net.fabricmc.api.ModInitializer
import net.fabricmc.loader.api.FabricLoader
import braratro.modsets.ModSets
import braratro.modsets.ModSetsConfig

class Entrypoint : ModInitializer {
    override fun onInitialize() {
        val loader = FabricLoader.getInstance()
        val modsPath = loader.gameDir.resolve("mods")
        ModSetsConfig.load(loader.configDir)
        FilteredDirectoryModCandidateFinder.findCandidates(modsPath)
        runBlocking { ModSetsCollector(ModSets.modSets, loader.gameDir, modsPath).emit(Unit) }
    }
}
