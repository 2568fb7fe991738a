/*
 * Fixed dp spacing scale from 1 to 64, doubling up to 32.
 */
package ir.tordarex.tsp.ui.theme

import androidx.compose.ui.unit.dp

object Dimen {
    val xxxs = 1.dp
    val xxs = 2.dp
    val xs = 4.dp
    val s = 8.dp
    val m = 16.dp
    val l = 32.dp
    val xl = 48.dp
    val xxl = 64.dp
}
