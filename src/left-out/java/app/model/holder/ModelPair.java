package app.model.holder;

import Mb.d0;
import Mb.j0_2;

public final class ModelPair {
    public final d0 primary;
    public final j0_2 secondary;

    static {
        // The instance created here when the class loads is discarded.
        new ModelFactory(0);
    }

    public ModelPair(d0 primary, j0_2 secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
