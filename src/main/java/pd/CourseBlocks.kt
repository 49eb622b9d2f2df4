package pd

import app.course.model.Block
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import storage.CourseStructureEntity
import user.repository.User

/** The answer of the course blocks call: the root block's id and every block of the course by id. */
data class CourseBlocks(
    @SerializedName("root") val root: String,
    @SerializedName("blocks") val blocks: Map<String, BlockData>,
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
) {
    fun mapToDomain(): User = User(id, name, walk(root))

    fun mapToRoomEntity() = CourseStructureEntity(id, Gson().toJson(this))

    private fun walk(blockId: String): List<Block> {
        val data = blocks[blockId] ?: return emptyList()
        val children = data.descendants.orEmpty()
        return listOf(Block(data.id, data.blockId, data.type, data.displayName, children, data.completion ?: 0.0, data.studentViewUrl.orEmpty(), data.graded == true, data.format,
            data.studentViewData?.takeIf { !it.encodedVideos.isNullOrEmpty() })) + children.flatMap(::walk)
    }
}

data class BlockData(
    @SerializedName("id") val id: String,
    @SerializedName("block_id") val blockId: String,
    @SerializedName("type") val type: String,
    @SerializedName("display_name") val displayName: String,
    @SerializedName("descendants") val descendants: List<String>?,
    @SerializedName("completion") val completion: Double? = null,
    @SerializedName("student_view_url") val studentViewUrl: String? = null,
    @SerializedName("graded") val graded: Boolean? = null,
    @SerializedName("format") val format: String? = null,
    @SerializedName("student_view_data") val studentViewData: StudentViewData? = null,
)

/** A video block's data: its encodings, each with the path and size of its file. */
data class StudentViewData(@SerializedName("encoded_videos") val encodedVideos: Map<String, EncodedVideo>?) {
    /** The encoding of [quality], else the first one. */
    fun lookup(quality: String): EncodedVideo? = encodedVideos?.get(quality) ?: encodedVideos?.values?.firstOrNull()
}

data class EncodedVideo(@SerializedName("url") val url: String, @SerializedName("file_size") val size: Long)
