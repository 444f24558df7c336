// Stand-in for Huawei HMS tasks' com.huawei.hmf.tasks.OnSuccessListener: told the result of a finished task.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
