package user.repository

import kotlinx.coroutines.flow.FlowCollector

/**
 *   Emits the locally cached list first unless [isNetworkCallRequired] is set,
 *   then always fetches the list from the network, emits it and stores it in the local cache.
 */

internal suspend fun ContentRepository.userFlowLambda(
    flowCollector: FlowCollector<List<User>>,
    isNetworkCallRequired: Boolean
) {
    if (!isNetworkCallRequired) {
        val localList = database.getAllUsers()
        flowCollector.emit(localList.map { it.mapToDomain() })
    }

    // Without an account the username is sent as an empty string; a failure here ends the flow
    // after any cached emission.
    val remoteList = api.getCourseDates(session.getAccount()?.username.orEmpty())
    flowCollector.emit(remoteList.map { it.mapToDomain() })
    database.insertCourseDates(remoteList.map { it.mapToRoomEntity() })
}
