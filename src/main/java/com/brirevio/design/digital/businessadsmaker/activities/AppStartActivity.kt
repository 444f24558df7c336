package com.brirevio.design.digital.businessadsmaker.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.core.dispatch.ViewUtils
import app.dispatch3.LambdaDispatcher
import app.ui.base.BaseActivity
import app.util2.AppUtils
import com.brirevio.design.digital.businessadsmaker.R

/**
 * The "get started" screen at the end of the intro. Start leads on along the splash path: home for
 * a subscriber, otherwise the subscription screen (whose back leads home). The star icon asks for a
 * rating (LambdaDispatcher 24).
 */
class AppStartActivity : BaseActivity() {

    companion object {
        @JvmField
        var initialState: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.logScreenVisit(this, "AppStart")
        setContentView(R.layout.activity_app_start)
    }

    override fun bindListeners() {
        ViewUtils.onClick(findViewById<View>(R.id.ivRate)) { LambdaDispatcher(this, 24).invoke(it) }
    }

    public override fun initViews() {
        ViewUtils.onClick(findViewById<View>(R.id.btnStart)) { openNext() }
    }

    fun openNext() {
        val next = if (isSubscribed()) MainActivity::class.java else NewForYearSubAct::class.java
        startActivity(Intent(this, next).putExtra("AppOpen", "SplashScreen"))
        finish()
    }
}
