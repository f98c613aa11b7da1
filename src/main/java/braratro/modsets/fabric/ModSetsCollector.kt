/*
 * Fills a shared map of mod sets, keyed by name, each time the collected flow emits. It runs three
 * passes: directory sets from FilteredDirectoryModCandidateFinder, then each loaded top-level mod,
 * then each id in ModSetsConfig.disabledMods. Every pass inserts with putIfAbsent, so a key
 * already in the map, or added by an earlier pass, keeps its set.
 */
package braratro.modsets.fabric

import java.nio.file.Path
import kotlinx.coroutines.flow.FlowCollector
import net.fabricmc.loader.api.FabricLoader
import net.fabricmc.loader.api.metadata.ModOrigin
import net.minecraft.class_1074
import net.minecraft.class_2561
import braratro.modsets.ModSets
import braratro.modsets.ModSetsConfig
import braratro.modsets.ingame.ModSet

internal class ModSetsCollector(
    private val modSets: MutableMap<String, ModSet>,
    private val gameDir: Path,
    private val modsPath: Path?
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // The lambda runs once per directory entry, so modsPath is dereferenced only when at least
        // one directory set exists; the second label is that directory relative to gameDir.
        val directorySets = FilteredDirectoryModCandidateFinder.directoryModSets.mapValues { (name, mods) ->
            ModSet(
                class_2561.method_43470(name),
                class_2561.method_43470(gameDir.relativize(modsPath!!.resolve(name)).toString()),
                mods.toMutableSet()
            )
        }
        directorySets.forEach { (name, modset) ->
            if (modSets.containsKey(name)) ModSets.LOGGER.warn("Duplicate mod set with directory name: $name")
            modSets.putIfAbsent(name, modset)
        }

        // Nested and builtin mods are skipped, leaving one set per directly loaded mod that holds
        // only its own id.
        FabricLoader.getInstance().allMods
            .filter { !(it.origin.kind == ModOrigin.Kind.NESTED || it.metadata.type == "builtin") }
            .forEach {
                val metadata = it.metadata
                if (modSets.containsKey(metadata.id)) ModSets.LOGGER.warn("Duplicate mod set with mod id: ${metadata.id}")
                val nameKey = "modmenu.nameTranslation.${metadata.id}"
                // A failing translation lookup counts as missing translation
                val hasTranslation = try {
                    class_1074.method_4663(nameKey)
                } catch (e: Exception) {
                    false
                }
                modSets.putIfAbsent(
                    metadata.id, ModSet(
                        class_2561.method_43470(metadata.id),
                        (if (hasTranslation) class_2561.method_43471(nameKey) else class_2561.method_43470(metadata.name))
                            .method_27693(" ")
                            .method_10852(class_2561.method_43470("${metadata.id}@${metadata.version}")),
                        mutableSetOf(metadata.id)
                    )
                )
            }

        // Disabled ids fill only keys still free, with no duplicate warning; lacking metadata, the
        // label falls back to the id and ends in id@disabled.
        ModSetsConfig.disabledMods.forEach { modId ->
            val nameKey = "modmenu.nameTranslation.$modId"
            // A failing translation lookup counts as missing translation
            val hasTranslation = try {
                class_1074.method_4663(nameKey)
            } catch (e: Exception) {
                false
            }
            modSets.putIfAbsent(
                modId, ModSet(
                    class_2561.method_43470(modId),
                    (if (hasTranslation) class_2561.method_43471(nameKey) else class_2561.method_43470(modId))
                        .method_27693(" ")
                        .method_10852(class_2561.method_43470("$modId@disabled")),
                    mutableSetOf(modId)
                )
            )
        }
    }
}
