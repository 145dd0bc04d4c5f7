/*
 * Holds one product record with five optional text properties (title, price, sales price, url and
 * a list of image URLs) and converts it to and from any kotlinx.serialization format. The nested
 * Serializer's deserialize reads elements into locals and builds a bitmask of the indices it saw.
 * It passes both to the constructor, which keeps only the flagged values. serialize walks the same
 * five indices in the same order and writes each property that is set. The static descriptor
 * defines the index order that every step relies on, and class initialization builds it before any
 * serializer method runs.
 */
package app.peltedor.product;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Any of the five fields may be null, either because the input lacked it or because it was
 * explicitly null; after construction the two cases look the same.
 */
public final class StaticProduct {
    public final String title;
    public final String price;
    public final String salesPrice;
    public final String url;
    public final List<String> imageUrls;

    // Each bit of seenMask tells whether the matching property was present; absent ones stay null.
    public StaticProduct(int seenMask, String title, String price, String salesPrice, String url, List<String> imageUrls) {
        // Example: a seenMask of 9 (binary 01001) keeps title and url, and sets price, salesPrice
        // and imageUrls to null whatever was passed for them.
        if ((seenMask & 1) == 0) {
            this.title = null;
        } else {
            this.title = title;
        }
        if ((seenMask & 2) == 0) {
            this.price = null;
        } else {
            this.price = price;
        }
        if ((seenMask & 4) == 0) {
            this.salesPrice = null;
        } else {
            this.salesPrice = salesPrice;
        }
        if ((seenMask & 8) == 0) {
            this.url = null;
        } else {
            this.url = url;
        }
        if ((seenMask & 0x10) == 0) {
            this.imageUrls = null;
        } else {
            this.imageUrls = imageUrls;
        }
    }

