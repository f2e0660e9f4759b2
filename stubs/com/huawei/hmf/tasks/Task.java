// Stand-in for HMS Core's Task: the result of an HMS call, delivered later on the main looper.
// A listener added after the result is in still gets it.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    private final List<OnSuccessListener<T>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    /**
     * A task that succeeds with result, or fails with exception when that is not null.
     */
    public Task(T result, Exception exception) {
        new Handler(Looper.getMainLooper()).post(() -> complete(result, exception));
    }

    private void complete(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
        complete = true;
        for (OnSuccessListener<T> listener : successListeners) {
            deliver(listener);
        }
        for (OnFailureListener listener : failureListeners) {
            deliver(listener);
        }
    }

    private void deliver(OnSuccessListener<T> listener) {
        if (exception == null) {
            listener.onSuccess(result);
        }
    }

    private void deliver(OnFailureListener listener) {
        if (exception != null) {
            listener.onFailure(exception);
        }
    }

    /**
     * Only success and failure listeners exist here. The HMS Task also offers getResult,
     * isSuccessful and completion listeners, which this stub lacks.
     */
    public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        if (complete) {
            deliver(listener);
        } else {
            successListeners.add(listener);
        }
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (complete) {
            deliver(listener);
        } else {
            failureListeners.add(listener);
        }
        return this;
    }
}
