/*
 * Extension composables that insert an empty Spacer sized by the receiver: vertical ones set
 * height, horizontal ones set width.
 */
package ir.tordarex.tsp.ui.generic.compose.utils

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun Int.VerticalSpace() {
    // The Int counts as dp, so 8.VerticalSpace() inserts an 8 dp tall gap.
    Spacer(Modifier.height(this.dp))
}

@Composable
fun Int.HorizontalSpace() {
    Spacer(Modifier.width(this.dp))
}

@Composable
fun Dp.VerticalSpace() {
    Spacer(Modifier.height(this))
}

@Composable
fun Dp.HorizontalSpace() {
    Spacer(Modifier.width(this))
}