    /**
     * Uses null-aware equality per property, so two fields that are both null match. imageUrls is
     * compared as a list, element by element and in order.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StaticProduct)) {
            return false;
        }
        StaticProduct product = (StaticProduct) other;
        if (!Intrinsics.areEqual(title, product.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(price, product.price)) {
            return false;
        }
        if (!Intrinsics.areEqual(salesPrice, product.salesPrice)) {
            return false;
        }
        if (!Intrinsics.areEqual(url, product.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(imageUrls, product.imageUrls)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the five hashes with a factor of 31, counting null as 0, so it stays consistent
        // with equals; a product whose fields are all null hashes to 0.
        int result = (title == null ? 0 : title.hashCode()) * 31;
        result = (result + (price == null ? 0 : price.hashCode())) * 31;
        result = (result + (salesPrice == null ? 0 : salesPrice.hashCode())) * 31;
        result = (result + (url == null ? 0 : url.hashCode())) * 31;
        return result + (imageUrls != null ? imageUrls.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Null properties print as the word null through string concatenation.
        return "StaticProduct(title=" + title + ", price=" + price + ", salesPrice=" + salesPrice + ", url=" + url
                + ", imageUrls=" + imageUrls + ")";
    }

    /**
     * Keeps no instance state beyond the static descriptor, so the single INSTANCE serves every
     * call.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final StaticProduct.Serializer INSTANCE = new StaticProduct.Serializer();
        public static final SerialDescriptor descriptor;

        static {
            // Element order fixes indices 0 to 4, which childSerializers(), deserialize, serialize
            // and the constructor's seenMask bits all follow; the wire names sales_price and
            // image_urls differ from the field names.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.fentavio.peltedor.data.StaticProduct", INSTANCE, 5);
            // The second argument true marks each element optional, so input that lacks it still
            // decodes and the matching seenMask bit stays clear.
            serialDescriptor.addElement("title", true);
            serialDescriptor.addElement("price", true);
            serialDescriptor.addElement("sales_price", true);
            serialDescriptor.addElement("url", true);
            serialDescriptor.addElement("image_urls", true);
            descriptor = serialDescriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so this defers to the interface default.
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public KSerializer[] childSerializers() {
            // Slot i must describe descriptor element i. Every slot is wrapped as nullable, so an
            // explicit null in the input is accepted.
            KSerializer[] serializers = new KSerializer[5];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[0] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[1] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[2] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[3] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[4] = BuiltinSerializersKt.getNullable(new ArrayListSerializer(stringSerializer));
            return serializers;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            SerialDescriptor desc = StaticProduct.Serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            Object imageUrls = null;
            Object title;
            Object price;
            Object url;
            Object salesPrice;
            int seenMask;
            // In sequential mode the format promises every element in descriptor order, so all
            // five are read directly and the mask is set to 31 (binary 11111), marking every
            // property as seen.
            if (input.decodeSequentially()) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                title = input.decodeNullableSerializableElement(desc, 0, stringSerializer, null);
                price = input.decodeNullableSerializableElement(desc, 1, stringSerializer, null);
                salesPrice = input.decodeNullableSerializableElement(desc, 2, stringSerializer, null);
                url = input.decodeNullableSerializableElement(desc, 3, stringSerializer, null);
                imageUrls = input.decodeNullableSerializableElement(desc, 4, new ArrayListSerializer(stringSerializer), null);
                seenMask = 31;
            } else {
                // Otherwise the format reports element indices in the order they appear. Each
                // index read sets its own bit, and a repeated index reads the element again and
                // sets the same bit.
                boolean reading = true;
                seenMask = 0;
                url = null;
                salesPrice = null;
                price = null;
                title = null;
                while (reading) {
                    // DECODE_DONE ends the loop; an index outside 0 to 4 raises
                    // UnknownFieldException carrying that index.
                    int index = input.decodeElementIndex(desc);
                    switch (index) {
                        case CompositeDecoder.DECODE_DONE:
                            reading = false;
                            break;
                        case 0:
                            title = input.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, title);
                            seenMask |= 1;
                            break;
                        case 1:
                            price = input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, price);
                            seenMask |= 2;
                            break;
                        case 2:
                            salesPrice = input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, salesPrice);
                            seenMask |= 4;
                            break;
                        case 3:
                            url = input.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, url);
                            seenMask |= 8;
                            break;
                        case 4:
                            imageUrls = input.decodeNullableSerializableElement(desc, 4, new ArrayListSerializer(StringSerializer.INSTANCE), imageUrls);
                            seenMask |= 0x10;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // endStructure must come after every element read so the format can finish the object.
            input.endStructure(desc);
            // For input holding only title and url, the loop sets bits 1 and 8, giving 9, and the
            // constructor nulls the other three. The casts rely on the element serializers having
            // produced a String or List value.
            return new StaticProduct(seenMask, (String) title, (String) price, (String) salesPrice, (String) url,
                    (List<String>) imageUrls);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Passing any object that is not a StaticProduct fails here with ClassCastException.
            StaticProduct product = (StaticProduct) value;
            SerialDescriptor desc = StaticProduct.Serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            // Only properties that are set, or that the format wants written even at their default, are encoded.
            if (output.shouldEncodeElementDefault(desc, 0) || product.title != null) {
                output.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, product.title);
            }
            if (output.shouldEncodeElementDefault(desc, 1) || product.price != null) {
                output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, product.price);
            }
            if (output.shouldEncodeElementDefault(desc, 2) || product.salesPrice != null) {
                output.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, product.salesPrice);
            }
            if (output.shouldEncodeElementDefault(desc, 3) || product.url != null) {
                output.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, product.url);
            }
            if (output.shouldEncodeElementDefault(desc, 4) || product.imageUrls != null) {
                output.encodeNullableSerializableElement(desc, 4, new ArrayListSerializer(StringSerializer.INSTANCE), product.imageUrls);
            }
            // The structure closes only after all five checks, which run in index order 0 to 4 to
            // match the descriptor.
            output.endStructure(desc);
        }
    }
}
