// Stand-in for com.google.android.play.core.tasks.Tasks (Play Core, not served here). Play Core
// makes its completed tasks internally; here forResult (the name the Google Play services Tasks
// class gives it) makes the successful, already complete task that the stand-in update and review
// managers hand out.
package com.google.android.play.core.tasks;

import java.util.concurrent.Executor;

public final class Tasks {

    private Tasks() {
    }

    public static <ResultT> Task<ResultT> forResult(ResultT result) {
        return new CompletedTask<>(result);
    }

    private static final class CompletedTask<ResultT> extends Task<ResultT> {
        private final ResultT result;

        CompletedTask(ResultT result) {
            this.result = result;
        }

        @Override
        public boolean isSuccessful() {
            return true;
        }

        @Override
        public ResultT getResult() {
            return result;
        }

        @Override
        public Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
            return addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
        }

        @Override
        public Task<ResultT> addOnSuccessListener(Executor executor, final OnSuccessListener<? super ResultT> listener) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(result);
                }
            });
            return this;
        }

        @Override
        public Task<ResultT> addOnFailureListener(OnFailureListener listener) {
            // the task succeeded, so a failure listener is never called
            return this;
        }

        @Override
        public Task<ResultT> addOnFailureListener(Executor executor, OnFailureListener listener) {
            // the task succeeded, so a failure listener is never called
            return this;
        }

        @Override
        public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
            return addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
        }

        @Override
        public Task<ResultT> addOnCompleteListener(Executor executor, final OnCompleteListener<ResultT> listener) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(CompletedTask.this);
                }
            });
            return this;
        }
    }
}
