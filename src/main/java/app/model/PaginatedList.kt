package app.model

import com.google.gson.annotations.SerializedName

/** A page of [results]; [pagination] says where it stands. */
data class PaginatedList<T>(val pagination: PageInfo, val results: List<T>)

/** [next] is empty on the last page, [numPages] the page count, [count] the item count. */
data class PageInfo(val next: String, @SerializedName("num_pages") val numPages: Int, val count: Int)
