// Library code moved verbatim from src/main/java/app/adapters/TaskInvoker.kt (third-party internals; the app does not reach them)
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.os.Build
import androidx.work.impl.WorkDatabase_Impl
import java.util.ArrayList
import java.util.HashSet

            8 -> {
                val continuation = target as z1.l_2
                val tag = I1.b_2.a
                // The cycle check starts from a fresh empty set and throws before any database
                // work is done.
                if (z1.l_2.D(continuation, HashSet())) {
                    throw IllegalStateException("WorkContinuation has cycles ($continuation)")
                }
                val p = continuation.a
                val workDatabase = p.f
                val processor = p.e
                // c() runs first. s() runs only if both calls in the try return without throwing.
                // o() always runs in finally.
                workDatabase.c()
                val needsScheduling: Boolean = try {
                    I1.h_2.b(workDatabase, processor, continuation)
                    val result = I1.b_2.a(continuation)
                    workDatabase.s()
                    result
                } finally {
                    workDatabase.o()
                }
                // Scheduling happens only when the check on the continuation returned true, and it
                // happens outside the database block.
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
                // On API 34 and above, cancelAll() is first called on the object that C1.b_2.b
                // returns for this context.
                if (sdkInt >= 34) {
                    C1.b_2.b(context).cancelAll()
                }
                val jobScheduler: JobScheduler = context.getSystemService("jobscheduler") as JobScheduler
                val jobInfos = C1.h_2.f(context, jobScheduler)
                // A null or empty job list skips the loop; otherwise each returned job's id is
                // passed to C1.h_2.c with the scheduler.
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
                // The acquired statement is handed back through j() in the outer finally, even if
                // the inner block throws.
                val acquire = statement.a()
                try {
                    workDatabase_Impl.c()
                    try {
                        // The statement runs between c() and o(), and s() is reached only when it
                        // does not throw.
                        acquire.a()
                        workDatabase_Impl.s()
                    } finally {
                        workDatabase_Impl.o()
                    }
                } finally {
                    statement.j(acquire)
                }
                // After the cancellations and the statement, the same scheduling call as in the
                // case above runs with the manager's fields.
                z1.g_2.b(workManager.e, workDatabase, workManager.h)
                Unit
            }
