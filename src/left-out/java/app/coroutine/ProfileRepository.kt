/*
 * Wraps a remote profile API behind suspend calls: each method packs its arguments into a request
 * object or argument list, calls the matching ProfileApi method, and converts the response with
 * mapToDomain. Several calls pass the same one-element field list. Only loadProfiles changes
 * state: it records the requested id in query and rebuilds items as a flat list before returning a
 * copy.
 */
package app.coroutine

import model.ProfileNode
import remote.ProfileApi
import request.EmailNoticeRequest
import request.NotificationsRequest
import request.SaveUserRequest
import request.UpdateProfileRequest
import request.VerificationRequest
import request.VisibilityRequest
import session.SessionStore
import strings.ResourceStrings

class ProfileRepository(
    private val api: ProfileApi,
    private val store: SessionStore,
    private val resources: ResourceStrings
) {
    private var query: String = ""
    /**
     * Rebuilt from scratch on every loadProfiles call; callers get a separate copy of it, so a
     * later load does not change lists that were already returned.
     */
    private val items = mutableListOf<ProfileNode>()

    suspend fun saveUser(
        tokenType: String,
        bearerToken: String,
        userId: String
    ) = api.saveUser(
        SaveUserRequest(tokenType, bearerToken, userId)
    ).mapToDomain()

    /**
     * The request takes role before token, so the constructor order differs from this method's
     * parameter order.
     */
    suspend fun updateProfile(
        token: String,
        userId: String,
        role: String,
        value: String,
        city: String,
        statut: Boolean
    ) = api.updateProfile(
        UpdateProfileRequest(role, token, userId, value, city, statut)
    ).mapToDomain()

    /**
     * Sends the caller's two values plus a fixed one-element field list.
     */
    suspend fun loadAvatar(
        info: String,
        file: Int
    ) = api.loadAvatar(
        info,
        file,
        listOf("profile_image")
    ).mapToDomain()

    suspend fun loadCover(
        token: String,
        userId: String,
        role: String
    ) = api.loadCover(
        token,
        userId,
        role,
        listOf("profile_image")
    ).mapToDomain()

    suspend fun updateDetails(
        userId: String,
        private: Boolean?,
        token: String,
        role: String,
        info: String,
        file: Int
    ) = api.updateDetails(
        userId,
        private,
        token,
        role,
        info,
        file,
        listOf("profile_image")
    ).mapToDomain()

    suspend fun loadProfiles(
        profileId: String
    ): List<ProfileNode> {
        // Mapping runs before query or items are touched, so if the call or mapping throws, both
        // keep the values from the previous load.
        val response = api.loadProfiles(profileId).mapToDomain()
        val fallbackName = resources.getString(2131886661)
        query = profileId
        // Flatten the groups with their children, then give blank names the fallback label.
        items.clear()
        items += response.ungrouped
        // Ungrouped profiles come first, then each group followed by its direct children, e.g.
        // ungrouped [A] and groups [G1 with c1, c2; G2 with none] give [A, G1, c1, c2, G2]. Only
        // one level of children is added.
        response.groups.forEach { profile ->
            items += profile
            if (profile.children.isNotEmpty()) {
                items += profile.children
            }
        }
        // isBlank also matches whitespace-only names. Setting an element by index does not change
        // the list size, so it is allowed during forEachIndexed. copy keeps the item's other
        // fields.
        items.forEachIndexed { index, item ->
            if (item.name.isBlank()) {
                items[index] =
                    item.copy(name = fallbackName)
            }
        }
        return items.toList()
    }

    suspend fun fetchFollowers(
        profileId: String
    ) = api.fetchFollowers(profileId).mapToDomain()

    suspend fun loadHeader(
        token: String,
        userId: Int
    ) = api.loadHeader(
        token,
        userId,
        listOf("profile_image")
    ).mapToDomain()

    suspend fun loadFeed(
        info: String,
        user: Boolean,
        file: Int
    ) = api.loadFeed(
        info,
        file,
        user,
        listOf("profile_image")
    ).mapToDomain()

    suspend fun loadPhotos(
        email: String,
        phoneNumber: String,
        token: Int
    ) = api.loadPhotos(
        email,
        phoneNumber,
        token,
        listOf("profile_image")
    ).mapToDomain()

    suspend fun updateVisibility(
        aboutMyself: String,
        token: Boolean
    ) = api.updateVisibility(
        aboutMyself,
        VisibilityRequest(token)
    ).mapToDomain()

    suspend fun updateNotifications(
        addr: String,
        token: Boolean
    ) = api.updateNotifications(
        addr,
        NotificationsRequest(token)
    ).mapToDomain()

    /**
     * Builds the same VisibilityRequest as updateVisibility but sends it to a different API
     * method.
     */
    suspend fun updateSettings(
        aboutMyself: String,
        token: Boolean
    ) = api.updateSettings(
        aboutMyself,
        VisibilityRequest(token)
    ).mapToDomain()

    suspend fun updateEmailNotice(
        aboutMyself: String,
        token: Boolean
    ) = api.updateEmailNotice(
        aboutMyself,
        EmailNoticeRequest(token)
    ).mapToDomain()

    /**
     * Always sends true, so this method cannot clear the flag.
     */
    suspend fun markVerified(
        token: String
    ) = api.markVerified(
        token,
        VerificationRequest(true)
    ).mapToDomain()

    suspend fun updatePrivacy(
        aboutMyself: String,
        token: Boolean
    ) = api.updatePrivacy(
        aboutMyself,
        NotificationsRequest(token)
    ).mapToDomain()
}
