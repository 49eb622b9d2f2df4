/*
 * Retrofit interface whose suspend-style method posts the registration id and the active flag as
 * form fields to the token endpoint, and completes with Unit.
 */
package app.notifications.api;

import kotlin.Unit;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

public interface NotificationTokenApi {
    @FormUrlEncoded
    @POST("/api/mobile/v4/notifications/create-token/")
    Object registerPushToken(@Field("registration_id") String registrationId, @Field("active") boolean active, Continuation<? super Unit> continuation);
}
