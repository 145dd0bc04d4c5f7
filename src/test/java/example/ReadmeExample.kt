/*
 * Runs the public API end to end and prints each result. It builds an init, reads a layer from
 * JSON, fills and sorts its products, then reads and writes a static product.
 */
package example

import app.peltedor.product.PeltedorProductLayerItem
import app.peltedor.product.StaticProduct
import com.fentavio.peltedor.PeltedorInit
import com.fentavio.peltedor.PeltedorSegmentation
import com.fentavio.peltedor.data.managers.product.STRProductItem
import kotlinx.serialization.json.Json

// The README's example: run with
// mvn -B -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=example.ReadmeExampleKt
fun main() {
    // The named argument skips test mode and payload, leaving them at their defaults.
    val init = PeltedorInit("my-brand", PeltedorSegmentation(setOf("vip")), customParameter = "campaign-7")
    println("init: ${init.peltedorId} ${init.segmentation.segments}")

    val layerJson = """{"products":[{"group_id":"shoes","product_id":"s2"}],"p_b_icon":"cart","p_b_bg_color":"#FF2196F3"}"""
    val layer = Json.decodeFromString(PeltedorProductLayerItem.serializer, layerJson) as PeltedorProductLayerItem
    // s2 matches the layer's key, so the printed first group lists s2 before s1.
    layer.sortProductsFirst(mapOf("shoes" to listOf(STRProductItem("s1"), STRProductItem("s2"))))
    println("first group: ${layer.firstNonEmptyGroup()}")
    println("purchase button: ${layer.bottomSheetPurchaseButtonBgColor}, icon resource " +
        "0x${Integer.toHexString(layer.iconResourceFor(layer.bottomSheetPurchaseButtonIcon))}")

    val product = Json.decodeFromString(StaticProduct.Serializer.INSTANCE, """{"title":"Runner","price":"59.90"}""")
    println("product: $product")
    println("product JSON: ${Json.encodeToString(StaticProduct.Serializer.INSTANCE, product)}")
}
