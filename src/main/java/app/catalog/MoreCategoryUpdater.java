/*
 * Applies a freshly loaded category list to a MoreCategoryActivity from inside a coroutine. With a
 * non-empty list it calls updateErrorState(true) and, when the activity's adapter exists, replaces
 * the adapter's categories with the new items and calls refresh. With an empty list it only calls
 * updateErrorState(false). Any exception in these steps is caught, and the body still returns
 * Unit.
 */
package app.catalog;

import app.adapters.GraphicDiffCallback;
import app.adapters.MoreCategoryAdapter;
import kotlin.ResultKt;
import androidx.recyclerview.widget.DiffUtil;
import com.brirevio.design.digital.businessadsmaker.activities.MoreCategoryActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;

public final class MoreCategoryUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList items;
    public final MoreCategoryActivity activity;

    public MoreCategoryUpdater(ArrayList list, MoreCategoryActivity moreCategoryActivity, Continuation continuation2) {
        super(2, continuation2);
        this.items = list;
        this.activity = moreCategoryActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new MoreCategoryUpdater(this.items, this.activity, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MoreCategoryUpdater moreCategoryUpdaterM = (MoreCategoryUpdater) create((CoroutineScope) obj, (Continuation) obj2);
        kotlin.Unit unitResult = kotlin.Unit.INSTANCE;
        moreCategoryUpdaterM.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ArrayList arrayList2 = this.items;
        try {
            // Zero items take the else branch, so the adapter keeps whatever it showed before.
            if (arrayList2.size() != 0) {
                MoreCategoryActivity moreCategoryActivity = this.activity;
                moreCategoryActivity.updateErrorState(true);
                MoreCategoryAdapter moreCategoryAdapter = moreCategoryActivity.adapter;
                // With no adapter yet, the items are dropped, although updateErrorState(true) has
                // already run.
                if (moreCategoryAdapter != null) {
                    ArrayList arrayList3 = moreCategoryAdapter.getCategories();
                    DiffUtil.calculateDiff(new GraphicDiffCallback(arrayList3, arrayList2));
                    // The list returned by getCategories is cleared and refilled in place before
                    // refresh is called.
                    arrayList3.clear();
                    arrayList3.addAll(arrayList2);
                    moreCategoryAdapter.refresh();
                }
            } else {
                this.activity.updateErrorState(false);
            }
            return kotlin.Unit.INSTANCE;
        } catch (Exception unused) {
            return kotlin.Unit.INSTANCE;
        }
    }
}
