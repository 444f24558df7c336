package app.adapters;

import app.model.AccessTier;

// Switch case indices for the AccessTier constants.
public abstract class FreeTierMapping {
    public static final int[] $SwitchMap$app$model$AccessTier;

    static {
        int[] mapping = new int[AccessTier.values().length];
        try {
            mapping[AccessTier.FREE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AccessTier.PREMIUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model$AccessTier = mapping;
    }
}
