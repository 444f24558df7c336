/*
 * Drives the home screen, which has five add buttons, each with an icon and a label, and a nested
 * navigation host. onCreateView binds the views and fails with the resource name of the first view
 * that is missing. onViewCreated then takes the child NavController from the nested
 * NavHostFragment and the outer one from the view. It also registers a destination listener on the
 * child controller and wires click listeners and a status observer on the activity-scoped
 * FormViewModel. selectTab restyles the five icon-label pairs so only the given one looks
 * selected, and onDestroyView unregisters the stored listener.
 */
package com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.FragmentSearchBinding
import com.brirevio.design.digital.businessadsmaker.R
import forms.FormViewModel
import app.fragments.ClickListener
import app.fragments.DestinationListener
import observers.LiveDataObserver as LambdaObserver

class HomeFragment : Fragment() {
    val viewModel: FormViewModel by activityViewModels()
    lateinit var binding: FragmentSearchBinding
    lateinit var navController: NavController
    lateinit var childNavController: NavController
    private var destinationListener: DestinationListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_home, null, false)
        // missingId follows each lookup, so the throw after the run block names the first view
        // that was not found.
        var missingId = R.id.bottomNavigationBar
        run {
            // The bottom bar, nested container, view pager and guidelines are checked for presence
            // only and are not kept in the binding.
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.btnAddContact
            val btnAddContact = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.btnAddEmail
            val btnAddEmail = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.btnAddMessenger
            val btnAddMessenger = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.btnAddText
            val btnAddText = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.btnAddWebsite
            val btnAddWebsite = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.homeFragmentContainer
            ViewBindings.findChildViewById<FragmentContainerView>(view, missingId) ?: return@run
            missingId = R.id.homeViewPager
            ViewBindings.findChildViewById<ViewPager2>(view, missingId) ?: return@run
            missingId = R.id.ivAddContact
            val ivAddContact = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.ivAddEmail
            val ivAddEmail = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.ivAddMessage
            val ivAddMessage = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.ivAddText
            val ivAddText = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.ivAddWebsite
            val ivAddWebsite = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.tvAddContact
            val tvAddContact = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvAddEmail
            val tvAddEmail = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvAddMessage
            val tvAddMessage = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvAddText
            val tvAddText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvAddWebsite
            val tvAddWebsite = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.verticalEnd
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@run
            missingId = R.id.verticalStart
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@run
            missingId = R.id.viewShadowBottom
            val viewShadowBottom = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            binding = FragmentSearchBinding(
                view as ConstraintLayout,
                btnAddContact, btnAddEmail, btnAddMessenger, btnAddText, btnAddWebsite,
                ivAddContact, ivAddEmail, ivAddMessage, ivAddText, ivAddWebsite,
                tvAddContact, tvAddEmail, tvAddMessage, tvAddText, tvAddWebsite,
                viewShadowBottom
            )
            // Reached only when all twenty-one lookups succeed; otherwise control falls to the
            // throw below.
            return binding.root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The nested container must already hold a NavHostFragment at this point; a null or
        // different fragment makes the cast throw.
        childNavController =
            childFragmentManager.findFragmentById(R.id.homeFragmentContainer)
                .let { (it as NavHostFragment).navController }
        // navController is the controller that owns this fragment, while childNavController drives
        // only the nested container.
        navController = Navigation.findNavController(view)

        // NavController calls a newly added listener at once when it already has a current
        // destination, so the listener reacts before any navigation happens.
        destinationListener = DestinationListener(this).also {
            childNavController.addOnDestinationChangedListener(it)
        }
        // Each listener receives this fragment and an index from 0 to 4, one per container view.
        binding.apply {
            appBarLayout.setOnClickListener(ClickListener(this@HomeFragment, 0))
            contentLayout.setOnClickListener(ClickListener(this@HomeFragment, 1))
            rootContainer.setOnClickListener(ClickListener(this@HomeFragment, 2))
            errorContainer.setOnClickListener(ClickListener(this@HomeFragment, 3))
            noSearchResultLayout.setOnClickListener(ClickListener(this@HomeFragment, 4))
        }
        // Observed with viewLifecycleOwner, so status updates stop when the view is destroyed.
        viewModel.statusLiveData.observe(viewLifecycleOwner,
            LambdaObserver(6, app.dispatch3.LambdaDispatcher(this, 18))
        )


    }

    override fun onDestroyView() {
        // Removed before super.onDestroyView, so the child controller stops calling back into a
        // fragment whose view is being torn down. Nulling the field makes a repeated call do
        // nothing.
        destinationListener?.let { childNavController.removeOnDestinationChangedListener(it) }
        destinationListener = null
        super.onDestroyView()
    }

    fun selectTab(tab: Pair<ImageView, TextView>) {
        binding.apply {

            // Every icon and label is first reset to black and normal weight, so the previously
            // selected tab loses its highlight.
            ivAddWebsite.setColorFilter(Color.BLACK)
            ivAddText.setColorFilter(Color.BLACK)
            ivAddMessage.setColorFilter(Color.BLACK)
            ivAddEmail.setColorFilter(Color.BLACK)
            ivAddContact.setColorFilter(Color.BLACK)
            tvAddContact.setTextColor(Color.BLACK)
            tvAddContact.setTypeface(null, Typeface.NORMAL)

            tvAddEmail.setTextColor(Color.BLACK)
            tvAddEmail.setTypeface(null, Typeface.NORMAL)

            tvAddMessage.setTextColor(Color.BLACK)
            tvAddMessage.setTypeface(null, Typeface.NORMAL)

            tvAddText.setTextColor(Color.BLACK)
            tvAddText.setTypeface(null, Typeface.NORMAL)

            tvAddWebsite.setTextColor(Color.BLACK)
            tvAddWebsite.setTypeface(null, Typeface.NORMAL)



            // Applied after the reset so the chosen pair keeps its style. For example,
            // selectTab(ivAddEmail to tvAddEmail) leaves email red and bold and the other four
            // black. A pair outside these five views gets the red style while all five stay black.
            tab.first.setColorFilter(resources.getColor(R.color.selected_red))
            tab.second.setTextColor(resources.getColor(R.color.selected_red))
            tab.second.setTypeface(null, Typeface.BOLD)

        }


    }
}
