package app.misc.handlers

import app.core.dispatch.ViewUtils

import android.view.LayoutInflater

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import observers.ResultCallback

import com.google.android.material.card.MaterialCardView
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.ads.natives.AdNativeGrid
import com.brirevio.design.digital.businessadsmaker.dialog.CustomDialog
import com.brirevio.design.digital.businessadsmaker.qrGenerator.QrCodeActivity

import layouts.StoriesLayoutBinding as ActivityBinding

import app.dialog.CustomDialogListener

import app.adapters.PositionSelectionCallback

import com.brirevio.design.digital.businessadsmaker.R.layout as LayoutIds
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds

import androidx.viewbinding.ViewBindings

import categories.CategoryRepository
import repository.SubCategoryRepository

import java.util.ArrayList

open class DualHolder(
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?
) : ResultCallback<Any?>, PositionSelectionCallback,
    CustomDialogListener {

    constructor(dataSourceLocalNative: CategoryRepository, dataSourceRemoteNative: SubCategoryRepository)
        : this(dataSourceLocalNative as Any, dataSourceRemoteNative as Any)

    override fun onPositionSelected(position: Int) {
        val value = ((secondary as ArrayList<*>)[position] as Number).toInt()
        (primary as QrCodeActivity).color = value
    }

    override fun onClose(bottomSheetDialog: CustomDialog) {
        ViewUtils.log("Close Click ", "JOHNDOEEEEEE")
        bottomSheetDialog.dismiss()
        val binding = (primary as StoriesActivity).binding
        ViewUtils.setVisible((binding.layoutContent as ActivityBinding).bottomPanel, true)
    }

    override fun onDismiss() {
        (primary as StoriesActivity).hasVideoCodec = false
    }

    override fun onError(error: Throwable?) {
        (secondary as ResultCallback<Any?>).onError(error)
    }

    override fun onSuccess(value: Any?) {
        (secondary as ResultCallback<Any?>).onSuccess(value)
    }

    override fun onContinue(bottomSheetDialog: CustomDialog) {
        ViewUtils.log("onNegative Click ", "JOHNDOEEEEEE")
        bottomSheetDialog.dismiss()
        val activity = primary as StoriesActivity
        val binding = activity.binding
        ViewUtils.show((binding.layoutContent as ActivityBinding).progressLayout)
        activity.saveVideo()
        (secondary as kotlin.jvm.internal.Ref.BooleanRef).element = true
    }

    override fun onConfirm(bottomSheetDialog: CustomDialog) {
        ViewUtils.log("Positive Click Save Poster", "JOHNDOEEEEEE")
        bottomSheetDialog.dismiss()
        val activity = primary as StoriesActivity
        activity.hasVideoCodec = false
        val binding = activity.binding
        ViewUtils.setVisible((binding.layoutContent as ActivityBinding).bottomPanel, true)
    }

    override fun onDiscardTemplate(bottomSheetDialog: CustomDialog) {
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DualHolder {
            val view = inflater.inflate(LayoutIds.ads_in_test, null, false)
            var id = ViewIds.cardView2
            if (ViewBindings.findChildViewById(view, id) as CardView? != null) {
                id = ViewIds.clImageLayout
                if (ViewBindings.findChildViewById(view, id) as ConstraintLayout? != null) {
                    id = ViewIds.frameLayout
                    if (ViewBindings.findChildViewById(view, id) as ConstraintLayout? != null) {
                        id = ViewIds.nativeAdFeature
                        val grid = ViewBindings.findChildViewById(view, id) as AdNativeGrid?
                        if (grid != null) {
                            id = ViewIds.nativeadinclude
                            if (ViewBindings.findChildViewById(view, id) as ConstraintLayout? != null) {
                                return DualHolder(view as MaterialCardView, grid)
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
