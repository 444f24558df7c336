/*
 * Shows the option toolbar for editing a text sticker and sends each tapped option to its own
 * sub-screen. onAttach casts the host to StickerCallback, tells it the options are visible and
 * sets a FragmentCallback on the host activity. onCreate gets the view model and onCreateView
 * inflates the binding, so onClick and onViewCreated can rely on both. onViewCreated subscribes to
 * AppBus keys for the view's lifetime. Most onClick branches read values from the view model or
 * the current text sticker, navigate with them, then call onOptionsVisible(false).
 */
package com.brirevio.design.digital.businessadsmaker.navigation.segments

import android.view.View.OnClickListener

import app.core.dispatch.hide
import app.core.dispatch.printLog as printIn
import app.core.dispatch.show

import I8.FragmentCallback
import I8.FragmentObserver
import observers.LiveDataObserver as ObserverWrapper
import I8.TextStyleArgs

import J8.TextEditViewModel

import app.util2.AppUtils as AppUtilsKt

import app.sticker.StickerCallback

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity

import bus.AppBus

import app.ui.binding.TextEditBinding

import com.brirevio.design.digital.businessadsmaker.R.string as StringIds
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds

/**
 * onClick finds its branch by comparing the clicked view by reference with views from the binding,
 * so it needs the binding set in onCreateView.
 */
class TextEditOptionFragment : Fragment(), OnClickListener {

    /**
     * Only used as the log tag for redo failures.
     */
    private val tag = "TextEditOptionFragment"
    private lateinit var binding: TextEditBinding
    /**
     * Set in onCreate, then given to the binding and handed a reference to this fragment in
     * onCreateView.
     */
    lateinit var viewModel: TextEditViewModel
    /**
     * Holds the host activity cast in onAttach; a host that does not implement StickerCallback
     * throws ClassCastException there.
     */
    lateinit var mStickerCallback: StickerCallback
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mStickerCallback = context as StickerCallback
        mStickerCallback.onOptionsVisible(true)

        // Any host that is not StoriesActivity is cast to VideoStoryActivity, so any other host
        // throws here; the two cases differ only in the integer given to FragmentCallback.
        if (context is StoriesActivity) {
            val fragmentCallback = FragmentCallback(this, 0)
            context.fragmentCallBack = fragmentCallback
        } else {
            val fragmentCallback = FragmentCallback(this, 1)
            val videoActivity = (context as VideoStoryActivity)
            videoActivity.fragmentCallBack = fragmentCallback
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built on this fragment's own viewModelStore, so the view model is scoped to this
        // fragment and survives configuration changes.
        val factory = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )
        viewModel = factory[TextEditViewModel::class]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        val binding = TextEditBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // With viewLifecycleOwner set, LiveData bound in the layout updates only while this view
        // exists.
        binding.lifecycleOwner = viewLifecycleOwner
        // Set again on every view creation, so the view model always points at this fragment
        // instance.
        viewModel.fragment = this
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Guards against onViewCreated running without onCreateView having set the binding.
        if (!::binding.isInitialized) return

        binding.toolbarState.imgDone.visibility = View.VISIBLE
        binding.toolbarState.imgRedo.visibility = View.VISIBLE
        binding.toolbarState.imgUndo.visibility = View.VISIBLE
        // Owned by viewLifecycleOwner, so this observer is removed with this fragment's view.
        AppUtilsKt.lifecycleHelper.observe(viewLifecycleOwner, ObserverWrapper(0, FragmentCallback(this,2)))
        // getLiveData can return null, and the safe call then skips that key; every key gets its
        // own integer code, 0 through 10.
        AppBus.getLiveData(this,"textEffect")?.observe(viewLifecycleOwner, FragmentObserver(this,6))
        AppBus.getLiveData(this,"TempColor")?.observe(viewLifecycleOwner, FragmentObserver(this,7))
        AppBus.getLiveData(this,"mTextAlignment")?.observe(viewLifecycleOwner, FragmentObserver(this,8))
        AppBus.getLiveData(this,"mTextFormat")?.observe(viewLifecycleOwner, FragmentObserver(this,9))
        AppBus.getLiveData(this,"isNumberList")?.observe(viewLifecycleOwner, FragmentObserver(this,10))
        AppBus.getLiveData(this,"3dX")?.observe(viewLifecycleOwner, FragmentObserver(this,0))
        AppBus.getLiveData(this,"3dY")?.observe(viewLifecycleOwner, FragmentObserver(this,1))
        AppBus.getLiveData(this,"isCapital")?.observe(viewLifecycleOwner, FragmentObserver(this,2))
        AppBus.getLiveData(this,"isUnderLine")?.observe(viewLifecycleOwner, FragmentObserver(this,3))
        AppBus.getLiveData(this,"isBold")?.observe(viewLifecycleOwner, FragmentObserver(this,4))
        AppBus.getLiveData(this,"isItalic")?.observe(viewLifecycleOwner, FragmentObserver(this,5))

