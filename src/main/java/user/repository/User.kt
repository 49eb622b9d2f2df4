package user.repository

import app.course.model.Block

/** A course's structure: its blocks from the root down, each block before its children. */
data class User(val id: String, val name: String, val blocks: List<Block>) {
    /** The course's web settings: the structure carries none. */
    val sessionSettings: pd.SessionSettings? get() = null
}
