package app.ui.helpers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

@Composable
fun AuthScreen(
    onCriarConta: () -> Unit,
    onEntrar: () -> Unit,
    onVerCursos: () -> Unit,
    showCreateAccount: Boolean
) {
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize().background(AuthColors.Background, RectangleShape)
    ) {
        AuthContent(onCriarConta, onEntrar, onVerCursos, showCreateAccount)
    }
}
