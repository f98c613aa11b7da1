// Stand-in for the game: hands its loader the mods, starts the mod, prints its sets.
package braratro.modsets.example

import java.nio.file.Path
import kotlin.io.path.extension
import kotlin.io.path.walk
import kotlinx.serialization.json.jsonPrimitive
import net.fabricmc.loader.api.FabricLoader
import net.fabricmc.loader.api.ModContainer
import net.fabricmc.loader.api.metadata.ModMetadata
import org.quiltmc.loader.api.QuiltLoader
import braratro.modsets.ModSets
import braratro.modsets.fabric.FilteredDirectoryModCandidateFinder
import org.quiltmc.loader.api.ModContainer as QuiltMod
import org.quiltmc.loader.api.ModMetadata as QuiltMetadata

/**
 * args[0] picks the loader ("fabric", or anything else for Quilt) and args[1] is the game folder;
 * fewer than two arguments throw.
 */
fun main(args: Array<String>) {
    val fabric = args[0] == "fabric"
    // Both loaders share one game folder, so each one's config folder resolves to <game>/config.
    FabricLoader.gameDir = Path.of(args[1])
    QuiltLoader.gameDir = FabricLoader.gameDir
    // walk descends into sub directories, so jars under mods/extra are registered too.
    for (jar in FabricLoader.gameDir.resolve("mods").walk().filter { it.extension == "jar" }) {
        val json = FilteredDirectoryModCandidateFinder.metadata(jar) ?: continue
        // getValue throws if the metadata lacks id, name or version.
        val (id, name, version) = listOf("id", "name", "version").map { json.getValue(it).jsonPrimitive.content }
        // Fabric mods get the default origin; each Quilt mod records its own jar as its only
        // source path.
        if (fabric) FabricLoader.allMods += ModContainer(ModMetadata(id, name, version))
        else QuiltLoader.getAllMods() += QuiltMod(QuiltMetadata(id, name, version), listOf(listOf(jar)))
    }
    if (fabric) braratro.modsets.fabric.Entrypoint().onInitialize()
    else braratro.modsets.quilt.Entrypoint().onInitialize(QuiltMod(QuiltMetadata("modsets", "ModSets", "1.0.0"), listOf()))
    ModSets.modSets.forEach { (name, set) -> println("$name: ${set.text} | ${set.description} | ${set.mods}") }
}
