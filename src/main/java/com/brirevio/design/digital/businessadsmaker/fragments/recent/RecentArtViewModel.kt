package com.brirevio.design.digital.businessadsmaker.fragments.recent

import coroutines.CoroutineLauncher
import Zb.Q_2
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
        // Loading starts at construction in viewModelScope, so it runs once per ViewModel and is
        // cancelled when the ViewModel is cleared.
        CoroutineLauncher.launch(
            viewModelScope,
            Q_2.b,
            null,
            RecentArtLoadCoroutine(this, type, null),
            2
        )
    }
}
