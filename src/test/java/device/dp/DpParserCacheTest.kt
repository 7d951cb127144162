/*
 * Tests the dp parser plugin got from PluginManager: each case builds a DeviceBean with a schema
 * map and a shortcut config, passes it to update, and checks the parser it returns for command
 * JSON, display strings, its display, operable and switch lists, and caching by device id.
 */
package device.dp

import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.dp.parser.api.IBoolDp
import com.calverex.smart.dp.parser.api.ILightDp
import com.calverex.smart.interior.api.IAppDpParserPlugin
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.ProductBean
import com.calverex.smart.sdk.bean.ShortCutBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DpParserCacheTest {
    private fun schema(code: String, type: String, property: String, mode: String) = SchemaBean().apply {
        this.code = code; schemaType = type; this.property = property; this.mode = mode; name = code
    }

    private fun device(devId: String, dps: Map<String, Any>) = DeviceBean().apply {
        this.devId = devId
        this.dps.putAll(dps)
        productBean = ProductBean().apply {
            schemaInfo = ProductBean.SchemaInfo().apply {
                schemaExt = "[]"
                schemaMap = mapOf(
                    "1" to schema("switch_led", "bool", "{}", "rw"),
                    "2" to schema("temp_current", "value", """{"unit":"C","min":0,"max":500,"scale":1,"step":1}""", "ro"),
                    "3" to schema("work_mode", "enum", """{"range":["white","colour"]}""", "rw"),
                )
            }
            // The switch id is an int while the other lists hold string ids; quick-op id 9 has no
            // schema entry, and the first test expects it to be dropped.
            shortcut = ShortCutBean().apply { switchDp = 1; displayDps = listOf("2"); quickOpDps = listOf("3", "9") }
        }
    }

    @Test
    fun theSettingsPluginParsesADevicesDpsIntoTypedParsers() {
        val plugin = PluginManager.service(IAppDpParserPlugin::class.java)
        val parser = plugin.update(device("dev1", mapOf("1" to true, "2" to 235, "3" to "colour")))

        val power = parser.getAllDp().first { it.dpId == "1" }
        assertTrue(power is IBoolDp)
        assertEquals("{\"1\":false}", (power as IBoolDp).getCommands(false))
        // Raw 235 at scale 1 reads as 235 / 10 = 23.5, and the unit C follows it.
        assertEquals("23.5C", parser.getDisplayDp().single().getDisplayStatus())
        // an operable id the schema lacks is left out
        assertEquals(listOf("3"), parser.getOperableDp().map { it.dpId })
        assertEquals("{\"3\":\"white\"}", parser.getOperableDp().single().let { (it as com.calverex.smart.dp.parser.api.IEnumDp).getCommands("white") })
        assertEquals(1, parser.getSwitchDp()!!.getSwitchStatus())
        // update caches the parser under the device id, so getParser returns that same instance
        // until remove drops it.
        assertSame(parser, plugin.getParser("dev1"))
        plugin.remove("dev1")
        assertNull(plugin.getParser("dev1"))
    }

    @Test
    fun aValueOfTheWrongTypeKeepsTheRawParserAndAnUnreportedSwitchGivesNone() {
        val parser = PluginManager.service(IAppDpParserPlugin::class.java)
            .update(device("dev2", mapOf("2" to "not a number")))

        // A string where dp 2 expects a number keeps dp 2 in getAllDp with an empty status but
        // leaves it out of the display list; dp 1 was not reported, so there is no switch parser.
        assertEquals("", parser.getAllDp().first { it.dpId == "2" }.getDisplayStatus())
        assertTrue(parser.getDisplayDp().isEmpty())
        assertNull(parser.getSwitchDp())
    }

    @Test
    fun aColourDpOfAProductWithoutAStandardConfigIsShownAsALight() {
        val device = device("dev3", mapOf("4" to "007803e803e8")).apply {
            // mapOf gives a read-only map, so dp 4 is added by building a new map and assigning
            // it.
            productBean.schemaInfo.schemaMap = productBean.schemaInfo.schemaMap + ("4" to schema("colour_data_v2", "string", "{}", "rw"))
            productBean.shortcut.displayDps = listOf("4")
        }
        val parser = PluginManager.service(IAppDpParserPlugin::class.java).update(device)

        // Only dp 4 is displayed, so single() finds it; the cast checks that its string schema
        // entry was parsed as a light.
        val light = parser.getDisplayDp().single() as ILightDp
        assertEquals(listOf(120f, 1000f, 1000f), light.getColorCurrent().toList())
    }
}
