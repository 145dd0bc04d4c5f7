/*
 * Defines the one call-to-action kind a product layer can carry. It also has a hand-written
 * kotlinx serializer that stores the constant as a bare JSON string, and the layer's "cta_t" field
 * is read through it.
 */
package app.peltedor.product;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * What a product layer's call to action opens, written in JSON by the constant's name.
 */
public enum CallToActionType {
  Sheet;

  public static final Serializer serializer = new Serializer();

  public static final class Serializer implements KSerializer {

    /**
     * Declared as a primitive string, so formats treat the value as one string rather than an
     * object.
     */
    private static final SerialDescriptor DESCRIPTOR =
        SerialDescriptorsKt.PrimitiveSerialDescriptor("CallToActionType", PrimitiveKind.STRING.INSTANCE);

    @Override
    public SerialDescriptor getDescriptor() {
      return DESCRIPTOR;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
      encoder.encodeString(((CallToActionType) value).name());
    }

    // A name that is not a constant throws IllegalArgumentException.
    @Override
    public Object deserialize(Decoder decoder) {
      // Matching is exact and case-sensitive: "Sheet" reads, "sheet" throws.
      return CallToActionType.valueOf(decoder.decodeString());
    }
  }
}
