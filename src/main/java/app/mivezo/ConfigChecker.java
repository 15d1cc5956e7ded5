/*
 * Fetches a remote JSON config with Volley before entering MainActivity. On a response, each entry
 * of the configparse array is logged, and its url_praker value chooses the path. The value stop
 * shows a dialog that cannot be cancelled and finishes the activity on OK; any other value starts
 * MainActivity and finishes the current one. A network error shows a toast, dismisses the shared
 * progress dialog and also opens MainActivity, so only an explicit stop blocks entry.
 */
package app.mivezo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import app.progress.ProgressHelper;

import com.telvadex.dxultramanorbgeed.MainActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigChecker {

    /**
     * Returns at once; the outcome arrives through the listeners after Volley completes the
     * request on the main thread.
     */
    public static void fetchConfig(Activity activity) {
        // The system property mivezo.config.url lets a run point the request at another server.
        String URL_LINK = System.getProperty("mivezo.config.url", "https://app.example/mivezo/configv2.json");
        StringRequest stringRequest = new StringRequest(URL_LINK, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject objects = new JSONObject(response);
                    JSONArray jsonArray = objects.getJSONArray("configparse");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        // A missing id, url_praker or token key makes getString throw
                        // JSONException, which ends the loop before that entry navigates anywhere.
                        Log.d("id", obj.getString("id"));
                        Log.d("url_praker", obj.getString("url_praker"));
                        // Only whether the token is empty is logged, never its value.
                        Log.d("token", obj.getString("token").isEmpty() ? "missing" : "received");

                        // Only the exact text stop, case included, blocks entry.
                        if (obj.getString("url_praker").equals("stop")) {
                            // maintenance dialog
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setCancelable(false);
                            builder.setMessage("Mohon Maaf, Aplikasi masih dalam perbaikan . Kami akan segera memberitahu anda jika sudah siap").setTitle("Perbaikan");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    activity.finish();
                                }
                            });

                            AlertDialog dialog = builder.create();
                            dialog.show();

                        } else {
                            Bundle extras = new Bundle();
                            Intent intent = new Intent(activity, MainActivity.class);
                            intent.putExtras(extras);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                            activity.finish();
                        }

                    }
                } catch (JSONException e) {
                    // A malformed body is only printed, and the current screen stays in place with
                    // no navigation.
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(activity, "Not Connections", Toast.LENGTH_LONG).show();
                ProgressHelper.dismissProgress();
                Bundle extras = new Bundle();
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtras(extras);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.finish();


            }
        });

        // A new request queue is created on each call.
        Volley.newRequestQueue(activity).add(stringRequest);
    }
}
