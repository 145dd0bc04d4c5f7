package com.fentavio.peltedor

import androidx.annotation.Keep
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import org.json.JSONArray
import org.json.JSONObject
import kotlin.properties.Delegates

/**
 * Peltedor init class to auth your brand with peltedor SDK
 * @param peltedorId Peltedor id issued for your brand
 * @param segmentation allows you to select segmentation for your brand
 * @param isTestMode mark analytics as Test mode
 * @param peltedorPayload peltedor payload
 * @param customParameter custom parameter, dropped when longer than 200 characters
 * @param userData map of user data
 */
@Keep
data class PeltedorInit(
    val peltedorId: String
) {
    /**
     * Only peltedorId is in the primary constructor, so equals, hashCode and copy look at the id
     * alone.
     */
    internal var onDataUpdate: ((DataUpdate) -> Unit)? = null

    /**
     * Set true to fallback product item with the parent when the product item fails to load.
     * Default is false.
     */
    var isProductFallbackEnabled: Boolean = false

    constructor(
        peltedorId: String,
        segmentation: PeltedorSegmentation = PeltedorSegmentation(null),
        isTestMode: Boolean = false,
        peltedorPayload: String? = null,
        customParameter: String? = null,
        userData: Map<String, String> = emptyMap()
    ) : this(peltedorId) {
        // Values of exactly 200 characters are kept. Anything longer becomes null rather than
        // being truncated.
        this.customParameter =
            if (customParameter != null && customParameter.length <= 200) customParameter else null
        // These setters run after the property initializers, while onDataUpdate is still null, so
        // construction fires no update callbacks.
        this.segmentation = segmentation
        this.isTestMode = isTestMode
        this.peltedorPayload = peltedorPayload
        this.userData = userData
    }

    internal var customParameter: String? = null

    /**
     * Set PeltedorSegmentation for the PeltedorInit.
     */
    var segmentation: PeltedorSegmentation by Delegates.observable(PeltedorSegmentation(null)) { _, _, _ ->
        onDataUpdate?.invoke(DataUpdate.PeltedorData)
    }

    /**
     * Set true to make the Analytics of the PeltedorInit to be marked as Test.
     * Default is false.
     */
    internal var isTestMode: Boolean = false

    /**
     * Peltedor payload. Changes are reported as [DataUpdate.MomentsIDsData].
     */
    var peltedorPayload: String? by Delegates.observable<String?>(null) { _, _, _ ->
        onDataUpdate?.invoke(DataUpdate.MomentsIDsData)
    }

    /**
     * Map of user data.
     */
    var userData: Map<String, String> by Delegates.observable(emptyMap()) { _, _, _ ->
        onDataUpdate?.invoke(DataUpdate.UserDataUpdate)
    }

    /**
     * A null segment list is written as an empty array, and a null customParameter or
     * peltedorPayload is written as JSON null.
     */
    internal fun toJson() = buildJsonObject {
        put("id", peltedorId)
        putJsonArray("segments") {
            segmentation.segments?.forEach {
                add(it)
            }
        }
        put("custom_parameter", customParameter)
        put("is_test", isTestMode)
        put("peltedor_payload", peltedorPayload)
        putJsonObject("user_data") {
            userData.forEach {
                put(it.key, it.value)
            }
        }
    }

    companion object {
        /**
         * A null input returns null. Malformed JSON throws JSONException.
         */
        internal fun fromJson(json: String?): PeltedorInit? {
            return json?.let {
                val jsonObject = JSONObject(it)
                // A missing id becomes an empty string. A non-string id throws ClassCastException.
                val id = if (jsonObject.has("id")) {
                    jsonObject.get("id") as String
                } else {
                    ""
                }
                // Repeated segments collapse into one entry through toSet.
                val segments = if (jsonObject.has("segments")) {
                    (jsonObject.get("segments") as JSONArray).let { array -> List(array.length()) { index -> array.getString(index) } }
                } else {
                    null
                }?.toSet()
                val customParameter = if (jsonObject.has("custom_parameter")) {
                    // A JSON null or a non-string value reads as null because of the safe cast.
                    jsonObject.get("custom_parameter") as? String
                } else {
                    null
                }
                val isTest = if (jsonObject.has("is_test")) {
                    // A non-boolean is_test throws ClassCastException.
                    jsonObject.get("is_test") as Boolean
                } else {
                    false
                }
                val peltedorPayload = if (jsonObject.has("peltedor_payload")) {
                    jsonObject.get("peltedor_payload") as? String
                } else {
                    null
                }
                val userData: Map<String, String> = if (jsonObject.has("user_data")) {
                    mutableMapOf<String, String>().apply {
                        val jsonData = jsonObject.get("user_data") as JSONObject
                        val keysIterator = jsonData.keys()
                        while (keysIterator.hasNext()) {
                            val key = keysIterator.next()
                            // Every user_data value must be a string, or the cast throws.
                            this[key] = jsonData.get(key) as String
                        }
                    }
                } else {
                    emptyMap()
                }

                // Missing or empty segments turn into a null segmentation.
                val nonEmptySegments = if (segments.isNullOrEmpty()) null else segments
                // The custom parameter goes through the 200-character check again here.
                PeltedorInit(
                    peltedorId = id,
                    segmentation = PeltedorSegmentation(nonEmptySegments),
                    isTestMode = isTest,
                    peltedorPayload = peltedorPayload,
                    customParameter = customParameter,
                    userData = userData
                )
            }
        }
    }
}
