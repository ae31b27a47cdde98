// A small stand-in for Fabric's AsyncTask (io.fabric.sdk.android.services.concurrency), written from the app's calls.
package io.fabric.sdk.android.services.concurrency;

/**
 * Runs doInBackground off the main thread, with onPreExecute before it and onPostExecute after
 * it on the main thread (through the platform's AsyncTask).
 */
public abstract class AsyncTask<Params, Progress, Result> {
    @SuppressWarnings("deprecation")
    private final android.os.AsyncTask<Params, Progress, Result> mTask = new android.os.AsyncTask<Params, Progress, Result>() {
        @Override
        protected void onPreExecute() {
            AsyncTask.this.onPreExecute();
        }

        @SafeVarargs
        @Override
        protected final Result doInBackground(Params... params) {
            return AsyncTask.this.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Result result) {
            AsyncTask.this.onPostExecute(result);
        }
    };

    protected void onPreExecute() {
    }

    @SuppressWarnings("unchecked")
    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    @SafeVarargs
    @SuppressWarnings("deprecation")
    public final AsyncTask<Params, Progress, Result> execute(Params... params) {
        // Fabric's AsyncTask also offers cancel and get; this wrapper only hands execute to the
        // platform task and exposes neither.
        mTask.execute(params);
        return this;
    }
}
