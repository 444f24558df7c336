/*
 * Builds a lookup table from SubscriptionType ordinal to switch case number: FREE gives 1, LOCKED
 * gives 2, PREMIUM gives 3. Each assignment has its own try, so a constant missing at run time
 * leaves only its own slot at 0.
 */
package app.adapters;

import app.update.SubscriptionType;

// Switch case indices for the AccessTier constants.
public abstract class TierLockMapping {
    public static final int[] $SwitchMap$app$model$AccessTier;

    static {
        int[] mapping = new int[SubscriptionType.values().length];
        try {
            mapping[SubscriptionType.FREE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SubscriptionType.LOCKED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SubscriptionType.PREMIUM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model$AccessTier = mapping;
    }
}
