/*
 * Draws a full-width themed card around BottomBarContent, forwarding the action callback and
 * enabled flag unchanged.
 */
package account.viewmodel

@Composable
fun BottomBar(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onAction: () -> Unit
) {
    Card(
        modifier = modifier.fillMaxWidth(1.0f),
        shape = MaterialTheme.appShapes.cardShape,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.appColors.cardBackground)
    ) {
        BottomBarContent(onAction, enabled)
    }
}
