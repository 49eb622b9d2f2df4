package progress

/** The progress page's state: loading, failed, or its data ([CourseState]). */
abstract class UiState {
    object Loading : UiState()
    object Failed : UiState()
}
