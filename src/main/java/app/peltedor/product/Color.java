/*
 * Wraps a packed ARGB int and gives it value equality. Its kotlinx serializer writes the colour as
 * a hex string and reads it back through Android's Color.parseColor.
 */
package app.peltedor.product;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * An ARGB colour, written in JSON as "#RRGGBB" or "#AARRGGBB".
 */
public final class Color {

  public final int value;

  public Color(int value) {
    this.value = value;
  }

  @Override
  public boolean equals(Object o) {
    // Two colours are equal exactly when their ints match, so "#FF0000" and "#FFFF0000" read as
    // equal.
    return this == o || (o instanceof Color && value == ((Color) o).value);
  }

  @Override
  public int hashCode() {
    return Integer.hashCode(value);
  }

  @Override
  public String toString() {
    // Always eight digits with alpha, and the int prints unsigned: Color(0x80FF0000.toInt()) gives
    // "#80FF0000". A colour read from six digits writes back with FF alpha.
    return String.format("#%08X", value);
  }

  public static final Serializer serializer = new Serializer();

  public static final class Serializer implements KSerializer {

    private static final SerialDescriptor DESCRIPTOR =
        SerialDescriptorsKt.PrimitiveSerialDescriptor("Color", PrimitiveKind.STRING.INSTANCE);

    @Override
    public SerialDescriptor getDescriptor() {
      return DESCRIPTOR;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
      encoder.encodeString(value.toString());
    }

    // A string that is not a colour throws IllegalArgumentException.
    @Override
    public Object deserialize(Decoder decoder) {
      return new Color(android.graphics.Color.parseColor(decoder.decodeString()));
    }
  }
}
