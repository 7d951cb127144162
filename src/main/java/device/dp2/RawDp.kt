/*
 * Wraps a data point whose value is kept untyped. It reports no display text, title, icon or
 * command, takes its type from the schema, and takes its show type from the optional schema
 * extension.
 */
package device.dp2

import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.dp.parser.api.IDpParser
import com.calverex.smart.dp.parser.bean.NoValue
import com.calverex.smart.dp.parser.bean.SchemaExt
import com.calverex.smart.sdk.bean.ProductStandardConfig

class RawDp(
    override val dpId: String,
    private val rawValue: Any?,
    override val schema: SchemaBean,
    override val standardSchema: ProductStandardConfig.FunctionSchemaBean?,
    val schemaExt: SchemaExt?,
    val displays: HashMap<String, String>
) : IDpParser<Any> {

    /**
     * A null raw value is replaced by a new NoValue on each read, so value is never null.
     */
    override val value: Any
        get() = rawValue ?: NoValue()

    override fun getDisplayStatus(): String = ""

    override fun getDisplayStatusForQuickOp(): String = ""

    override val displayTitle: String
        get() = ""

    override fun getIconFont(): String? = null

    override fun getCommands(status: Any): String {
        return ""
    }

    override val type: String
        get() = schema.schemaType

    /**
     * Defaults to plain when schemaExt or its inputType is null.
     */
    override fun getDpShowType(): String = schemaExt?.inputType ?: "plain"

}
