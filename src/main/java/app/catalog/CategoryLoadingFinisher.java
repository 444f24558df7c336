/*
 * Clears the messages list of a SearchViewModel from inside a coroutine by setting Kotlin's shared
 * EmptyList on it. The category publisher body sets the fetched list on the same field, so this
 * leaves observers with zero items rather than null. create copies only the view model onto the
 * new continuation, because nothing else is captured, and invoke runs the copy immediately.
 */
package app.catalog;

import kotlin.ResultKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CategoryLoadingFinisher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchViewModel viewModel;

    public CategoryLoadingFinisher(SearchViewModel searchViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = searchViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new CategoryLoadingFinisher(this.viewModel, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CategoryLoadingFinisher categoryLoadingFinisher = (CategoryLoadingFinisher) create((CoroutineScope) obj, (Continuation) obj2);
        kotlin.Unit unitResult = kotlin.Unit.INSTANCE;
        categoryLoadingFinisher.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // EmptyList.INSTANCE is a single shared, immutable list, so observers must not try to add
        // to it.
        this.viewModel.messages.setValue(EmptyList.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }
}
