package app.callbacks

/**
 * The type of the layer list's action hook (LayerListAdapter.actionHandler). The rows route their
 * clicks, drags, locks and visibility changes through the adapter itself, so nothing is called on
 * this hook.
 */
interface PropertyChangedCallback3
