// Library code moved verbatim from src/main/java/app/ui/handlers/ActionHandler.kt (third-party internals; the app does not reach them)
import navigation.BackStackEntry
import navigation.Destination
import navigation.DestinationGraph
import navigation.DestinationNavigator
import navigation.DestinationStep
import navigation.NavigationController
import navigation.NavigationOptions
import navigation.NavOptionsScope
import sequences.SequenceBuilder

            1-> {
                val builder2 = p1 as NavOptionsScope
                // Clear the transition animations
                builder2.builder.run {
                    enterAnim = 0
                    exitAnim = 0
                    popEnterAnim = -1
                    popExitAnim = -1
                }

                val destination = target as Destination
                // Only a DestinationGraph target gets popUpTo settings; a plain Destination
                // returns with only the animation values changed.
                if (destination is DestinationGraph) {
                    // Pop up to the start destination unless the current destination's parent is in this graph's hierarchy
                    val hierarchy = SequenceBuilder.generate(destination, DestinationStep(3)).iterator()
                    // Each pass re-reads the controller's current destination; when it is null its
                    // parent is null, which never equals a non-null item, so the search finds no
                    // match.
                    var inHierarchy = false
                    while (hierarchy.hasNext()) {
                        val item = hierarchy.next() as Destination
                        val current = (argument as NavigationController).controllerState.currentDestination()
                        if (item == current?.parent) {
                            inHierarchy = true
                            break
                        }
                    }
                    if (!inHierarchy) {
                        // The whole DestinationStep(4) sequence from the controller's graph is
                        // walked only to keep its final element, whose id becomes popUpToId with
                        // inclusive set, so that destination is popped too; an empty sequence
                        // throws instead.
                        val starts = SequenceBuilder.generate(
                            (argument as NavigationController).controllerState.graph(),
                            DestinationStep(4)
                        ).iterator()
                        if (!starts.hasNext()) {
                            throw NoSuchElementException("Sequence is empty.")
                        }
                        var last = starts.next()
                        while (starts.hasNext()) {
                            last = starts.next()
                        }
                        builder2.popUpToId = (last as Destination).info.id
                        builder2.inclusive = true
                    }
                }
                return UnitResult.INSTANCE
            }

            2-> {
            val context = p1 as BackStackEntry
        // A null is returned, and nothing is navigated, when the entry's destination is not a
        // Destination or when the navigator returns null.
        val entry = context.destination as? Destination ?: return null
            val args = context.state.arguments()
            val options = argument as NavigationOptions
            val navigator = target as DestinationNavigator
            val destination = navigator.navigate(entry, args, options) ?: return null
            // When the navigator lands on the same destination the existing entry is reused;
            // otherwise a new entry is built from the entry's arguments passed through
            // destination.addDefaultArguments.
            return if (destination == entry) context else navigator.navigatorState().createEntry(destination, destination.addDefaultArguments(context.state.arguments()))
            }
