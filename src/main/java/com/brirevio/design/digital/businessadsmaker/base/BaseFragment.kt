/*
 * An abstract base fragment that caches its context and activity in onCreate and calls the
 * subclass's initView once the view exists. It also offers helpers to remove itself, read a stored
 * subscription flag and check connectivity with a toast. The helpers read mContext or mActivity,
 * so they work only after onCreate.
 */
package com.brirevio.design.digital.businessadsmaker.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.brirevio.design.digital.businessadsmaker.R
import app.util2.isConnected
import java.text.SimpleDateFormat
import java.util.Date

abstract class BaseFragment : Fragment() {

    lateinit var mContext:Context
    var mActivity: FragmentActivity? = null
    /**
     * Recomputed in onCreate, so it holds the concrete subclass's simple name.
     */
    var className = javaClass.kotlin.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
         className = javaClass.kotlin.simpleName

        // onCreate runs after the fragment is attached, so requireContext and requireActivity
        // succeed here.
        mContext = requireContext()
        mActivity = requireActivity()

     }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)

    }

    abstract fun initView(view: View)

    /** The context the fragment was created in (set in onCreate). */
    fun fragmentContext(): Context = mContext

    /** Takes this fragment off its host screen. */
    fun finishThis() {
        // Allowing state loss stops this from throwing after the host has saved its state, but the
        // removal may then be lost on restore.
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }


    /**
     * Returns the "subscribe" flag from the "MySetting" preferences, or false if it was never
     * stored. It throws if called before onCreate sets mActivity.
     */
    fun isSubscribed(): Boolean {
        val context = mActivity
        val sdf = SimpleDateFormat("dd/MM/yyyy")
        val currentDate = sdf.format(Date())
        val sharedPreference = context!!.getSharedPreferences("MySetting", 0)
        val editor = sharedPreference.edit()
        return sharedPreference.getBoolean("subscribe", false)
    }


    /**
     * Returns true when connected. When disconnected it shows a toast and returns false. A
     * NoSuchMethodException counts as connected, and any other exception counts as not connected.
     */
    fun checkInternet(): Boolean {
        try {
            if (isConnected(mContext)) {
                return true
            } else {
                Toast.makeText(mContext, getString(R.string.please_check_internet_connection), Toast.LENGTH_SHORT).show()
                return false
            }
        } catch (e : NoSuchMethodException) {
            e.printStackTrace()
            return true

        }
        catch (e:Exception){
            e.printStackTrace()
            return false
        }
    }

}