        try {
            // The vertical spacing option is hidden for curved text
            if (viewModel.textEffect.value=="CURVE"){
                // The check is an exact string match, so a null or any other effect value shows
                // the option; any exception here is swallowed.
                binding.ivVerticalSpace.hide()
            }else{
                binding.ivVerticalSpace.show(true)
            }
        }catch (e:Exception){

        }
    }



    override fun onClick(view: View) {

        if (view == binding.ivRotation) {
            try {
                // The !! throws when rotation is unset; the catch then ends the click with no
                // navigation and the options still visible.
                val x = viewModel.rotationX.value!!
                val y = viewModel.rotationY.value!!
                val nav = findNavController()
                nav.navigate(
                    ViewIds.action_textEditOptionFragment_to_rotationFragment,
                    Bundle().apply {
                        putFloat("x", x)
                        putFloat("y", y)
                    }

                )
                // Runs only after navigate returns, so a failed navigation leaves the options
                // shown.
                mStickerCallback.onOptionsVisible(false)

            } catch (exception: Exception) {

            }
        }
        else if (view == binding.toolbarState.imgUndo) {
            // Hands the click to the activity's back handling instead of changing the sticker
            // here.
            requireActivity().onBackPressed()
        }

        else if (view == binding.toolbarState.imgRedo){

            try {
                // This is the only branch that logs its failure, using the tag field.
                val stickerView = mStickerCallback.getStickerView()
                stickerView.redo()
            } catch (e: Exception) {
                printIn("Redo not applied: $e", tag)
            }
            }


        else if (view == binding.toolbarState.imgDone) {
            // Completion is left to the host; options visibility is not changed here.
            mStickerCallback.onDone()
        }

        else if (view == binding.ivTextStyle){
            try {
                // font may be null, but the log call on the next line applies !! first, so
                // navigation only happens with a non-null style.
                val font=viewModel.style.value
                printIn(
                    viewModel.style.value!!,
                    "JOHNDOEEEEE"
                )
                val nav=findNavController()
                nav
                    .navigate(ViewIds.action_textEditOptionFragment_to_textStyleFragment,
                    Bundle().apply {
                        putString("style",font)
                    })
                mStickerCallback.onOptionsVisible(false)
            }catch (e:Exception){

            }
            }

        else if (view == binding.ivTextColor){
            try {
                val color=viewModel.textColor.value!!
                // The text color comes from the view model while the gradient color comes from the
                // sticker view.
                val c=mStickerCallback.getStickerView().mGradientColor
                val nav=findNavController()
                nav.navigate(ViewIds.action_textEditOptionFragment_to_textColorFragment, Bundle().apply {
                    putInt("textColor",color)
                    putInt("gradientColor",c)
                })
                mStickerCallback.onOptionsVisible(false)
            }catch (e: Exception){}

        }
        else if (view == binding.ivFontSize){
            try {
                // The size is truncated, e.g. 24.7f becomes 24; with no text sticker every value
                // is null and the first !! throws.
                val s = mStickerCallback.getStickerView().textStickerOrNull?.textSize?.toInt()
                // This bundle matches the vertical space branch except for the title string and
                // the destination.
                val title = getString(StringIds.font_size)
                val letter= mStickerCallback.getStickerView().textStickerOrNull?.lettersSpacing
                val line = mStickerCallback.getStickerView().textStickerOrNull?.lineSpacing
                val nav=findNavController()
                nav.navigate(ViewIds.action_textEditOptionFragment_to_textSizeFragment, Bundle().apply {
                    putInt("size",s!!)
                    putString("type",title)
                    putFloat("letterSpacing", letter!!)
                    putFloat("lineSpacing", line!!)
                })
                mStickerCallback.onOptionsVisible(false)
            }catch (e: Exception){}
        }
        else if (view == binding.ivPosition){
            try {
                val nav=findNavController()
                // The position screen receives no arguments.
                nav.navigate(ViewIds.action_textEditOptionFragment_to_stickerPositionFragment, null)
                mStickerCallback.onOptionsVisible(false)
            }catch (e: Exception){}
        }
        else if (view==binding.ivVerticalSpace){
            try {
                // Same keys as the font size branch, with the line spacing title.
                val s = mStickerCallback.getStickerView().textStickerOrNull?.textSize?.toInt()
                val title = getString(StringIds.line_spacing)
                val letter= mStickerCallback.getStickerView().textStickerOrNull?.lettersSpacing
                val line = mStickerCallback.getStickerView().textStickerOrNull?.lineSpacing
                val nav=findNavController()
                nav.navigate(ViewIds.action_textEditOptionFragment_to_spacingFragment, Bundle().apply {
                    putInt("size",s!!)
                    putString("type",title)
                    putFloat("letterSpacing", letter!!)
                    putFloat("lineSpacing", line!!)
                })
                mStickerCallback.onOptionsVisible(false)
            }catch (e:Exception){}
        }
        else if (view==binding.ivTextFormat){
            try {
                // Nullable float; the !! inside the constructor call throws when no text sticker
                // is selected.
                val textSize=mStickerCallback.getStickerView().textStickerOrNull?.textSize
                val mBold= viewModel.isBold.value!!
                val mItalic= viewModel.isItalic.value!!
                val mCapital= viewModel.isCapital.value!!
                val mTextAlignment= viewModel.textAlignment.value!!
                val mTextFormat= viewModel.isTextFormat.value!!
                val mNumberList= viewModel.isNumberList.value!!
                val mTempColor= viewModel.tempColor.value!!
                // Arguments are passed as alignment, color, size, bold, italic, capital, number
                // list, format, which is not the order they were read in.
                val textSpacingArgs=TextStyleArgs(
                    mTextAlignment,
                    mTempColor,
                    textSize!!,
                    mBold,
                    mItalic,
                    mCapital,
                    mNumberList,
                    mTextFormat
                )
                // The args object is passed straight to navigate as the directions.
                findNavController().navigate(textSpacingArgs)
                mStickerCallback.onOptionsVisible(false)
            }catch (e: Exception){}
        }
        else if (view==binding.ivTextEffect){
            try {
                val effect=viewModel.textEffect.value!!
                val glowColor=viewModel.textColor.value!!
                // The stroke width is truncated to an Int before it is stored under glowWidth,
                // next to the view model's text color.
                val glowWidth=mStickerCallback.getStickerView().textStickerOrNull?.mStokeWidth?.toInt()
                val navController=findNavController()
                navController.navigate(ViewIds.action_textEditOptionFragment_to_textEffectFragment,
                    Bundle().apply {
                    putString("effect",effect)
                    putInt("glowColor",glowColor)
                    putInt("glowWidth",glowWidth!!)
                })
                mStickerCallback.onOptionsVisible(false)
            }catch (e: Exception){}
        }
        else if (view==binding.ivEffectDialog){
            // Asks the host to show the effect dialog; unlike the navigation branches, it does not
            // hide the options.
            printIn("Click Open TextEffect Dialog", "JOHNDOEEEEE")
            try {
                (requireContext() as StickerCallback)
                    .showTextEffectDialog()
            }catch (e:Exception){

            }
        }
    }
}
