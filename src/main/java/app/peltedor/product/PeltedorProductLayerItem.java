/*
 * Holds the settings for a product layer: product groups keyed by ProductKey, plus the texts,
 * colors, icons and visibility flags for a purchase bottom sheet, a success view and a
 * checkout/total area. The nested Serializer builds instances only from a kotlinx JSON object. It
 * decodes the "products" array first and gives up with null when that yields no entries, then
 * reads each style key with a fixed fallback. Once built, callers use iconResourceFor to map icon
 * names to drawables, firstNonEmptyGroup to pick a group, and sortProductsFirst to reorder the
 * groups in place.
 */
package app.peltedor.product;

import com.fentavio.peltedor.R;
import com.fentavio.peltedor.data.managers.product.STRProductItem;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import json.JsonUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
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
 * Every field is final, but the products map is held by reference and sortProductsFirst writes
 * into it. Because equals and hashCode read that map, an instance's hash can change after a sort,
 * so it should not sit in a hash-based collection across that call.
 */
public final class PeltedorProductLayerItem {

  /**
   * Comes from the "cta_t" key. Deserialize falls back to CallToActionType.Sheet when the key is
   * missing or does not convert to a JSON primitive.
   */
  public final CallToActionType ctaType;
  /**
   * The bottomSheet* fields come from the "p_*" keys and "max_v". Their deserialize defaults are
   * "Add to Cart", the two button colors, icon shown, "bag", all four section flags true, 4 and
   * "description".
   */
  public final String bottomSheetPurchaseButtonText;
  public final Color bottomSheetPurchaseButtonBgColor;
  public final Color bottomSheetPurchaseButtonTextColor;
  public final boolean isBottomSheetPurchaseButtonIconVisible;
  public final String bottomSheetPurchaseButtonIcon;
  public final boolean isBottomSheetQuantityVisible;
  public final boolean isBottomSheetDescriptionVisible;
  public final boolean isBottomSheetSalesPriceVisible;
  public final boolean isBottomSheetPriceVisible;
  /**
   * Any int the JSON holds is kept as is, including zero or negative values. A missing key or a
   * non-integer value such as 2.5 becomes 4.
   */
  public final int bottomSheetMaxVariantCount;
  public final String bottomSheetDescriptionTitle;

  /**
   * The success* fields come from the "s_*" keys and are all filled with defaults when absent, so
   * none is null after deserialize.
   */
  public final String successButtonCartText;
  public final String successButtonBackText;
  public final String successMessage;
  public final boolean isSuccessIconVisible;
  public final Color successCartButtonBgColor;
  public final Color successCartButtonTextColor;
  public final boolean isSuccessCartButtonIconVisible;
  public final String successCartButtonIcon;
  public final Color successBackButtonTextColor;
  public final Color successBackButtonBgColor;

  /**
   * Read from "checkout_b_text" and "t_text", defaulting to "Go to Checkout" and "Total".
   */
  public final String checkoutButtonText;
  public final String totalText;

  /**
   * Keys are treated as ProductKey (groupId, productId) by sortProductsFirst, and values as lists
   * of STRProductItem. Deserialize only builds an instance when this map is non-empty, but its
   * lists may still be empty.
   */
  public final Map products;

