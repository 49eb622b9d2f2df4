/*
 * Turns a no-argument ob.a_2 call into exactly one call of the stored ob.c_2 callback, with a
 * fixed value chosen by kind, then returns E_2.a. Kinds 0 to 2 send this package's cancel, dismiss
 * and confirm events, 5 to 8 send dialog events, 9 and 10 banner events, and 11 to 19 menu events.
 * Kinds 20, 21 and 24 to 28 send WebPageEvent values. Kinds 3 and 4 send Boolean.FALSE and 22 and
 * 23 send a String, so the callback must accept values of mixed types.
 */
package account.viewmodel;

import app.banner.event.HideBannerEvent;
import app.banner.event.ShowBannerEvent;
import app.dialog.event.CloseDialogEvent;
import app.dialog.event.ConfirmDialogEvent;
import app.dialog.event.DismissDialogEvent;
import app.dialog.event.OpenDialogEvent;
import app.menu.event.AboutMenuEvent;
import app.menu.event.BackMenuEvent;
import app.menu.event.DownloadsMenuEvent;
import app.menu.event.HelpMenuEvent;
import app.menu.event.HomeMenuEvent;
import app.menu.event.ProfileMenuEvent;
import app.menu.event.SearchMenuEvent;
import app.menu.event.SettingsMenuEvent;
import app.menu.event.SignOutMenuEvent;
import app.web.WebPageEvent;

import cb.E_2;

public final class WebEventCallback implements ob.a_2 {
    public final int kind;
    public final ob.c_2 callback;

    /**
     * kind is stored without a check; any value outside 0 to 28, negative ones included, behaves
     * like the default branch and sends WEB_PAGE_ERROR.
     */
    public WebEventCallback(int kind, ob.c_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Because kind is final, one instance sends the same value on every invoke, so distinct
        // events need distinct instances.
        switch (kind) {
            case 0:
                callback.invoke(CancelEvent.INSTANCE);
                return E_2.a;
            case 1:
                callback.invoke(DismissEvent.INSTANCE);
                return E_2.a;
            case 2:
                callback.invoke(ConfirmEvent.INSTANCE);
                return E_2.a;
            // Kinds 3 and 4 both send Boolean.FALSE, so the receiver cannot tell which of the two
            // fired.
            case 3:
                callback.invoke(Boolean.FALSE);
                return E_2.a;
            case 4:
                callback.invoke(Boolean.FALSE);
                return E_2.a;
            case 5:
                callback.invoke(OpenDialogEvent.INSTANCE);
                return E_2.a;
            case 6:
                callback.invoke(CloseDialogEvent.INSTANCE);
                return E_2.a;
            case 7:
                callback.invoke(ConfirmDialogEvent.INSTANCE);
                return E_2.a;
            case 8:
                callback.invoke(DismissDialogEvent.INSTANCE);
                return E_2.a;
            case 9:
                callback.invoke(ShowBannerEvent.INSTANCE);
                return E_2.a;
            case 10:
                callback.invoke(HideBannerEvent.INSTANCE);
                return E_2.a;
            case 11:
                callback.invoke(HomeMenuEvent.INSTANCE);
                return E_2.a;
            case 12:
                callback.invoke(SearchMenuEvent.INSTANCE);
                return E_2.a;
            case 13:
                callback.invoke(ProfileMenuEvent.INSTANCE);
                return E_2.a;
            case 14:
                callback.invoke(DownloadsMenuEvent.INSTANCE);
                return E_2.a;
            case 15:
                callback.invoke(HelpMenuEvent.INSTANCE);
                return E_2.a;
            case 16:
                callback.invoke(AboutMenuEvent.INSTANCE);
                return E_2.a;
            case 17:
                callback.invoke(SettingsMenuEvent.INSTANCE);
                return E_2.a;
            case 18:
                callback.invoke(SignOutMenuEvent.INSTANCE);
                return E_2.a;
            case 19:
                callback.invoke(BackMenuEvent.INSTANCE);
                return E_2.a;
            // WEB_PAGE_ERROR comes from kind 20, kind 25 and the default branch; RELOAD_WEB_PAGE
            // comes from 21, 26 and 27; WEB_PAGE_LOADED comes from 24 and 28.
            case 20:
                callback.invoke(WebPageEvent.WEB_PAGE_ERROR);
                return E_2.a;
            case 21:
                callback.invoke(WebPageEvent.RELOAD_WEB_PAGE);
                return E_2.a;
            // Kinds 22 and 23 both send the same String literal.
            case 22:
                callback.invoke("");
                return E_2.a;
            case 23:
                callback.invoke("");
                return E_2.a;
            case 24:
                callback.invoke(WebPageEvent.WEB_PAGE_LOADED);
                return E_2.a;
            case 25:
                callback.invoke(WebPageEvent.WEB_PAGE_ERROR);
                return E_2.a;
            case 26:
                callback.invoke(WebPageEvent.RELOAD_WEB_PAGE);
                return E_2.a;
            case 27:
                callback.invoke(WebPageEvent.RELOAD_WEB_PAGE);
                return E_2.a;
            case 28:
                callback.invoke(WebPageEvent.WEB_PAGE_LOADED);
                return E_2.a;
            // Reached by kind 29 and above and by negatives, and sends the same value as kind 20.
            default:
                callback.invoke(WebPageEvent.WEB_PAGE_ERROR);
                return E_2.a;
        }
    }
}
