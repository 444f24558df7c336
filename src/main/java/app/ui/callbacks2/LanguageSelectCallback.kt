/*
 * Implements a Boolean callback that calls FirstLanguageAct.onAdLoaded with the held ref and
 * activity on every branch, so neither the Boolean argument nor flag changes the outcome.
 */
package app.ui.callbacks2

import com.brirevio.design.digital.businessadsmaker.activities.FirstLanguageAct

class LanguageSelectCallback(val ref: kotlin.jvm.internal.Ref.IntRef, val activity:FirstLanguageAct, val flag:Int) :
    (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {

        when(flag)
        {
            0-> FirstLanguageAct.onAdLoaded(ref, activity)

            1-> FirstLanguageAct.onAdLoaded(ref, activity)



            else-> FirstLanguageAct.onAdLoaded(ref, activity)
        }

    }
}
