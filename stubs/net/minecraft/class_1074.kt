// Stand-in for Minecraft's I18n, and its text component under the intermediary name.
package net.minecraft

typealias class_2561 = net.minecraft.network.chat.Component

object class_1074 {
    val language = mutableMapOf<String, String>()
    fun method_4663(key: String) = key in language
}
