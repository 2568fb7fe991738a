/*
 * Builds the app's Material 3 theme. The colours are a light scheme whose primary comes from
 * resources, with white on it. The typography keeps every one of the fifteen default Material text
 * styles and swaps only its font family. The typography is built once at file level; the colour
 * scheme is read from resources on each composition.
 */
package ir.tordarex.tsp.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import ir.tordarex.tsp.R

/**
 * The app's Compose theme: light colours around the brand primary and every text style in
 * [AppFont.iranYekan].
 */
@Composable
fun MmsAppTheme(content: @Composable () -> Unit) {
    // colorResource is itself composable, which is why the colour scheme is built here inside
    // composition rather than beside appTypography.
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = colorResource(R.color.tsp_primary),
            onPrimary = colorResource(R.color.white),
        ),
        typography = appTypography,
        content = content
    )
}

/**
 * copy keeps each style's size, weight and spacing and replaces only the font family.
 */
private fun TextStyle.yekan() = copy(fontFamily = AppFont.iranYekan)

/**
 * run on a default Typography lets each argument below read the default style of the same name.
 */
private val appTypography = Typography().run {
    Typography(
        displayLarge = displayLarge.yekan(), displayMedium = displayMedium.yekan(),
        displaySmall = displaySmall.yekan(), headlineLarge = headlineLarge.yekan(),
        headlineMedium = headlineMedium.yekan(), headlineSmall = headlineSmall.yekan(),
        titleLarge = titleLarge.yekan(), titleMedium = titleMedium.yekan(),
        titleSmall = titleSmall.yekan(), bodyLarge = bodyLarge.yekan(),
        bodyMedium = bodyMedium.yekan(), bodySmall = bodySmall.yekan(),
        labelLarge = labelLarge.yekan(), labelMedium = labelMedium.yekan(),
        labelSmall = labelSmall.yekan(),
    )
}
