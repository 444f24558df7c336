package app.provider

/**
 * What app.ui.callbacks2.ScreenFactory gives for a type that names no ad source (types above 7;
 * types 0 to 4, 6 and 7 give a categories.CategoryRepository). Like that source it holds nothing of
 * its own, and no screen asks the factory for such a type.
 */
class DefaultProvider
