/*
 * Stores a text component as a plain JSON string: encoding writes its shown text and decoding
 * wraps the string in a literal component, so a round trip keeps only the text.
 */
package braratro.modsets.ingame

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import net.minecraft.network.chat.Component

object ComponentSerializer : KSerializer<Component> {
    override val descriptor = PrimitiveSerialDescriptor("Component", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: Component) = encoder.encodeString(value.string)
    override fun deserialize(decoder: Decoder) = Component.literal(decoder.decodeString())
}
