/*
 * Fills a shared map of mod sets from the Quilt loader each time the collected flow emits, in two
 * passes: every non-builtin mod, then each id in ModSetsConfig.disabledMods. A mod loaded from a
 * subdirectory of modDir is also added to a set named after that directory. Mod-id and disabled
 * entries use putIfAbsent, so existing keys keep their set.
 */
package braratro.modsets.quilt

import java.nio.file.Path
import kotlin.io.path.name
import kotlinx.coroutines.flow.FlowCollector
import net.minecraft.class_1074
import net.minecraft.class_2561
import org.quiltmc.loader.api.ModContainer
import org.quiltmc.loader.api.QuiltLoader
import braratro.modsets.ModSets
import braratro.modsets.ModSetsConfig
import braratro.modsets.ingame.ModSet

internal class ModSetsCollector(
    private val modDir: Path,
    private val modSets: MutableMap<String, ModSet>
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        QuiltLoader.getAllMods()
            .filter { it.sourceType != ModContainer.BasicSourceType.BUILTIN }
            .forEach { mod ->
                val metadata = mod.metadata()
                // Mods without exactly one source path are skipped entirely
                val pathInSystem = mod.sourcePaths.singleOrNull()?.singleOrNull() ?: return@forEach
                // A file placed directly in modDir has modDir as its parent and gets no directory
                // set; the key is only the immediate parent's name, so modDir/a/b/x.jar lands in
                // set b.
                if (pathInSystem.startsWith(modDir) && modDir != pathInSystem.parent) {
                    val directoryName = pathInSystem.parent.name
                    ModSets.LOGGER.debug("Add {} to {}", pathInSystem, directoryName)
                    if (modSets.containsKey(directoryName)) ModSets.LOGGER.warn("Duplicate mod set with directory name: $directoryName")
                    // getOrPut reuses any entry already under that name, even a mod-id set, and
                    // adds this mod's id to it.
                    modSets.getOrPut(directoryName) {
                        ModSet(
                            class_2561.method_43470(directoryName),
                            class_2561.method_43470(pathInSystem.parent.toString()),
                            mutableSetOf()
                        )
                    }.mods.add(metadata.id())
                }
                if (modSets.containsKey(metadata.id())) ModSets.LOGGER.warn("Duplicate mod set with mod id: ${metadata.id()}")
                // The mod still gets its own set even after joining a directory set.
                modSets.putIfAbsent(metadata.id(), ModSet(metadata))
            }
        // Disabled ids fill only keys still free, labelled id@disabled, without a duplicate
        // warning.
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
