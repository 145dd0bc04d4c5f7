/*
 * Holds a layer's product keys in array order, each mapped to a list of product items, and reads
 * them through a Json-only serializer. Reading builds one key per array element with an empty
 * list, so the keys and their order are fixed at read time and only the lists change later.
 */
package app.peltedor.product;

import com.fentavio.peltedor.data.managers.product.STRProductItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import json.JsonUtils;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * The products of a product layer, in the order of its "products" array. Each key's list is empty
 * until PeltedorProductLayerItem.sortProductsFirst fills it.
 */
public final class ProductsResponse {

  public final Map<ProductKey, List<STRProductItem>> products;

  public ProductsResponse(Map<ProductKey, List<STRProductItem>> products) {
    this.products = products;
  }

  public static final Serializer serializer = new Serializer();

  /**
   * Reads an array of {"group_id": "…", "product_id": "…"} objects. Like the layer's serializer,
   * it only works with the Json format.
   */
  public static final class Serializer implements KSerializer {

    private static final SerialDescriptor DESCRIPTOR =
        SerialDescriptorsKt.PrimitiveSerialDescriptor("ProductsResponse", PrimitiveKind.STRING.INSTANCE);

    @Override
    public SerialDescriptor getDescriptor() {
      return DESCRIPTOR;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
      // Encoding is not supported; nothing is written.
    }

    // An element that is not an object throws; a missing or null id reads as null.
    @Override
    public Object deserialize(Decoder decoder) {
      // The cast throws ClassCastException for a non-Json decoder, and a top-level value that is
      // not an array throws; an empty array gives an empty map.
      JsonArray array = JsonElementKt.getJsonArray(((JsonDecoder) decoder).decodeJsonElement());
      // Insertion order keeps the array's order; a repeated group and product pair stays at its
      // first position as one entry.
      Map<ProductKey, List<STRProductItem>> products = new LinkedHashMap<>();
      for (JsonElement element : array) {
        JsonObject product = JsonElementKt.getJsonObject(element);
        // Each key gets its own mutable list, so filling one group never touches another.
        products.put(new ProductKey(contentOrNull(product.get("group_id")), contentOrNull(product.get("product_id"))),
            new ArrayList<>());
      }
      return new ProductsResponse(products);
    }

    private static String contentOrNull(JsonElement element) {
      JsonPrimitive primitive = JsonUtils.toJsonPrimitiveOrNull(element);
      // A missing key gives null input and falls through to null, as do an object, an array or
      // JSON null; a number such as 5 reads as "5".
      return primitive == null ? null : JsonElementKt.getContentOrNull(primitive);
    }
  }
}
