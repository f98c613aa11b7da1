// Stand-in for Fabric Loader's mod metadata and origin.
package net.fabricmc.loader.api.metadata

class ModMetadata(val id: String, val name: String, val version: String, val type: String = "fabric")

class ModOrigin(val kind: Kind = Kind.PATH) {
    enum class Kind { PATH, NESTED }
}
