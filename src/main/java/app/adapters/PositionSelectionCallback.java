/*
 * Callback interface that receives a single int position when a selection is made.
 */
package app.adapters;

public interface PositionSelectionCallback {
    void onPositionSelected(int position);
}
