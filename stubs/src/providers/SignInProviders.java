package providers;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.util.UUID;

/**
 * Replaces the sign-in providers Google, Facebook and Microsoft, whose sign-in services cannot be had here. Each
 * puts a test account of its kind on the device, as the provider's own app would, so that the account's token
 * reaches the app's code through AccountManager: the app then exchanges that provider token with the backend.
 */
public enum SignInProviders {
    GOOGLE("com.google"),
    FACEBOOK("com.facebook.auth.login"),
    MICROSOFT("com.microsoft.workaccount");

    private final String accountType;

    SignInProviders(String accountType) {
        this.accountType = accountType;
    }

    /** Signs [email] in to the provider on the device; returns the provider token that it will hand out. */
    public String signIn(Context context, String email, String name) {
        AccountManager accounts = AccountManager.get(context);
        Account account = new Account(email, accountType);
        String token = name().toLowerCase() + "-" + UUID.randomUUID();
        accounts.addAccountExplicitly(account, null, null);
        accounts.setUserData(account, "name", name);
        accounts.setAuthToken(account, "oauth2:email profile", token);
        return token;
    }
}
