/*
 * Saves or refreshes a Graphics keyword record named by key with the current date, reusing the
 * stored id when one exists and 0 otherwise.
 */
package app.ui.callbacks2

import com.brirevio.design.digital.businessadsmaker.data.db.AppDatabase
import entities.KeywordRecord as GraphicEntity
import java.util.Date

class SaveStickerRoutine(
    val database: AppDatabase,
    val key: String?
) {

    suspend fun run() {
        try {
            // A null key throws here and the catch below absorbs it, so nothing is saved.
            val existing = database.dao().queryByName(key!!)
            if (AppState.dbEnabled) {
                if (existing == null) {
                    database.dao().queryFlow(GraphicEntity(0, key, "Graphics", Date()))
                } else {
                    database.dao().queryFlow(
                        GraphicEntity(
                            existing.id, existing.key, "Graphics", Date()
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // Failures while saving are ignored
        }

    }
}
