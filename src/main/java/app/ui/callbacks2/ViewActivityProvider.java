/*
 * Supplier for a ViewActivity, selected by type. Type 0 passes the key SaveView_ACT_KR to
 * AppUtilsKt.logEventKey and returns Unit. Any other type builds a SubCategoryRepository bound to
 * the activity.
 */
package app.ui.callbacks2;

import repository.SubCategoryRepository;
import app.util2.AppUtilsKt;

import com.brirevio.design.digital.businessadsmaker.activities.ViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewActivityProvider implements Function0 {
    public final int type;
    public final ViewActivity activity;

    public ViewActivityProvider(ViewActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ViewActivity activity = this.activity;
        switch (type) {
            case 0:
                AppUtilsKt.logEventKey(activity, "SaveView_ACT_KR");
                return Unit.INSTANCE;
            // Each call creates a new repository; nothing is kept between calls.
            default:
                return new SubCategoryRepository(activity);
        }
    }
}
