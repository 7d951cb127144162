/*
 * Shared base for typed data points. It stores the constructor values as IDpParser properties and
 * supplies the show type and the schema's icon name, leaving display text and commands to each
 * subclass.
 */
package device.dp2

import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.dp.parser.api.IDpParser
import com.calverex.smart.sdk.bean.ProductStandardConfig

abstract class DpBase<T>(
    override val dpId: String,
    override val value: T,
    override val displayTitle: String,
    override val type: String,
    val showType: String,
    override val schema: SchemaBean,
    override val standardSchema: ProductStandardConfig.FunctionSchemaBean?
) : IDpParser<T> {
    override fun getDpShowType() = showType

    override fun getIconFont() = schema.iconname
}
