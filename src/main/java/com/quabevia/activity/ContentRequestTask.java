/*
 * Runs one API call through activity.requestApi off the UI thread and hands the JSON result to
 * activity.handleResponse, with a progress view around the request unless silent.
 */
package com.quabevia.activity;

import android.content.ContentValues;
import android.os.AsyncTask;

import org.json.JSONObject;

/**
 * 网络请求异步任务
 */
final class ContentRequestTask extends AsyncTask<Object, Integer, JSONObject> {

    final BaseActivity activity;
	private final boolean silent;
    private final String action;
    private final ContentValues values;

    ContentRequestTask(BaseActivity activity, String action, ContentValues values, boolean silent) {
        this.activity = activity;
        this.action = action;
        this.values = values;
        this.silent = silent;
    }

    @Override
    protected JSONObject doInBackground(Object... args) {
        return activity.requestApi(this.action, this.values);
    }

    @Override
    protected void onCancelled() {
        // Runs instead of onPostExecute when the task is cancelled before finishing, so the
        // progress view is still dismissed.
        super.onCancelled();
        activity.dismissProgress();
        
        try {
			finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}
    }

    @Override
    protected void onPostExecute(JSONObject obj) {
        // Called even in silent mode, where no progress was shown, and handleResponse then
        // receives requestApi's result unchanged.
        activity.dismissProgress();
        activity.handleResponse(obj);
        cancel(false);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (!silent) {
            activity.showProgress(R.string.submitting);
        }
    }
}
