/*
 * Binds a Banner to a selector; invoke() passes the banner to one of two static h_2 methods and
 * returns that method's result.
 */
package app.dispatch;

import com.braze.models.Banner;

public final class BannerCallable implements callback.ActionCallback {
    public final Banner banner;
    public final int selector;

    public BannerCallable(Banner banner2, int i) {
        this.selector = i;
        this.banner = banner2;
    }

    @Override
    public final Object invoke() {
        // Selector 0 picks c; every other value picks d.
        switch (this.selector) {
            case 0:
                return com.braze.managers.h_2.c(this.banner);
            default:
                return com.braze.managers.h_2.d(this.banner);
        }
    }
}
