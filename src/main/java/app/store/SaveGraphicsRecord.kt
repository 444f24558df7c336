/*
 * Writes a graphics record for a name through the graphic DAO, but only while
 * AppState.permissionRequested is true; any exception ends the save silently.
 */
package app.store

import app.ui.callbacks2.AppState
import com.brirevio.design.digital.businessadsmaker.data.db.AppDatabase
import entities.KeywordRecord as GraphicEntity

internal class SaveGraphicsRecord(private val database: AppDatabase, private val name: String) {
    suspend fun save() {
        try {
            val json = this.name
            val existingGraphics =  database.graphicDao().queryByName(json)
            if (AppState.permissionRequested) {
                // No match gets id 0; a match keeps its id and name, with a fresh date.
                if (existingGraphics == null) {
                    database.graphicDao().queryFlow(GraphicEntity(0, json, "Graphics", java.util.Date()));
                } else {
                    database.graphicDao().queryFlow(GraphicEntity(existingGraphics.id, existingGraphics.name, "Graphics", java.util.Date()));
                }
            }
        } catch (e: Exception) {
        }
    }
}
