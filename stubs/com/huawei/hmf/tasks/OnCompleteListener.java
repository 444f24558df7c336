// Stand-in for Huawei HMS tasks' com.huawei.hmf.tasks.OnCompleteListener: told when a task has finished, either way.
package com.huawei.hmf.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