  /**
   * Stores every argument by reference without checks. hashCode dereferences each object field, so
   * a null argument makes hashCode throw NullPointerException; deserialize never passes one.
   */
  public PeltedorProductLayerItem(
      Map products,
      CallToActionType ctaType,
      String bottomSheetPurchaseButtonText,
      Color bottomSheetPurchaseButtonBgColor,
      Color bottomSheetPurchaseButtonTextColor,
      boolean isBottomSheetPurchaseButtonIconVisible,
      String bottomSheetPurchaseButtonIcon,
      boolean isBottomSheetQuantityVisible,
      boolean isBottomSheetDescriptionVisible,
      boolean isBottomSheetSalesPriceVisible,
      boolean isBottomSheetPriceVisible,
      int bottomSheetMaxVariantCount,
      String bottomSheetDescriptionTitle,
      String successButtonCartText,
      String successButtonBackText,
      String successMessage,
      boolean isSuccessIconVisible,
      Color successCartButtonBgColor,
      Color successCartButtonTextColor,
      boolean isSuccessCartButtonIconVisible,
      String successCartButtonIcon,
      Color successBackButtonTextColor,
      Color successBackButtonBgColor,
      String checkoutButtonText,
      String totalText
  ) {
    this.products = products;
    this.ctaType = ctaType;
    this.bottomSheetPurchaseButtonText = bottomSheetPurchaseButtonText;
    this.bottomSheetPurchaseButtonBgColor = bottomSheetPurchaseButtonBgColor;
    this.bottomSheetPurchaseButtonTextColor = bottomSheetPurchaseButtonTextColor;
    this.isBottomSheetPurchaseButtonIconVisible = isBottomSheetPurchaseButtonIconVisible;
    this.bottomSheetPurchaseButtonIcon = bottomSheetPurchaseButtonIcon;
    this.isBottomSheetQuantityVisible = isBottomSheetQuantityVisible;
    this.isBottomSheetDescriptionVisible = isBottomSheetDescriptionVisible;
    this.isBottomSheetSalesPriceVisible = isBottomSheetSalesPriceVisible;
    this.isBottomSheetPriceVisible = isBottomSheetPriceVisible;
    this.bottomSheetMaxVariantCount = bottomSheetMaxVariantCount;
    this.bottomSheetDescriptionTitle = bottomSheetDescriptionTitle;
    this.successButtonCartText = successButtonCartText;
    this.successButtonBackText = successButtonBackText;
    this.successMessage = successMessage;
    this.isSuccessIconVisible = isSuccessIconVisible;
    this.successCartButtonBgColor = successCartButtonBgColor;
    this.successCartButtonTextColor = successCartButtonTextColor;
    this.isSuccessCartButtonIconVisible = isSuccessCartButtonIconVisible;
    this.successCartButtonIcon = successCartButtonIcon;
    this.successBackButtonTextColor = successBackButtonTextColor;
    this.successBackButtonBgColor = successBackButtonBgColor;
    this.checkoutButtonText = checkoutButtonText;
    this.totalText = totalText;
  }

  /**
   * Only "cart" and "purse" have their own drawable. Any other value, including null and the "bag"
   * default set during deserialize, maps to R.drawable.default_icon.
   */
  public final int iconResourceFor(String icon) {
    // The match is exact and case-sensitive through equals. For example "cart" gives
    // R.drawable.cart_icon, while "Cart" or "CART" falls through to R.drawable.default_icon.
    return Intrinsics.areEqual(icon, "cart") ? R.drawable.cart_icon :
        Intrinsics.areEqual(icon, "purse") ? R.drawable.purse_icon :
            R.drawable.default_icon;
  }

  /**
   * Returns the first list with at least one element, in the map's own iteration order. It returns
   * null when the map is empty or every list is empty. Each value must be a non-null List, or the
   * cast or isEmpty call fails.
   */
  public final List firstNonEmptyGroup() {
    Object element;
    Iterator iterator = this.products.values().iterator();
    // The do-while tests the element just taken. Running out of values sets element to null before
    // breaking, so the empty case returns null rather than the last empty list.
    do {
      if (!iterator.hasNext()) {
        element = null;
        break;
      }

      element = iterator.next();

    } while (((List) element).isEmpty());

    return (List) element;
  }

