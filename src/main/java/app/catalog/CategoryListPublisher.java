/*
 * Publishes a fetched category list to a SearchViewModel from inside a coroutine by setting it on
 * messages. The loading-finisher body sets an empty list on the same field, so observers of
 * messages can receive either the real list or zero items. invoke builds a fresh instance for the
 * given continuation through create and runs it to completion at once.
 */
package app.catalog;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;

public final class CategoryListPublisher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList categories;
    public final SearchViewModel viewModel;

    public CategoryListPublisher(SearchViewModel searchViewModel, ArrayList list, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = searchViewModel;
        this.categories = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        ArrayList arrayList = this.categories;
        return new CategoryListPublisher(this.viewModel, arrayList, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CategoryListPublisher categoryListPublisher = (CategoryListPublisher) create((CoroutineScope) obj, (Continuation) obj2);
        kotlin.Unit unitResult = kotlin.Unit.INSTANCE;
        categoryListPublisher.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The list is stored with setValue, unlike the postValue calls that the error bodies make
        // on this view model.
        this.viewModel.messages.setValue(this.categories);
        return kotlin.Unit.INSTANCE;
    }
}
