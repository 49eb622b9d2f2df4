package model

import com.google.gson.annotations.SerializedName

/** What a thread is: a discussion, whose responses come in one list, or a question. */
enum class ThreadType {
    @SerializedName("discussion") DISCUSSION,
    @SerializedName("question") QUESTION,
}
