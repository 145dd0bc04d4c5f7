/*
 * Pairs a group id and a product id as a value key for a layer's products map. Either id may be
 * null, as when a product entry lacks "product_id".
 */
package app.peltedor.product;

import kotlin.jvm.internal.Intrinsics;

/**
 * A product of a product layer: the group it is listed in and its own id.
 */
public final class ProductKey {

  public final String groupId;
  public final String productId;

  public ProductKey(String groupId, String productId) {
    this.groupId = groupId;
    this.productId = productId;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ProductKey)) return false;
    ProductKey other = (ProductKey) o;
    return Intrinsics.areEqual(groupId, other.groupId) && Intrinsics.areEqual(productId, other.productId);
  }

  @Override
  public int hashCode() {
    // A null id counts as 0, so ProductKey(null, null) hashes to 0.
    return 31 * (groupId == null ? 0 : groupId.hashCode()) + (productId == null ? 0 : productId.hashCode());
  }

  @Override
  public String toString() {
    return "ProductKey(groupId=" + groupId + ", productId=" + productId + ")";
  }
}
