/*
 * Runs the example main against a temporary game folder under each loader, compares
 * ModSets.modSets with one expected map, and decodes a RuleSet from JSON. setUp first clears the
 * loaders' mod lists, the sets map and the disabled ids, because these shared objects outlive a
 * test.
 */
package braratro.modsets

import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.io.path.createDirectories
import kotlin.io.path.createTempDirectory
import kotlin.io.path.outputStream
import kotlin.io.path.writeText
import kotlin.test.BeforeTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.contextual
import net.fabricmc.loader.api.FabricLoader
import net.fabricmc.loader.api.ModContainer
import net.fabricmc.loader.api.metadata.ModMetadata
import net.fabricmc.loader.api.metadata.ModOrigin
import net.minecraft.class_1074
import org.quiltmc.loader.api.QuiltLoader
import braratro.modsets.example.main
import braratro.modsets.ingame.ComponentSerializer
import braratro.modsets.ingame.RuleSet
import braratro.modsets.ingame.ToggleRule

class ModSetsTest {
    private val gameDir = createTempDirectory()

    /**
     * An empty dir writes the jar straight into mods, outside any sub directory.
     */
    private fun jar(dir: String, id: String, name: String) = ZipOutputStream(gameDir.resolve("mods/$dir").createDirectories().resolve("$id.jar").outputStream()).use {
        it.putNextEntry(ZipEntry("fabric.mod.json"))
        it.write("""{"id": "$id", "name": "$name", "version": "1.0"}""".toByteArray())
    }

    /**
     * Sets are compared as text, description and sorted mods; extra holds both jars of mods/extra,
     * and gone is expected even though no jar has that id.
     */
    private fun assertSets(directoryDescription: Any) = assertEquals(mapOf(
        "extra" to "extra $directoryDescription [a, b]",
        "a" to "a Alpha a@1.0 [a]",
        "b" to "b Beta b@1.0 [b]",
        "c" to "c Gamma c@1.0 [c]",
        "gone" to "gone gone gone@disabled [gone]"
    ), ModSets.modSets.mapValues { (_, set) -> "${set.text} ${set.description} ${set.mods.sorted()}" })

    @BeforeTest
    fun setUp() {
        listOf(FabricLoader.allMods, QuiltLoader.getAllMods()).forEach { it.clear() }
        ModSets.modSets.clear()
        ModSetsConfig.disabledMods = setOf()
        jar("extra", "a", "A")
        jar("extra", "b", "Beta")
        jar("", "c", "Gamma")
        // Lists a mod with no jar, and c, which still keeps its own set in the expected map.
        gameDir.resolve("config/modsets").createDirectories().resolve("disabled_mods.json").writeText("""["gone", "c"]""")
        // Only a has a translation, so its description shows Alpha where b and c show their names.
        class_1074.language["modmenu.nameTranslation.a"] = "Alpha"
    }

    @Test
    fun fabricCollectsModSets() {
        // A nested mod and a builtin mod are added, yet neither appears in any expected set.
        FabricLoader.allMods += ModContainer(ModMetadata("inner", "Inner", "1.0"), ModOrigin(ModOrigin.Kind.NESTED))
        FabricLoader.allMods += ModContainer(ModMetadata("minecraft", "Minecraft", "1.0", "builtin"))
        main(arrayOf("fabric", "$gameDir"))
        assertSets("mods/extra")
    }

    @Test
    fun quiltCollectsModSets() {
        main(arrayOf("quilt", "$gameDir"))
        // Quilt expects the folder as a full path, while Fabric expects mods/extra.
        assertSets(gameDir.resolve("mods/extra"))
    }

    @Test
    fun decodesRuleSet() {
        // Component fields need the contextual ComponentSerializer; type toggle picks ToggleRule,
        // and the missing description decodes as null.
        val ruleSet = Json { serializersModule = SerializersModule { contextual(ComponentSerializer) } }.decodeFromString<RuleSet>(
            """{"text": "Pack", "rules": [{"text": "Tech", "controller": {"type": "toggle", "modSet": "tech"}},
                {"text": "Magic", "controller": {"type": "toggle", "modSet": "magic"}}]}"""
        )
        assertEquals("Pack", ruleSet.text.string)
        assertEquals(null, ruleSet.description)
        assertEquals(listOf("Tech" to ToggleRule("tech"), "Magic" to ToggleRule("magic")), ruleSet.rules.map { it.text.string to it.controller })
    }
}
