/*
 * Defines one Compose font family from three font resources, covering normal, medium and bold
 * weights in upright and italic styles.
 */
package ir.tordarex.tsp.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import ir.tordarex.tsp.R

object AppFont {
    /**
     * Italic normal weight maps to the thin resource, while the other italic entries reuse their
     * upright file.
     */
    val iranYekan = FontFamily(
        Font(R.font.iranyekan),
        Font(R.font.iranyekanthin, style = FontStyle.Italic),
        Font(R.font.iranyekan, weight = FontWeight.Medium),
        Font(R.font.iranyekan, weight = FontWeight.Medium, style = FontStyle.Italic),
        Font(R.font.iranyekanbold, weight = FontWeight.Bold),
        Font(R.font.iranyekanbold, weight = FontWeight.Bold, style = FontStyle.Italic),
    )
}
