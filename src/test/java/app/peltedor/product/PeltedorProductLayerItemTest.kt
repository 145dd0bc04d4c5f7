/*
 * Checks reading a product layer from JSON, filling and reordering its product lists, and mapping
 * purchase-button icon names to drawables. It runs under Robolectric so the icons load from the
 * application context.
 */
package app.peltedor.product

import com.fentavio.peltedor.data.managers.product.STRProductItem
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PeltedorProductLayerItemTest {

    private fun read(json: String) =
        Json.decodeFromString(PeltedorProductLayerItem.serializer, json) as PeltedorProductLayerItem?

    private val layerJson = """{"products":[{"group_id":"g1","product_id":"B"},{"group_id":"g2","product_id":"Z"},
        {"group_id":"g3","product_id":"A"},{"group_id":"g4"}],"p_b_bg_color":"#80FF0000","p_b_text":"Buy",
        "p_q_v":false,"max_v":2,"cta_t":"Sheet"}"""

    @Test
    fun layerSettingsAreReadWithDefaults() {
        val layer = read(layerJson)!!
        // Keys keep the array's order, and an entry without "product_id" becomes a key with a null
        // id.
        assertEquals(listOf(ProductKey("g1", "B"), ProductKey("g2", "Z"), ProductKey("g3", "A"), ProductKey("g4", null)),
            layer.products.keys.toList())
        assertEquals(Color(0x80FF0000.toInt()), layer.bottomSheetPurchaseButtonBgColor)
        assertEquals("Buy", layer.bottomSheetPurchaseButtonText)
        assertFalse(layer.isBottomSheetQuantityVisible)
        assertEquals(2, layer.bottomSheetMaxVariantCount)
        assertEquals(CallToActionType.Sheet, layer.ctaType)

        val black = Color(0xFF000000.toInt())
        val white = Color(0xFFFFFFFF.toInt())
        // With only "products" given, every other setting must equal its default. The arguments
        // are positional, so reordering the constructor's parameters breaks this test.
        val expected = PeltedorProductLayerItem(
            mapOf(ProductKey("g1", "B") to emptyList<STRProductItem>()), CallToActionType.Sheet, "Add to Cart", black,
            white, true, "bag", true, true, true, true, 4, "description", "Go to Cart", "Continue with Stories",
            "Added to your Cart successfully", true, black, white, true, "bag", black, white, "Go to Checkout", "Total"
        )
        assertEquals(expected, read("""{"products":[{"group_id":"g1","product_id":"B"}]}"""))
    }

    @Test
    fun layerWithoutProductsIsNullAndNonObjectThrows() {
        // A missing or empty products array yields null rather than an empty layer, while a
        // non-object top level throws.
        assertNull(read("""{"p_b_text":"Buy"}"""))
        assertNull(read("""{"products":[]}"""))
        assertThrows(Exception::class.java) { read("[]") }
    }

    @Test
    fun sortProductsFirstMovesEachKeysProductFirst() {
        val layer = read(layerJson)!!
        // Before any fill every list is empty, so there is no first group.
        assertNull(layer.firstNonEmptyGroup())
        val (a, b, c) = listOf(STRProductItem("A"), STRProductItem("B"), STRProductItem("C"))
        val noId = STRProductItem(null)
        val g1 = listOf(a, b, c)
        val g2 = listOf(a, b)
        val g4 = listOf(a, noId)
        layer.sortProductsFirst(mapOf("g1" to g1, "g2" to g2, "g4" to g4))

        // B matches g1's key and moves to the front; the others keep their relative order.
        assertEquals(listOf(b, a, c), layer.products[ProductKey("g1", "B")])
        // No item has id Z, so g2's order is kept.
        assertEquals(listOf(a, b), layer.products[ProductKey("g2", "Z")])
        assertEquals(emptyList<STRProductItem>(), layer.products[ProductKey("g3", "A")])
        // A null key id matches the item whose id is null.
        assertEquals(listOf(noId, a), layer.products[ProductKey("g4", null)])
        // The source list is not reordered in place.
        assertEquals(listOf(a, b, c), g1)
        // g1 is first in key order and now non-empty, so its sorted list comes back.
        assertEquals(listOf(b, a, c), layer.firstNonEmptyGroup())
    }

    @Test
    fun eachButtonIconIsItsOwnDrawable() {
        val layer = read(layerJson)!!
        val icons = listOf("cart", "purse", "bag").map { layer.iconResourceFor(it) }
        assertEquals(3, icons.toSet().size)
        // A null icon name falls back to the bag icon.
        assertEquals(layer.iconResourceFor("bag"), layer.iconResourceFor(null))
        val context = RuntimeEnvironment.getApplication()
        icons.forEach { assertNotNull(context.getDrawable(it)) }
    }
}
