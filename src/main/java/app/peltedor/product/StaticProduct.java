package app.peltedor.product;

import java.util.List;

import ju.e1_2;

/**
 * Value holder in which every property may be null; equals and hashCode both cover all five
 * fields, so a new field must be added to both.
 */
public final class StaticProduct {
    public final String title;
    public final String price;
    public final String salesPrice;
    public final String url;
    public final List<String> imageUrls;

    // Each bit of seenMask tells whether the matching property was present; absent ones stay null.
    public StaticProduct(int seenMask, String title, String price, String salesPrice, String url, List<String> imageUrls) {
        // The bit for element index i is 1 << i, so title is 1 and url (index 3) is 8; when a bit
        // is clear the argument is dropped even if it is non-null.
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

    @Override
    public boolean equals(Object other) {
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (this == other) {
            return true;
        }
        if (!(other instanceof StaticProduct)) {
            return false;
        }
        StaticProduct product = (StaticProduct) other;
        if (!jt.q_2.d(title, product.title)) {
            return false;
        }
        if (!jt.q_2.d(price, product.price)) {
            return false;
        }
        if (!jt.q_2.d(salesPrice, product.salesPrice)) {
            return false;
        }
        if (!jt.q_2.d(url, product.url)) {
            return false;
        }
        if (!jt.q_2.d(imageUrls, product.imageUrls)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String title = this.title;
        // Null fields count as 0 and each step multiplies by 31, so with only title "a" set the
        // hash is 97 * 31^4 = 89581537, and with every field null it is 0.
        int result = (title == null ? 0 : title.hashCode()) * 31;
        String price = this.price;
        result = (result + (price == null ? 0 : price.hashCode())) * 31;
        String salesPrice = this.salesPrice;
        result = (result + (salesPrice == null ? 0 : salesPrice.hashCode())) * 31;
        String url = this.url;
        result = (result + (url == null ? 0 : url.hashCode())) * 31;
        List<String> imageUrls = this.imageUrls;
        return result + (imageUrls != null ? imageUrls.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "StaticProduct(title=" + title + ", price=" + price + ", salesPrice=" + salesPrice + ", url=" + url
                + ", imageUrls=" + imageUrls + ")";
    }

    public static final class Serializer implements ju.w_2 {
        public static final StaticProduct.Serializer INSTANCE = new StaticProduct.Serializer();
        public static final hu.f_2 descriptor;

        static {
            // Element order fixes indices 0 to 4, which b(), deserialize, serialize and the
            // constructor's seenMask bits all follow; the wire names sales_price and image_urls
            // differ from the field names.
            ju.r0_2 serialDescriptor = new ju.r0_2("com.fentavio.peltedor.data.StaticProduct", INSTANCE, 5);
            serialDescriptor.n("title", true);
            serialDescriptor.n("price", true);
            serialDescriptor.n("sales_price", true);
            serialDescriptor.n("url", true);
            serialDescriptor.n("image_urls", true);
            descriptor = serialDescriptor;
        }

        @Override
        public fu.c_2[] a() {
            return ju.w_2.a_2.a(this);
        }

        @Override
        public fu.c_2[] b() {
            // Slot order must match the descriptor indices: four nullable strings, then a nullable
            // list of strings.
            fu.c_2[] serializers = new fu.c_2[5];
            e1_2 stringSerializer = e1_2.a;
            serializers[0] = gu.a_2.k(stringSerializer);
            serializers[1] = gu.a_2.k(stringSerializer);
            serializers[2] = gu.a_2.k(stringSerializer);
            serializers[3] = gu.a_2.k(stringSerializer);
            serializers[4] = gu.a_2.k(new ju.c_2(stringSerializer));
            return serializers;
        }

        @Override
        public Object deserialize(iu.e_2 decoder) {
            hu.f_2 desc = StaticProduct.Serializer.descriptor;
            iu.c_2 input = decoder.c(desc);
            Object imageUrls = null;
            Object title;
            Object price;
            Object url;
            Object salesPrice;
            int seenMask;
            // This branch reads all five elements in index order and sets every bit (31 =
            // 0b11111), so no property is nulled for being absent.
            if (input.v()) {
                e1_2 stringSerializer = e1_2.a;
                title = input.A(desc, 0, stringSerializer, null);
                price = input.A(desc, 1, stringSerializer, null);
                salesPrice = input.A(desc, 2, stringSerializer, null);
                url = input.A(desc, 3, stringSerializer, null);
                imageUrls = input.A(desc, 4, new ju.c_2(stringSerializer), null);
                seenMask = 31;
            } else {
                boolean reading = true;
                seenMask = 0;
                url = null;
                salesPrice = null;
                price = null;
                title = null;
                while (reading) {
                    // An index of -1 ends the loop and any index outside 0 to 4 throws; a repeated
                    // element is read again with the earlier value passed in, and its bit stays
                    // set.
                    int index = input.w(desc);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            title = input.A(desc, 0, e1_2.a, title);
                            seenMask |= 1;
                            break;
                        case 1:
                            price = input.A(desc, 1, e1_2.a, price);
                            seenMask |= 2;
                            break;
                        case 2:
                            salesPrice = input.A(desc, 2, e1_2.a, salesPrice);
                            seenMask |= 4;
                            break;
                        case 3:
                            url = input.A(desc, 3, e1_2.a, url);
                            seenMask |= 8;
                            break;
                        case 4:
                            imageUrls = input.A(desc, 4, new ju.c_2(e1_2.a), imageUrls);
                            seenMask |= 0x10;
                            break;
                        default:
                            throw new fu.g_2(index);
                    }
                }
            }
            input.a(desc);
            // These casts are unchecked and rely on each slot having been decoded with the
            // serializer for that index.
            return new StaticProduct(seenMask, (String) title, (String) price, (String) salesPrice, (String) url,
                    (List<String>) imageUrls);
        }

        @Override
        public hu.f_2 getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(iu.f_2 encoder, Object value) {
            StaticProduct product = (StaticProduct) value;
            hu.f_2 desc = StaticProduct.Serializer.descriptor;
            iu.d_2 output = encoder.c(desc);
            // Only properties that are set, or that the format wants written even at their default, are encoded.
            if (output.t(desc, 0) || product.title != null) {
                output.u(desc, 0, e1_2.a, product.title);
            }
            if (output.t(desc, 1) || product.price != null) {
                output.u(desc, 1, e1_2.a, product.price);
            }
            if (output.t(desc, 2) || product.salesPrice != null) {
                output.u(desc, 2, e1_2.a, product.salesPrice);
            }
            if (output.t(desc, 3) || product.url != null) {
                output.u(desc, 3, e1_2.a, product.url);
            }
            if (output.t(desc, 4) || product.imageUrls != null) {
                output.u(desc, 4, new ju.c_2(e1_2.a), product.imageUrls);
            }
            output.a(desc);
        }
    }
}
