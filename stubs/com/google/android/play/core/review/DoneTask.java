// Stand-in helper for Play Core's Task: already finished; listeners run posted on the main looper.
package com.google.android.play.core.review;

import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

final class DoneTask<T> extends Task<T> {
    private final T result;
    private final Exception exception;

    DoneTask(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    @Override
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }

    @Override
    public boolean isSuccessful() {
        return exception == null;
    }

    @Override
    public T getResult() {
        return result;
    }
}