  // Replaces each key's list with a copy from items, moving the key's product to the front.
  public final void sortProductsFirst(Map items) {
    // The loop only calls put for keys that are already present, so the key set does not change
    // while it is being iterated.
    for (ProductKey productKey : (Set<ProductKey>) products.keySet()) {
      int index = -1;

      // The lookup uses only groupId. Two keys that share a group each get their own copy of that
      // group, each reordered by its own productId.
      List list = (List) items.get(productKey.groupId);
      // Working on a fresh mutable copy leaves the list inside items in its original order. When
      // items has no entry for the group, the key keeps whatever list it already had.
      List<STRProductItem> groupItems = list == null ? null : CollectionsKt.toMutableList(list);
      if (groupItems == null) {
        continue;
      }

      // Linear search for the first item whose product id equals the key's productId. Only that
      // first match is moved, and later duplicates stay where they are.
      Iterator<STRProductItem> iterator = groupItems.iterator();
      int i = 0;
      while (iterator.hasNext()) {
        if (Intrinsics.areEqual(iterator.next().getProductId(), productKey.productId)) {
          index = i;
          break;
        }
        i++;
      }
      // Example: the group is [A, B, C] and productId matches B. Index is 1, remove leaves [A, C],
      // and add(0, B) gives [B, A, C]. A group whose first item already matches comes out in the
      // same order.
      if (index != -1) {
        STRProductItem matchingItem = groupItems.remove(index);
        groupItems.add(0, matchingItem);
      }
      // The copy is stored even when nothing matched. After the call, each key whose group exists
      // in items points at a new list, not at the list it held before.
      products.put(productKey, groupItems);
    }
  }

