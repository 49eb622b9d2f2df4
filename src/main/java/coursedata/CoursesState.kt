package coursedata

import app.course.model.Block

/** What the progress page's rows do: a click on an assignment opens it ([onCardClick]), after [isStartingQuiz] hears whether it is still to be done. */
class CoursesState(
    val onCardClick: (Block) -> Unit,
    val isStartingQuiz: (Boolean) -> Unit,
)
