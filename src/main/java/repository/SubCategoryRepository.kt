package repository

import android.content.Context

/**
 * The remote source of the native ads a list or intro screen shows: the screen's context, through
 * which the ad SDK loads them. Paired with the local source (categories.CategoryRepository) when a
 * screen hands its ad sources to SubscriptionViewModel.init.
 */
class SubCategoryRepository(@JvmField val context: Context?)
