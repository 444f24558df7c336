/*
 * A no-argument Kotlin function whose result depends on the type fixed at construction, so one
 * class can serve as several factories. Nothing is cached between calls.
 */
package app.ui.callbacks2;

import categories.CategoryRepository;
import app.provider.DefaultProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScreenFactory implements Function0 {
    public final int type;

    public ScreenFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        // Each call returns a new object: types 0 to 4, 6 and 7 give a CategoryRepository, type 5 gives
        // Unit, and any other type a DefaultProvider.
        switch (type) {
            case 0:
                return new CategoryRepository();
            case 1:
                return new CategoryRepository();
            case 2:
                return new CategoryRepository();
            case 3:
                return new CategoryRepository();
            case 4:
                return new CategoryRepository();
            // Type 5 builds nothing and hands back the shared Unit instance, so that variant
            // yields no repository.
            case 5:
                return Unit.INSTANCE;
            case 6:
                return new CategoryRepository();
            case 7:
                return new CategoryRepository();
            // Negative types and any above 7 land here; for example, type 8 and type -1 both yield
            // a DefaultProvider.
            default:
                return new DefaultProvider();
        }
    }
}
