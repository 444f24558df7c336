/*
 * Stores a clip list as one MediaCache row, with Gson text of the list beside its position.
 */
package app.ui.callbacks2

import database.DatabaseProvider
import entity.MediaCache as TrimEntity
import com.google.gson.Gson
import com.brirevio.design.digital.businessadsmaker.activities.TrimActivity

internal suspend fun TrimActivity.saveClipsToDatabase(list: ArrayList<*>, position: Int) {
    DatabaseProvider.getInstance(this).clipDao().insert(TrimEntity(0, position, "", "", Gson().toJson(list)))
}
