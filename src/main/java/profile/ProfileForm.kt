package profile

import app.profile.Account

/** The account whose fields the edit screen's form starts from (app.dispatch2.ActionRunner kind 8). */
class ProfileForm(val account: Account)
