/*
 * Round-trips a static product through its serializer and checks that absent fields read as null.
 */
package app.peltedor.product

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class StaticProductTest {

    @Test
    fun productIsReadFromAndWrittenToJson() {
        val json = """{"title":"Shoe","sales_price":"9.99","image_urls":["a.png","b.png"]}"""
        val product = Json.decodeFromString(StaticProduct.Serializer.INSTANCE, json) as StaticProduct
        assertEquals("Shoe", product.title)
        assertEquals("9.99", product.salesPrice)
        assertEquals(listOf("a.png", "b.png"), product.imageUrls)
        assertNull(product.price)
        assertNull(product.url)
        // Exact string equality means null fields are left out on writing, and keys come out in
        // the input's order with no spacing.
        assertEquals(json, Json.encodeToString(StaticProduct.Serializer.INSTANCE, product))
    }
}
