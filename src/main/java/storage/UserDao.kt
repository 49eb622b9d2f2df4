package storage

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import com.google.gson.Gson
import pd.CourseBlocks
import user.repository.User

/** A course structure as the cache keeps it: the blocks call's answer, by course id. */
class CourseStructureEntity(val id: String, val json: String) {
    fun mapToDomain(): User = Gson().fromJson(json, CourseBlocks::class.java).mapToDomain()
}

/** The cache of the course structures, in the app database's course_structure_table. */
class UserDao(private val db: RoomDatabase) {
    suspend fun getUser(key: String): CourseStructureEntity? = performSuspending(db, true, false) { connection ->
        connection.prepare("SELECT id, json FROM course_structure_table WHERE id = ?").use {
            it.bindText(1, key)
            if (it.step()) CourseStructureEntity(it.getText(0), it.getText(1)) else null
        }
    }

    suspend fun insertUsers(entity: CourseStructureEntity) = performSuspending(db, false, true) { connection ->
        connection.prepare("INSERT OR REPLACE INTO course_structure_table (id, json) VALUES (?, ?)").use {
            it.bindText(1, entity.id)
            it.bindText(2, entity.json)
            it.step()
        }
    }
}
