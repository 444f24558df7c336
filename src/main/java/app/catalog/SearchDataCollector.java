/*
 * Flow collector that turns each emitted list into the search results of a MainViewModel. A fixed
 * index picks the code path for each item kind: 0 for CategoryItem2, 1 for ShapeItem, and any
 * other value for CalendarItem. An empty list hands off to a clearing or loading body; otherwise
 * the data field of every item is copied into a new ArrayList and given to a loading body. Each
 * body runs through withContext on Dispatchers.Main, and emit returns whatever that call gives
 * back, so the flow suspends until the main-thread work finishes.
 */
package app.catalog;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import entity.CalendarItem;
import entity.CategoryItem2;
import entity.ShapeItem;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.CoroutineContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SearchDataCollector implements FlowCollector {
    /**
     * Chooses the item type for every emit; it is fixed at construction, so one collector handles
     * one kind of list.
     */
    public final int index;
    public final MainViewModel viewModel;

    public SearchDataCollector(MainViewModel mainViewModel, int i) {
        this.index = i;
        this.viewModel = mainViewModel;
    }

    @Override // FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        MainViewModel mainViewModel = this.viewModel;
        Object obj2 = Unit.INSTANCE;
        Object obj3;
        switch (this.index) {
            case 0:
                // The emitted value must be a List; anything else throws ClassCastException before
                // any view model update.
                List list = (List) obj;
                if (list.isEmpty()) {
                    CoroutineContext coroutineContext = Dispatchers.getDefault();
                    obj3 = BuildersKt.withContext(Dispatchers.getMain(), new CategoryLoadingStarter(mainViewModel, null), continuation);
                } else {
                    Iterable iterable = (Iterable) list;
                    // For a List, collectionSizeOrDefault gives its exact size, so the new list
                    // needs no resizing; 10 is used only for iterables that are not collections.
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        // Each element must be a CategoryItem2; a list holding another item type
                        // throws ClassCastException partway through.
                        arrayList.add(((CategoryItem2) it.next()).data);
                    }
                    CoroutineContext coroutineContext2 = Dispatchers.getDefault();
                    obj3 = BuildersKt.withContext(Dispatchers.getMain(), new SearchResultsLoader(arrayList, mainViewModel, null), continuation);
                }
                // The suspended marker must be returned unchanged so the caller suspends.
                // Otherwise emit completes with Unit.
                if (obj3 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return obj3;
                }
                return obj2;
            case 1:
                List arrayList2 = (List) obj;

                if (arrayList2.isEmpty()) {
                    CoroutineContext coroutineContext3 = Dispatchers.getDefault();
                    // Example: an empty shape list runs ClearResultsSuspend, leaving searchResults
                    // as an empty list.
                    obj3 = BuildersKt.withContext(Dispatchers.getMain(), new ClearResultsSuspend(mainViewModel, null), continuation);
                } else {
                    Iterable iterable2 = (Iterable) arrayList2;
                    ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                    Iterator it2 = iterable2.iterator();
                    while (it2.hasNext()) {
                        arrayList3.add(((ShapeItem) it2.next()).data);
                    }
                    CoroutineContext coroutineContext4 = Dispatchers.getDefault();
                    // Example: three ShapeItems give a three-element list of their data values,
                    // which LoadSearchDataSuspend logs and sets as searchResults.
                    obj3 = BuildersKt.withContext(Dispatchers.getMain(), new LoadSearchDataSuspend(arrayList3, mainViewModel, null), continuation);
                }
                if (obj3 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return obj3;
                }
                return obj2;
            // Any index other than 0 or 1, negative ones included, takes this calendar path.
            default:
                List arrayList4 = (List) obj;

                if (arrayList4.isEmpty()) {
                    CoroutineContext coroutineContext5 = Dispatchers.getDefault();
                    obj3 = BuildersKt.withContext(Dispatchers.getMain(), new ClearResultsSuspendAlt(mainViewModel, null), continuation);
                } else {
                    Iterable iterable3 = (Iterable) arrayList4;
                    ArrayList arrayList5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable3, 10));
                    Iterator it3 = iterable3.iterator();
                    while (it3.hasNext()) {
                        arrayList5.add(((CalendarItem) it3.next()).data);
                    }
                    CoroutineContext coroutineContext6 = Dispatchers.getDefault();
                    obj3 = BuildersKt.withContext(Dispatchers.getMain(), new LoadSearchDataSuspendAlt(arrayList5, mainViewModel, null), continuation);
                }
                if (obj3 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return obj3;
                }
                return obj2;
        }
    }
}
