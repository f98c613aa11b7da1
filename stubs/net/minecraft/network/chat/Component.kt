// Stand-in for Minecraft's text component: the text that it shows.
package net.minecraft.network.chat

import net.minecraft.class_1074

class Component private constructor(var string: String) {
    fun method_27693(text: String) = apply { string += text }
    fun method_10852(component: Component) = apply { string += component.string }
    /**
     * toString gives the shown text here, unlike Minecraft's components, whose toString is a debug
     * form with contents and style.
     */
    override fun toString() = string
    companion object {
        fun literal(text: String) = Component(text)
        fun method_43470(text: String) = Component(text)
        /**
         * The key is looked up once, at creation, while Minecraft looks it up when the text is
         * read.
         */
        fun method_43471(key: String) = Component(class_1074.language[key] ?: key)
    }
}
