/*
 * On Quilt init, loads the disabled-mods config and blocks until a collector has run over the mods
 * folder and ModSets.modSets. The ModSet factory builds a one-mod set from Quilt metadata,
 * labelled by the id and described by the translated or plain name followed by id@version.
 */
package braratro.modsets.quilt

import kotlinx.coroutines.runBlocking
import net.minecraft.class_1074
import net.minecraft.class_2561
import org.quiltmc.loader.api.ModContainer
import org.quiltmc.loader.api.ModMetadata
import org.quiltmc.loader.api.QuiltLoader
import org.quiltmc.qsl.base.api.entrypoint.ModInitializer
import braratro.modsets.ModSets
import braratro.modsets.ModSetsConfig
import braratro.modsets.ingame.ModSet

class Entrypoint : ModInitializer {
    override fun onInitialize(mod: ModContainer) {
        ModSetsConfig.load(QuiltLoader.getConfigDir())
        runBlocking { ModSetsCollector(QuiltLoader.getGameDir().resolve("mods"), ModSets.modSets).emit(Unit) }
    }
}

fun ModSet(metadata: ModMetadata): ModSet {
    val nameKey = "modmenu.nameTranslation.${metadata.id()}"
    // If the translation check throws, the plain metadata name is used.
    val hasTranslation = try { class_1074.method_4663(nameKey) } catch (e: Exception) { false }
    return ModSet(
        class_2561.method_43470(metadata.id()),
        (if (hasTranslation) class_2561.method_43471(nameKey) else class_2561.method_43470(metadata.name()))
            .method_27693(" ")
            .method_10852(class_2561.method_43470("${metadata.id()}@${metadata.version()}")),
        mutableSetOf(metadata.id())
    )
}
