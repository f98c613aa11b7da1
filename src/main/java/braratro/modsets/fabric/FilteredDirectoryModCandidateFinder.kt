/*
 * Scans the mods folder one level deep, mapping each sub directory's name to the ids in its jars,
 * and reads a jar's fabric.mod.json as JSON.
 */
package braratro.modsets.fabric

import java.nio.file.Path
import java.util.zip.ZipFile
import kotlin.io.path.isDirectory
import kotlin.io.path.listDirectoryEntries
import kotlin.io.path.name
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

/** Each sub directory of the mods folder, by name, to the ids of its jars. */
object FilteredDirectoryModCandidateFinder {
    var directoryModSets = mapOf<String, List<String>>()
    fun findCandidates(modsPath: Path) {
        // Only direct sub directories and the jars directly inside them are read; jars without
        // fabric.mod.json or an id are dropped, and each call replaces the map.
        directoryModSets = modsPath.listDirectoryEntries().filter { it.isDirectory() }.associate { dir ->
            dir.name to dir.listDirectoryEntries("*.jar").mapNotNull { metadata(it)?.get("id")?.jsonPrimitive?.content }
        }
    }
    /**
     * Gives null when the jar has no fabric.mod.json; an unreadable zip or invalid JSON throws.
     */
    fun metadata(jar: Path): JsonObject? = ZipFile(jar.toFile()).use { zip ->
        zip.getEntry("fabric.mod.json")?.let { Json.decodeFromString<JsonObject>(zip.getInputStream(it).reader().readText()) }
    }
}
