/*
 * Sets the terms layout, fills its text view with the terms string resource, and sends clicks on
 * the back icon to LambdaDispatcher with code 25, passing the clicked view along.
 */
package com.brirevio.design.digital.businessadsmaker.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.core.dispatch.ViewUtils
import app.dispatch3.LambdaDispatcher
import app.ui.base.BaseActivity
import com.brirevio.design.digital.businessadsmaker.R

/**
 * The subscription terms, opened from the subscription screen; the back icon returns there
 * (LambdaDispatcher 25).
 */
class TermsConditionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // bindListeners and initViews look up their views in this layout, so it has to be set
        // before they run.
        setContentView(R.layout.activity_terms_condition)
    }

    override fun bindListeners() {
        ViewUtils.onClick(findViewById<View>(R.id.ivTermsBack)) { LambdaDispatcher(this, 25).invoke(it) }
    }

    override fun initViews() {
        // Loaded from a string resource, so the text follows the app's language resources.
        findViewById<TextView>(R.id.tvTermsText).setText(R.string.terms_condition_text)
    }
}
