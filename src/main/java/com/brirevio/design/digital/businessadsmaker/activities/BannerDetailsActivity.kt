package com.brirevio.design.digital.businessadsmaker.activities

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.MultiTypeAdapter
import app.ui.base.BaseActivity
import app.ui.callbacks2.AppState
import app.ui.callbacks2.BannerDetailsClickListener
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.model.Listofdata
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Edit all texts of a poster at once (the editor's StoriesClickListener 0 opens it for a result).
 * The texts arrive as JSON under "items" (Listofdata), one field each; Done returns them, edited,
 * as JSON under "from" (BannerDetailsClickListener 0), back returns nothing.
 */
class BannerDetailsActivity : BaseActivity() {
    lateinit var adapter: MultiTypeAdapter

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_banner_details)
    }

    override fun bindListeners() {
        findViewById<View>(R.id.bannerDone).setOnClickListener(BannerDetailsClickListener(this, 0))
        findViewById<View>(R.id.bannerBack).setOnClickListener(BannerDetailsClickListener(this, 1))
    }

    override fun initViews() {
        val json = intent.getStringExtra("items")
        val texts: ArrayList<Listofdata> = if (json != null) {
            Gson().fromJson(json, object : TypeToken<ArrayList<Listofdata>>() {}.type)
        } else {
            ArrayList()
        }
        adapter = MultiTypeAdapter(ROW_TYPE).apply {
            activity = this@BannerDetailsActivity
            items = ArrayList<Any>(texts)
        }
        val list = findViewById<RecyclerView>(R.id.bannerTextList)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
    }

    companion object {
        /** The request code the editor opens this screen with and matches in onActivityResult. */
        const val requestCode: Int = AppState.textListRequestCode

        /** MultiTypeAdapter's row type for the text fields (any type above 2). */
        private const val ROW_TYPE = 3
    }
}
