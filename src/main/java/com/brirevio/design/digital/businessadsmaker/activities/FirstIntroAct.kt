package com.brirevio.design.digital.businessadsmaker.activities

import android.content.Intent
import android.os.Bundle
import app.adapters.MultiTypeAdapter
import app.core.dispatch.ViewUtils
import app.ui.base.BaseActivity
import app.ui.callbacks2.FirstIntroTabListener
import app.ui.callbacks2.Slide
import com.brirevio.design.digital.businessadsmaker.R
import com.google.android.material.tabs.TabLayoutMediator
import custom.CustomLockBinding
import prefs.PrefsHelper

/**
 * The other first-run intro: three pictures in a pager with dots, each with its title and line
 * (FirstIntroTabListener keeps them in step with the page). Next moves one page on, skip goes to
 * the last page, and finish marks the intro as seen and leads on to the start screen on the splash
 * path.
 */
class FirstIntroAct : BaseActivity() {

    lateinit var binding: CustomLockBinding

    /** The page now shown. */
    var selectedTab = 0

    private val slides = ArrayList<Slide>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CustomLockBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun bindListeners() {
    }

    override fun initViews() {
        slides.clear()
        slides.add(Slide(getString(R.string.intro_one_title), getString(R.string.intro_one_text)))
        slides.add(Slide(getString(R.string.intro_two_title), getString(R.string.intro_two_text)))
        slides.add(Slide(getString(R.string.intro_three_title), getString(R.string.intro_three_text)))

        val pages = MultiTypeAdapter(1)
        pages.activity = this
        pages.items = arrayListOf(R.drawable.intro_screen_one, R.drawable.intro_screen_two, R.drawable.intro_screen_three)
        binding.pager.adapter = pages
        TabLayoutMediator(binding.tabLayout, binding.pager) { _, _ -> }.attach()
        binding.tabLayout.addOnTabSelectedListener(FirstIntroTabListener(this, binding, slides))
        binding.titleView.text = slides[0].title
        binding.descriptionView.text = slides[0].description
        // Finish shows on the last page only (the tab listener switches it).
        binding.finishButton.visibility = android.view.View.INVISIBLE

        ViewUtils.onClick(binding.nextButton) {
            binding.pager.currentItem = (binding.pager.currentItem + 1).coerceAtMost(slides.size - 1)
        }
        ViewUtils.onClick(binding.skipButton) { binding.pager.currentItem = slides.size - 1 }
        ViewUtils.onClick(binding.finishButton) { finishIntro() }
    }

    /** The intro counts as seen; the start screen follows, as at the end of the other intro. */
    fun finishIntro() {
        PrefsHelper.putBoolean("isIntro", true)
        startActivity(Intent(this, AppStartActivity::class.java).putExtra("AppOpen", "SplashScreen"))
        finish()
    }
}
