/*
 * Defers one call into the content card adapter: invoke calls ContentCardAdapter.f when kind is 0
 * and ContentCardAdapter.g otherwise, passing the position and adapter fixed at construction.
 */
package app.contentcards;

import com.braze.ui.contentcards.adapters.ContentCardAdapter;

import callback.ActionCallback;

public final class ContentCardTask implements ActionCallback {
    public final int kind;
    public final int position;
    public final ContentCardAdapter adapter;

    public ContentCardTask(int position, int kind, ContentCardAdapter contentCardAdapter) {
        this.kind = kind;
        this.position = position;
        this.adapter = contentCardAdapter;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ContentCardAdapter.f(this.position, this.adapter);
            // Every kind other than 0, negatives included, takes this branch.
            default:
                return ContentCardAdapter.g(this.position, this.adapter);
        }
    }
}