  @Override
  public boolean equals(Object o) {
    // All 25 fields take part. A reference match short-circuits, and any single differing field
    // returns false.
    if (this == o) return true;

    // The instanceof test also rejects null. The class is final, so no subclass instance can reach
    // the field comparisons.
    if (!(o instanceof PeltedorProductLayerItem)) return false;

    PeltedorProductLayerItem other = (PeltedorProductLayerItem) o;
    // Map equality compares the lists element by element and in order. Two layers with the same
    // items in different order, for example before and after sortProductsFirst, are unequal.
    if (!Intrinsics.areEqual(products, other.products)) return false;
    if (ctaType != other.ctaType) return false;
    if (!Intrinsics.areEqual(bottomSheetPurchaseButtonText, other.bottomSheetPurchaseButtonText)) return false;
    if (!Intrinsics.areEqual(bottomSheetPurchaseButtonBgColor, other.bottomSheetPurchaseButtonBgColor)) {
      return false;
    }
    if (!Intrinsics.areEqual(bottomSheetPurchaseButtonTextColor, other.bottomSheetPurchaseButtonTextColor)) {
      return false;
    }
    if (isBottomSheetPurchaseButtonIconVisible != other.isBottomSheetPurchaseButtonIconVisible) {
      return false;
    }
    if (!Intrinsics.areEqual(bottomSheetPurchaseButtonIcon, other.bottomSheetPurchaseButtonIcon)) return false;
    if (isBottomSheetQuantityVisible != other.isBottomSheetQuantityVisible) return false;
    if (isBottomSheetDescriptionVisible != other.isBottomSheetDescriptionVisible) return false;
    if (isBottomSheetSalesPriceVisible != other.isBottomSheetSalesPriceVisible) return false;
    if (isBottomSheetPriceVisible != other.isBottomSheetPriceVisible) return false;
    if (bottomSheetMaxVariantCount != other.bottomSheetMaxVariantCount) return false;
    if (!Intrinsics.areEqual(bottomSheetDescriptionTitle, other.bottomSheetDescriptionTitle)) return false;
    if (!Intrinsics.areEqual(successButtonCartText, other.successButtonCartText)) return false;
    if (!Intrinsics.areEqual(successButtonBackText, other.successButtonBackText)) return false;
    if (!Intrinsics.areEqual(successMessage, other.successMessage)) return false;
    if (isSuccessIconVisible != other.isSuccessIconVisible) return false;
    if (!Intrinsics.areEqual(successCartButtonBgColor, other.successCartButtonBgColor)) return false;
    if (!Intrinsics.areEqual(successCartButtonTextColor, other.successCartButtonTextColor)) return false;
    if (isSuccessCartButtonIconVisible != other.isSuccessCartButtonIconVisible) return false;
    if (!Intrinsics.areEqual(successCartButtonIcon, other.successCartButtonIcon)) return false;
    if (!Intrinsics.areEqual(successBackButtonTextColor, other.successBackButtonTextColor)) return false;
    if (!Intrinsics.areEqual(successBackButtonBgColor, other.successBackButtonBgColor)) return false;
    if (!Intrinsics.areEqual(checkoutButtonText, other.checkoutButtonText)) return false;
    if (!Intrinsics.areEqual(totalText, other.totalText)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Folds the same 25 fields as equals, in the same order, with the usual multiply-by-31 step.
    // Booleans count as 1 or 0, and colors contribute their int value field. Because every object
    // field is dereferenced here, each must be non-null.
    int result = products.hashCode();
    result = 31 * result + ctaType.hashCode();
    result = 31 * result + bottomSheetPurchaseButtonText.hashCode();
    result = 31 * result + Integer.hashCode(bottomSheetPurchaseButtonBgColor.value);
    result = 31 * result + Integer.hashCode(bottomSheetPurchaseButtonTextColor.value);
    result = 31 * result + (isBottomSheetPurchaseButtonIconVisible ? 1 : 0);
    result = 31 * result + bottomSheetPurchaseButtonIcon.hashCode();
    result = 31 * result + (isBottomSheetQuantityVisible ? 1 : 0);
    result = 31 * result + (isBottomSheetDescriptionVisible ? 1 : 0);
    result = 31 * result + (isBottomSheetSalesPriceVisible ? 1 : 0);
    result = 31 * result + (isBottomSheetPriceVisible ? 1 : 0);
    result = 31 * result + Integer.hashCode(bottomSheetMaxVariantCount);
    result = 31 * result + bottomSheetDescriptionTitle.hashCode();
    result = 31 * result + successButtonCartText.hashCode();
    result = 31 * result + successButtonBackText.hashCode();
    result = 31 * result + successMessage.hashCode();
    result = 31 * result + (isSuccessIconVisible ? 1 : 0);
    result = 31 * result + Integer.hashCode(successCartButtonBgColor.value);
    result = 31 * result + Integer.hashCode(successCartButtonTextColor.value);
    result = 31 * result + (isSuccessCartButtonIconVisible ? 1 : 0);
    result = 31 * result + successCartButtonIcon.hashCode();
    result = 31 * result + Integer.hashCode(successBackButtonTextColor.value);
    result = 31 * result + Integer.hashCode(successBackButtonBgColor.value);
    result = 31 * result + checkoutButtonText.hashCode();
    result = 31 * result + totalText.hashCode();
    return result;
  }

  @Override
  public String toString() {
    // Prints every field. products goes through the map's own toString, so every item in every
    // group ends up in the output.
    return "PeltedorProductLayerItem(products=" + products +
        ", ctaType=" + ctaType +
        ", bottomSheetPurchaseButtonText=" + bottomSheetPurchaseButtonText +
        ", bottomSheetPurchaseButtonBgColor=" + bottomSheetPurchaseButtonBgColor +
        ", bottomSheetPurchaseButtonTextColor=" + bottomSheetPurchaseButtonTextColor +
        ", isBottomSheetPurchaseButtonIconVisible=" + isBottomSheetPurchaseButtonIconVisible +
        ", bottomSheetPurchaseButtonIcon=" + bottomSheetPurchaseButtonIcon +
        ", isBottomSheetQuantityVisible=" + isBottomSheetQuantityVisible +
        ", isBottomSheetDescriptionVisible=" + isBottomSheetDescriptionVisible +
        ", isBottomSheetSalesPriceVisible=" + isBottomSheetSalesPriceVisible +
        ", isBottomSheetPriceVisible=" + isBottomSheetPriceVisible +
        ", bottomSheetMaxVariantCount=" + bottomSheetMaxVariantCount +
        ", bottomSheetDescriptionTitle=" + bottomSheetDescriptionTitle +
        ", successButtonCartText=" + successButtonCartText +
        ", successButtonBackText=" + successButtonBackText +
        ", successMessage=" + successMessage +
        ", isSuccessIconVisible=" + isSuccessIconVisible +
        ", successCartButtonBgColor=" + successCartButtonBgColor +
        ", successCartButtonTextColor=" + successCartButtonTextColor +
        ", isSuccessCartButtonIconVisible=" + isSuccessCartButtonIconVisible +
        ", successCartButtonIcon=" + successCartButtonIcon +
        ", successBackButtonTextColor=" + successBackButtonTextColor +
        ", successBackButtonBgColor=" + successBackButtonBgColor +
        ", checkoutButtonText=" + checkoutButtonText +
        ", totalText=" + totalText +
        ")";
  }

  /**
   * Shared instance handed to kotlinx decodeFromJsonElement-style calls. getDescriptor returns
   * DESCRIPTOR, but the input actually accepted is decided in deserialize from the decoded
   * JsonElement.
   */
  public static final Serializer serializer = new Serializer();
  public static final SerialDescriptor DESCRIPTOR = SerialDescriptorsKt.PrimitiveSerialDescriptor(
      "PeltedorProductLayer",
      PrimitiveKind.STRING.INSTANCE
  );

  /**
   * Read-only serializer that works only under a kotlinx JSON decoder. Errors inside deserialize
   * leave through the catch block unchanged, not wrapped.
   */
  public static final class Serializer implements KSerializer {

    @Override
    public SerialDescriptor getDescriptor() {
      return DESCRIPTOR;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
      // Encoding is not supported; nothing is written.
    }

    // Returns null when the layer has no products.
    @Override
    public Object deserialize(Decoder decoder) {
      try {
        // Any decoder that is not JSON-backed is rejected with an exception, because the method
        // needs decodeJsonElement and getJson.
        JsonDecoder jd = decoder instanceof JsonDecoder ? (JsonDecoder) decoder : null;
        if (jd == null) {
          throw new Exception("PeltedorProductLayer Deserialize Exception: No JsonDecoder found");
        }

        // decodeJsonElement consumes the whole value. If converting it to an object yields null,
        // decoding fails with an exception instead of returning null.
        JsonObject jsonObject = JsonUtils.toJsonObjectOrNull(jd.decodeJsonElement());
        if (jsonObject == null) {
          throw new Exception("PeltedorProductLayer Deserialize Exception: No jsonObject found");
        }

        // The products array is decoded with ProductsResponse.serializer through the same Json
        // instance, so that instance's configuration applies to it.
        JsonElement productsJson = jsonObject.get("products");
        JsonArray productsArray = productsJson == null ? null : JsonUtils.toJsonArrayOrNull(productsJson);
        ProductsResponse productsResponse = productsArray == null ? null :
            (ProductsResponse) jd.getJson().decodeFromJsonElement(
                ProductsResponse.serializer,
                productsArray
            );

        // The check runs before any style key is read, so a layer without products never parses
        // "cta_t" or the color keys. A malformed value there then cannot raise an error.
        if (productsResponse == null || productsResponse.products == null ||
            productsResponse.products.isEmpty()) {
          return null;
        }

        // Each remaining key follows the same pattern: look it up, convert it to a primitive, and
        // read it. A missing key or a null at any step yields the default. Values that the
        // CallToActionType or Color serializers reject are not defaulted; their exceptions
        // propagate out of deserialize.
        JsonElement ctaJson = jsonObject.get("cta_t");
        JsonPrimitive ctaP = ctaJson == null ? null : JsonUtils.toJsonPrimitiveOrNull(ctaJson);
        CallToActionType ctaType = ctaP == null ? null :
            (CallToActionType) (jd.getJson().decodeFromJsonElement(
                CallToActionType.serializer,
                ctaP
            ));
        if (ctaType == null) {
          ctaType = CallToActionType.Sheet;
        }

        JsonElement pBTextJson = jsonObject.get("p_b_text");
        JsonPrimitive pBTextP = pBTextJson == null ? null : JsonUtils.toJsonPrimitiveOrNull(pBTextJson);
        // getContentOrNull returns null for a JSON null literal, so "p_b_text": null gives "Add to
        // Cart", just like a missing key. An empty string "" is kept as is.
        String purchaseButtonText = pBTextP == null ? null : JsonElementKt.getContentOrNull(pBTextP);

        if (purchaseButtonText == null) {
          purchaseButtonText = "Add to Cart";
        }

        JsonElement pBBgColorJson = jsonObject.get("p_b_bg_color");
        JsonPrimitive pBBgColorP = pBBgColorJson == null ? null : JsonUtils.toJsonPrimitiveOrNull(pBBgColorJson);
        Color purchaseButtonBgColor = pBBgColorP == null ? null :
            (Color) (jd.getJson().decodeFromJsonElement(
                Color.serializer,
                pBBgColorP
            ));
        // The purchase button defaults to a 0xFF000000 background with 0xFFFFFFFF text. The
        // success cart button below uses the same pair.
        if (purchaseButtonBgColor == null) purchaseButtonBgColor = new Color(0xFF000000);

        JsonElement pBTextColorJson = jsonObject.get("p_b_text_color");
        JsonPrimitive pBTextColorP = pBTextColorJson == null ? null : JsonUtils.toJsonPrimitiveOrNull(pBTextColorJson);
        Color purchaseButtonTextColor = pBTextColorP == null ? null :
            (Color) (jd.getJson().decodeFromJsonElement(
                Color.serializer,
                pBTextColorP
            ));
        if (purchaseButtonTextColor == null) purchaseButtonTextColor = new Color(0xFFFFFFFF);

        JsonElement pBIconVJson = jsonObject.get("p_b_icon_v");
        JsonPrimitive pBIconVP = pBIconVJson == null ? null : JsonUtils.toJsonPrimitiveOrNull(pBIconVJson);
        // A primitive that does not read as a boolean gives null here and so falls back to true.
        // Only an explicit false hides the icon.
        Boolean pBIconVResponse = pBIconVP == null ? null : JsonElementKt.getBooleanOrNull(pBIconVP);
        boolean isPurchaseButtonIconVisible = pBIconVResponse == null ? true : pBIconVResponse;

        JsonElement pBIconJson = jsonObject.get("p_b_icon");
        JsonPrimitive pBIconP = pBIconJson == null ? null : JsonUtils.toJsonPrimitiveOrNull(pBIconJson);
        String purchaseButtonIcon = pBIconP == null ? null : JsonElementKt.getContentOrNull(pBIconP);
        if (purchaseButtonIcon == null) {
          // "bag" is not one of the names that iconResourceFor matches, so this default resolves
          // to R.drawable.default_icon.
          purchaseButtonIcon = "bag";
        }

        JsonElement pQVJson = jsonObject.get("p_q_v");
        JsonPrimitive pQVP = pQVJson == null ? null : JsonUtils.toJsonPrimitiveOrNull(pQVJson);
        Boolean pQVResponse = pQVP == null ? null : JsonElementKt.getBooleanOrNull(pQVP);
        // This and the next three flags share the same default of true, so a layer that omits them
        // shows quantity, description, sales price and price.
        boolean isQuantityVisible = pQVResponse == null ? true : pQVResponse;

        JsonElement pDVJson = jsonObject.get("p_d_v");
        JsonPrimitive pDVP = pDVJson == null ? null : JsonUtils.toJsonPrimitiveOrNull(pDVJson);
        Boolean pDVResponse = pDVP == null ? null : JsonElementKt.getBooleanOrNull(pDVP);
        boolean isDescriptionVisible = pDVResponse == null ? true : pDVResponse;

        JsonElement pSPVJson = jsonObject.get("p_sp_v");
        JsonPrimitive pSPVP = pSPVJson == null ? null : JsonUtils.toJsonPrimitiveOrNull(pSPVJson);
        Boolean pSPVResponse = pSPVP == null ? null : JsonElementKt.getBooleanOrNull(pSPVP);
        boolean isSalesPriceVisible = pSPVResponse == null ? true : pSPVResponse;

        JsonElement pPVJson = jsonObject.get("p_p_v");
        JsonPrimitive pPVP = pPVJson == null ? null : JsonUtils.toJsonPrimitiveOrNull(pPVJson);
        Boolean pPVResponse = pPVP == null ? null : JsonElementKt.getBooleanOrNull(pPVP);
        boolean isPriceVisible = pPVResponse == null ? true : pPVResponse;

        JsonElement maxVJson = jsonObject.get("max_v");
        JsonPrimitive maxVP = maxVJson == null ? null : JsonUtils.toJsonPrimitiveOrNull(maxVJson);
        // Example: "max_v": 6 gives 6, while a missing "max_v" or "max_v": true gives null here
        // and then 4.
        Integer maxVResponse = maxVP == null ? null : JsonElementKt.getIntOrNull(maxVP);
        int maxVariantCount = maxVResponse == null ? 4 : maxVResponse;

        JsonElement pDTitleJson = jsonObject.get("p_d_title");
        JsonPrimitive pDTitleP = pDTitleJson == null ? null : JsonUtils.toJsonPrimitiveOrNull(pDTitleJson);
        String descriptionTitle = pDTitleP == null ? null : JsonElementKt.getContentOrNull(pDTitleP);
        if (descriptionTitle == null) {
          descriptionTitle = "description";
        }

        JsonElement sBCartTextJson = jsonObject.get("s_b_cart_text");
        JsonPrimitive sBCartTextP = sBCartTextJson == null ? null : JsonUtils.toJsonPrimitiveOrNull(sBCartTextJson);
        String cartButtonText = sBCartTextP == null ? null : JsonElementKt.getContentOrNull(sBCartTextP);
        if (cartButtonText == null) {
          cartButtonText = "Go to Cart";
        }

        JsonElement sBBackTextJson = jsonObject.get("s_b_back_text");
        JsonPrimitive sBBackTextP = sBBackTextJson == null ? null : JsonUtils.toJsonPrimitiveOrNull(sBBackTextJson);
        String backButtonText = sBBackTextP == null ? null : JsonElementKt.getContentOrNull(sBBackTextP);
        if (backButtonText == null) {
          backButtonText = "Continue with Stories";
        }

        JsonElement sMessageJson = jsonObject.get("s_message");
        JsonPrimitive sMessageP = sMessageJson == null ? null : JsonUtils.toJsonPrimitiveOrNull(sMessageJson);
        String successMessage = sMessageP == null ? null : JsonElementKt.getContentOrNull(sMessageP);
        if (successMessage == null) {
          successMessage = "Added to your Cart successfully";
        }

        JsonElement sIconVJson = jsonObject.get("s_icon_v");
        JsonPrimitive sIconVP = sIconVJson == null ? null : JsonUtils.toJsonPrimitiveOrNull(sIconVJson);
        Boolean sIconVResponse = sIconVP == null ? null : JsonElementKt.getBooleanOrNull(sIconVP);
        boolean isSuccessIconVisible = sIconVResponse == null ? true : sIconVResponse;

        JsonElement sBCBgColorJson = jsonObject.get("s_b_cart_bg_color");
        JsonPrimitive sBCBgColorP = sBCBgColorJson == null ? null : JsonUtils.toJsonPrimitiveOrNull(sBCBgColorJson);
        Color successCartButtonBgColor = sBCBgColorP == null ? null :
            (Color) (jd.getJson().decodeFromJsonElement(
                Color.serializer,
                sBCBgColorP
            ));
        if (successCartButtonBgColor == null) successCartButtonBgColor = new Color(0xFF000000);

        JsonElement sBCTextColorJson = jsonObject.get("s_b_cart_text_color");
        JsonPrimitive sBCTextColorP = sBCTextColorJson == null ? null : JsonUtils.toJsonPrimitiveOrNull(sBCTextColorJson);
        Color successCartButtonTextColor = sBCTextColorP == null ? null :
            (Color) (jd.getJson().decodeFromJsonElement(
                Color.serializer,
                sBCTextColorP
            ));
        if (successCartButtonTextColor == null) successCartButtonTextColor = new Color(0xFFFFFFFF);

        JsonElement sBCIconVJson = jsonObject.get("s_b_cart_icon_v");
        JsonPrimitive sBCIconVP = sBCIconVJson == null ? null : JsonUtils.toJsonPrimitiveOrNull(sBCIconVJson);
        Boolean sBCIconVResponse = sBCIconVP == null ? null : JsonElementKt.getBooleanOrNull(sBCIconVP);
        boolean isSuccessCartButtonIconVisible =
            sBCIconVResponse == null ? true : sBCIconVResponse;

        JsonElement sBCIconJson = jsonObject.get("s_b_cart_icon");
        JsonPrimitive sBCIconP = sBCIconJson == null ? null : JsonUtils.toJsonPrimitiveOrNull(sBCIconJson);
        String successCartButtonIcon = sBCIconP == null ? null : JsonElementKt.getContentOrNull(sBCIconP);
        if (successCartButtonIcon == null) {
          // Same fallback as the purchase button icon, so an absent "s_b_cart_icon" also resolves
          // to the default drawable.
          successCartButtonIcon = "bag";
        }

        JsonElement sBBTextColorJson = jsonObject.get("s_b_back_text_color");
        JsonPrimitive sBBTextColorP = sBBTextColorJson == null ? null : JsonUtils.toJsonPrimitiveOrNull(sBBTextColorJson);
        Color successBackButtonTextColor = sBBTextColorP == null ? null :
            (Color) (jd.getJson().decodeFromJsonElement(
                Color.serializer,
                sBBTextColorP
            ));
        // The back button's defaults are the inverse of the purchase and cart button pair:
        // 0xFF000000 text on a 0xFFFFFFFF background.
        if (successBackButtonTextColor == null) successBackButtonTextColor = new Color(0xFF000000);

        JsonElement sBBBgColorJson = jsonObject.get("s_b_back_bg_color");
        JsonPrimitive sBBBgColorP = sBBBgColorJson == null ? null : JsonUtils.toJsonPrimitiveOrNull(sBBBgColorJson);
        Color successBackButtonBgColor = sBBBgColorP == null ? null :
            (Color) (jd.getJson().decodeFromJsonElement(
                Color.serializer,
                sBBBgColorP
            ));
        if (successBackButtonBgColor == null) successBackButtonBgColor = new Color(0xFFFFFFFF);

        JsonElement cbTextJson = jsonObject.get("checkout_b_text");
        JsonPrimitive cbTextP = cbTextJson == null ? null : JsonUtils.toJsonPrimitiveOrNull(cbTextJson);
        String checkoutButtonText = cbTextP == null ? null : JsonElementKt.getContentOrNull(cbTextP);
        if (checkoutButtonText == null) {
          checkoutButtonText = "Go to Checkout";
        }

        JsonElement tTextJson = jsonObject.get("t_text");
        JsonPrimitive tTextP = tTextJson == null ? null : JsonUtils.toJsonPrimitiveOrNull(tTextJson);
        String totalText = tTextP == null ? null : JsonElementKt.getContentOrNull(tTextP);
        if (totalText == null) {
          totalText = "Total";
        }

        // Arguments are positional and many adjacent ones are Strings or Colors, so swapping two
        // of them still compiles. The local names differ from the field names, for example
        // cartButtonText becomes successButtonCartText.
        return new PeltedorProductLayerItem(productsResponse.products, ctaType,
            purchaseButtonText, purchaseButtonBgColor,
            purchaseButtonTextColor, isPurchaseButtonIconVisible,
            purchaseButtonIcon, isQuantityVisible,
            isDescriptionVisible, isSalesPriceVisible,
            isPriceVisible, maxVariantCount, descriptionTitle,
            cartButtonText, backButtonText, successMessage,
            isSuccessIconVisible, successCartButtonBgColor,
            successCartButtonTextColor,
            isSuccessCartButtonIconVisible, successCartButtonIcon,
            successBackButtonTextColor, successBackButtonBgColor,
            checkoutButtonText, totalText);
      } catch (Throwable thrown) {
        // Every Throwable, including the checked Exceptions thrown above, is rethrown as is, so
        // callers see the original type and message.
        throw sneakyThrow(thrown);
      }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased and does no runtime check. The method never returns normally, and
      // its RuntimeException return type only lets callers write throw sneakyThrow(...) so the
      // compiler accepts that the path ends.
      throw (T) thrown;
    }
  }
}
