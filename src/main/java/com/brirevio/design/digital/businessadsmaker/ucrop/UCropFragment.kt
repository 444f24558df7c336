package com.brirevio.design.digital.businessadsmaker.ucrop

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.logo.TypedHolder
import com.brirevio.design.digital.businessadsmaker.R
import crop.CropListener

/**
 * The crop screen inside a host activity (a [CropListener] with its own toolbar): the same options and result as
 * [UCropActivity], from the fragment arguments. The result goes to the host's onCropResult as (result code, Intent).
 */
class UCropFragment : Fragment() {
    private var cropView: CropImageView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ucrop_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.ucrop_toolbar).visibility = View.GONE
        try {
            cropView = UCropActivity.setUp(view, requireArguments())
        } catch (e: Exception) {
            view.post { report(UCropActivity.RESULT_ERROR, UCropActivity.errorResult(e)) }
        }
    }

    /** The host's done button: crops to the frame, writes the output and reports it. */
    fun reset() {
        val view = cropView ?: return
        (activity as? CropListener)?.setLoading(true)
        try {
            report(Activity.RESULT_OK, UCropActivity.save(requireContext(), view, requireArguments()))
        } catch (e: Exception) {
            report(UCropActivity.RESULT_ERROR, UCropActivity.errorResult(e))
        } finally {
            (activity as? CropListener)?.setLoading(false)
        }
    }

    private fun report(resultCode: Int, data: Intent) {
        (activity as? CropListener)?.onCropResult(TypedHolder(resultCode, data, 0))
    }
}
