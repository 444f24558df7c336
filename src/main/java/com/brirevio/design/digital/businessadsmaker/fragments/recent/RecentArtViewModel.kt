/*
 * Holds the recent-art liveData and starts loading as soon as it is built. Construction launches
 * RecentArtLoadCoroutine on the IO dispatcher in viewModelScope, which is cancelled when the
 * ViewModel is cleared.
 */
package com.brirevio.design.digital.businessadsmaker.fragments.recent

import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.recent.RecentArtLoadCoroutine
import java.util.ArrayList

class RecentArtViewModel(ctx: Context, type: String) : ViewModel() {
    val context: Context = ctx
    val liveData: MutableLiveData<Any?> = MutableLiveData()
    init {
        ArrayList<Any>()
        viewModelScope.launch(
            Dispatchers.IO,
            block = { RecentArtLoadCoroutine(this@RecentArtViewModel, type).invoke() }
        )
    }
}
