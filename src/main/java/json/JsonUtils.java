/*
 * Offers null-returning casts so callers can probe an element's shape without catching exceptions.
 * A null element also gives null, since instanceof is false for null.
 */
package json;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * Casts of a JsonElement that give null when the element is of another type. JSON null is a
 * JsonPrimitive.
 */
public final class JsonUtils {

  /**
   * Only static helpers; the private constructor keeps the class from being instantiated.
   */
  private JsonUtils() {
  }

  public static JsonObject toJsonObjectOrNull(JsonElement element) {
    return element instanceof JsonObject ? (JsonObject) element : null;
  }

  public static JsonArray toJsonArrayOrNull(JsonElement element) {
    return element instanceof JsonArray ? (JsonArray) element : null;
  }

  public static JsonPrimitive toJsonPrimitiveOrNull(JsonElement element) {
    return element instanceof JsonPrimitive ? (JsonPrimitive) element : null;
  }
}
