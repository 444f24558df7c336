package cropview

import java.util.concurrent.Executors

/**
 * One undo (kind 1) or redo (kind 0) step of the cut-out marking view, started with execute(...)
 * like the AsyncTask it stands for: the snapshot is swapped on a worker thread and the view redraws.
 */
class UndoRedoTask(private val view: DrawingView, private val kind: Int) {

    fun execute(vararg params: String) {
        executor.execute {
            synchronized(view) {
                if (kind == 1) view.undo() else view.redo()
            }
        }
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()
    }
}
