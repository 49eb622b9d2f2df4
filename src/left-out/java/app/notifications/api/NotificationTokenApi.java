package app.notifications.api;

import cb.E_2;

import app.util.annotation.c_2;
import app.util.annotation.e_2;
import app.util.annotation.o_2;

import kotlin.coroutines.Continuation;

public interface NotificationTokenApi {
    /**
     * Suspending call that sends the registration id and active flag under the names given in
     * their annotations.
     */
    @e_2
    @o_2("/api/mobile/v4/notifications/create-token/")
    Object registerPushToken(@c_2("registration_id") String registrationId, @c_2("active") boolean active, Continuation<? super E_2> continuation);
}
