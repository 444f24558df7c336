package app.adapters

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.graphics.Rect
import android.os.Build
import android.util.Log
import androidx.work.impl.WorkDatabase_Impl
import app.core.dispatch.ViewUtils
import app.data.SubCategoryRepository
import com.brirevio.design.digital.businessadsmaker.fragments.FragmentPagerOneApero
import com.brirevio.design.digital.businessadsmaker.fragments.FragmentPagerThreeApero
import com.brirevio.design.digital.businessadsmaker.fragments.FragmentPagerThreeFullNative
import com.brirevio.design.digital.businessadsmaker.fragments.FragmentPagerTwoFullNative
import com.brirevio.design.digital.businessadsmaker.fragments.SizeFragment
import com.brirevio.design.digital.businessadsmaker.welbetix.DrawPorterDuffView
import java.util.ArrayList
import java.util.HashSet

/**
 * The return value depends on type: a SubCategoryRepository for 0, 1 and 3, a Rect for 7, and Unit
 * otherwise.
 */
class TaskInvoker(private val target: Any, private val type: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (type) {
            0 -> (target as MoreCategoryAdapter).context.let { SubCategoryRepository(it) }
            1 -> (target as HomeCategoryAdapter).activity.let { SubCategoryRepository(it) }
            2 -> {
                ViewUtils.hideLayout((target as FragmentPagerOneApero).binding.cardnativeid)
                Unit
            }
            3 -> (target as FragmentPagerThreeApero).requireContext().let { SubCategoryRepository(it) }
            4 -> {
                ViewUtils.stopShimmer((target as FragmentPagerThreeFullNative).binding.shimmerViewContainer)
                Unit
            }
            5 -> {
                ViewUtils.stopShimmer((target as FragmentPagerTwoFullNative).binding.shimmerViewContainer)
                Unit
            }
            6 -> (target as SizeFragment).let {
                Log.d("TAGS", "addItem: ")
                ViewUtils.hide(it.binding.textView)
                ViewUtils.hide(it.binding.imageView)
                // The adapter must already be set, or the !! throws.
                it.adapter!!.submitList(it.sizes)
                Unit
            }

            7 -> {
                (target as DrawPorterDuffView).let {
                    // This covers the view's current size, which is zero before layout.
                    Rect(0, 0, it.width, it.height)
                }
            }

            8 -> {
                val continuation = target as z1.l_2
                val tag = I1.b_2.a
                // The cycle check comes before any database call, so a cyclic continuation throws
                // with nothing opened.
                if (z1.l_2.D(continuation, HashSet())) {
                    throw IllegalStateException("WorkContinuation has cycles ($continuation)")
                }
                val p = continuation.a
                val workDatabase = p.f
                val processor = p.e
                // o is in finally and always follows c. s is reached only if both calls before it
                // succeed.
                workDatabase.c()
                val needsScheduling: Boolean = try {
                    I1.h_2.b(workDatabase, processor, continuation)
                    val result = I1.b_2.a(continuation)
                    workDatabase.s()
                    result
                } finally {
                    workDatabase.o()
                }
                // Scheduling happens only after o, and only when the result is true.
                if (needsScheduling) {
                    z1.g_2.b(processor, p.f, p.h)
                }
                Unit
            }

            else -> {
                val workManager = target as z1.o_2
                val sdkInt = Build.VERSION.SDK_INT
                val tag: String = C1.h_2.f
                val context = workManager.d
                // On API 34 and above, cancelAll runs before the per-job cancels below.
                if (sdkInt >= 34) {
                    C1.b_2.b(context).cancelAll()
                }
                val jobScheduler: JobScheduler = context.getSystemService("jobscheduler") as JobScheduler
                val jobInfos = C1.h_2.f(context, jobScheduler)
                // A null or empty list skips cancelling. Otherwise the list must be an ArrayList,
                // or the cast throws.
                if (jobInfos != null && !jobInfos.isEmpty()) {
                    for (jobInfo in jobInfos as ArrayList<JobInfo>) {
                        C1.h_2.c(jobScheduler, jobInfo.id)
                    }
                }
                val workDatabase = workManager.f
                val workSpecDao = workDatabase.z()
                val workDatabase_Impl = workSpecDao.a as WorkDatabase_Impl
                workDatabase_Impl.b()
                val statement = workSpecDao.l as H1.h_2
                val acquire = statement.a()
                // The outer finally returns acquire through j even if c or the inner block throws.
                try {
                    workDatabase_Impl.c()
                    try {
                        acquire.a()
                        workDatabase_Impl.s()
                    } finally {
                        workDatabase_Impl.o()
                    }
                } finally {
                    statement.j(acquire)
                }
                // This runs only after both finally blocks have completed.
                z1.g_2.b(workManager.e, workDatabase, workManager.h)
                Unit
            }
        }
    }
}
