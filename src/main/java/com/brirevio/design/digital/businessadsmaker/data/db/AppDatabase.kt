package com.brirevio.design.digital.businessadsmaker.data.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.DraftImageDao
import dao.MediaCacheDao
import dao.RecentImageDao
import dao.SearchRecordDao
import entity.CalendarItem
import entity.CategoryItem2
import entity.ShapeItem
import entity.TagItem

/**
 * The app's Room database (file [NAME], one instance per process). Several dao getters have a
 * second name that some screens use; both return the same dao.
 */
abstract class AppDatabase : RoomDatabase() {
    /** Graphics categories of the store. */
    abstract fun graphicsDao(): SearchRecordDao<CategoryItem2>

    /** Background categories of the store. */
    abstract fun backgroundDao(): SearchRecordDao<ShapeItem>

    /** GIF categories of the store. */
    abstract fun gradientDao(): SearchRecordDao<CalendarItem>

    /** Template search terms. */
    abstract fun recentSearchDao(): SearchRecordDao<TagItem>

    /** Saved designs (drafts and exports). */
    abstract fun imageDao(): DraftImageDao

    /** Downloaded-sticker cache and gallery graphics record. */
    abstract fun mediaCacheDao(): MediaCacheDao

    /** Recently picked images and videos. */
    abstract fun recentImageDao(): RecentImageDao

    fun mainTools(): SearchRecordDao<CategoryItem2> = graphicsDao()

    fun customBinding(): SearchRecordDao<ShapeItem> = backgroundDao()

    fun gradientTool(): SearchRecordDao<CalendarItem> = gradientDao()

    fun tagBinding(): SearchRecordDao<TagItem> = recentSearchDao()

    fun photoDao(): DraftImageDao = imageDao()

    fun activityBinding(): MediaCacheDao = mediaCacheDao()

    fun clipDao(): MediaCacheDao = mediaCacheDao()

    fun graphicDao(): MediaCacheDao = mediaCacheDao()

    fun dao(): MediaCacheDao = mediaCacheDao()

    companion object {
        const val NAME = "app_database.db"

        @Volatile
        private var instance: AppDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, NAME) { AppDatabase_Impl() }
                    .build()
                    .also { instance = it }
            }
    }
}
