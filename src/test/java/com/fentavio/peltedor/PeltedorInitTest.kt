/*
 * Tests the init object's length limit on the custom parameter and the change reports its setters
 * send. It also tests the JSON save and restore, including the defaults for missing keys and the
 * errors bad input raises.
 */
package com.fentavio.peltedor

import org.json.JSONException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class PeltedorInitTest {

    @Test
    fun configureKeepsCustomParameterUpTo200AndReportsEachChange() {
        assertEquals("a".repeat(200), PeltedorInit("id", customParameter = "a".repeat(200)).customParameter)
        val init = PeltedorInit("id", customParameter = "a".repeat(201))
        // One character over the limit drops the value to null rather than cutting it to 200.
        assertNull(init.customParameter)

        val updates = mutableListOf<DataUpdate>()
        init.onDataUpdate = { updates.add(it) }
        init.segmentation = PeltedorSegmentation(setOf("vip"))
        init.peltedorPayload = "payload"
        init.userData = mapOf("k" to "v")
        // Each setter reports exactly one update, in the order the setters ran.
        assertEquals(listOf(DataUpdate.PeltedorData, DataUpdate.MomentsIDsData, DataUpdate.UserDataUpdate), updates)
    }

    @Test
    fun savedInitIsRestoredFromJson() {
        val init = PeltedorInit(
            "brand", PeltedorSegmentation(setOf("vip", "new, returning")), true, "payload", "custom", mapOf("k" to "v")
        )
        val restored = PeltedorInit.fromJson(init.toJson().toString())!!
        assertEquals("brand", restored.peltedorId)
        // A segment containing a comma survives the round trip intact.
        assertEquals(PeltedorSegmentation(setOf("vip", "new, returning")), restored.segmentation)
        assertEquals("custom", restored.customParameter)
        assertEquals(true, restored.isTestMode)
        assertEquals("payload", restored.peltedorPayload)
        assertEquals(mapOf("k" to "v"), restored.userData)
        // Segments are a set, so a repeated value collapses to one.
        assertEquals(setOf("vip"), PeltedorInit.fromJson("""{"segments":["vip","vip"]}""")!!.segmentation.segments)
    }

    @Test
    fun missingKeysGiveDefaultsAndBadJsonThrows() {
        assertNull(PeltedorInit.fromJson(null))
        val empty = PeltedorInit.fromJson("""{"segments":[]}""")!!
        assertEquals("", empty.peltedorId)
        // An empty segments array restores as null segments, not an empty set.
        assertNull(empty.segmentation.segments)
        assertFalse(empty.isTestMode)
        assertEquals(emptyMap<String, String>(), empty.userData)
        assertThrows<JSONException> { PeltedorInit.fromJson("{") }
        // A user_data value that is not a string fails with ClassCastException.
        assertThrows<ClassCastException> { PeltedorInit.fromJson("""{"user_data":{"k":1}}""") }
    }

    private inline fun <reified T : Throwable> assertThrows(noinline block: () -> Unit) {
        org.junit.Assert.assertThrows(T::class.java) { block() }
    }
}
