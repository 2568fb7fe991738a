/*
 * Picks one of two children for the login button from a single flag, so the caller only has to
 * flip loading.
 */
package ir.tordarex.tsp.ui.components.login

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ir.tordarex.tsp.R
import ir.tordarex.tsp.ui.theme.Dimen

/**
 * The login button's content: a spinner while the request runs, otherwise its label.
 */
@Composable
fun ButtonContent(loading: Boolean) {
    if (loading) {
        // The spinner takes the button's current content color and the theme's size and stroke, so
        // it matches the label it replaces.
        CircularProgressIndicator(
            modifier = Modifier.size(Dimen.m),
            color = LocalContentColor.current,
            strokeWidth = Dimen.xxs
        )
    } else {
        Text(stringResource(R.string.login))
    }
}
