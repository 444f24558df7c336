package viewmodel

/** The recent art page's name for the same factory. */
typealias FragmentViewModelFactory = ViewModelFactory
