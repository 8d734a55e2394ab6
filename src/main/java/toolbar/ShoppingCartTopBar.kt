package toolbar

import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import navigation.NavigationType

/**
 * The cart's top bar: a back button (while [navigationType] is Back) that calls [onBack], and the
 * page's [title], whose tap calls [onTitleClick].
 */
@Composable
fun ShoppingCartTopBar(
    navigationType: NavigationType,
    title: String,
    onBack: () -> Unit,
    onTitleClick: () -> Unit,
) {
    TopAppBar(
        title = { Text(title, modifier = Modifier.clickable(onClick = onTitleClick)) },
        navigationIcon = if (navigationType == NavigationType.Back) {
            { IconButton(onClick = onBack) { Text("Back") } }
        } else {
            null
        },
    )
}
