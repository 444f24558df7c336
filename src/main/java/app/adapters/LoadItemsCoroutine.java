/*
 * Kotlin suspend lambda that replaces the contents of a LayerListAdapter's sticker list with a
 * given list and then notifies the adapter. It has no suspension point, so one call to
 * invokeSuspend does all the work and returns Unit.
 */
package app.adapters;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

public final class LoadItemsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LayerListAdapter adapter;
    public final List items;

    public LoadItemsCoroutine(LayerListAdapter layerListAdapter, List list, Continuation continuation) {
        super(2, continuation);
        this.adapter = layerListAdapter;
        this.items = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the captured adapter and list into a fresh instance bound to the new
        // continuation; invoke then runs that instance.
        return new LoadItemsCoroutine(this.adapter, this.items, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadItemsCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows if the coroutine was resumed with a failure result, before the list is touched.
        ResultKt.throwOnFailure(obj);
        LayerListAdapter layerListAdapter = this.adapter;
        // Clearing before addAll means items must not be the same list object as stickers, or
        // nothing would be added back.
        layerListAdapter.stickers.clear();
        layerListAdapter.stickers.addAll(this.items);
        layerListAdapter.notifyStickersChanged();
        return Unit.INSTANCE;
    }
}
