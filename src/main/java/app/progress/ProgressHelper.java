/*
 * Keeps one app-wide progress dialog in a static field, so any screen can show it and a later
 * callback can dismiss it.
 */
package app.progress;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressHelper {
    static public ProgressDialog progressDialog;

    static public void dismissProgress() {
        if (progressDialog != null) {
            try {
                progressDialog.cancel();
            } catch (Exception ex) {

            }
        }
    }

    static public void showProgress(Context context) {
        try {
            // A dialog that is already showing is kept, so repeated calls do not stack dialogs;
            // otherwise a new dialog replaces the field.
            if (progressDialog != null && progressDialog.isShowing())
                return;

            progressDialog = new ProgressDialog(context);
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Mohon tunggu...");
                progressDialog.show();
            }
        } catch (Exception ex) {

        }
    }


}
