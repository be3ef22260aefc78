/*
 * Fetches one subject's exam list as a JSON array from the address in the static mcq_all_list,
 * shows one row per exam, and hands a chosen exam's questions to a review screen or a timed
 * screen. onCreate checks Wi-Fi or mobile connectivity and then either calls loadData or shows a
 * dialog pointing to network settings. loadData fills two parallel lists: arrayList holds each
 * exam's summary fields, and subContainerList holds that exam's question maps at the same
 * position. ExamAdapter reads both lists, and its buttons pass the question list and timing
 * through static fields of Seen_Mcq_activity and MY_Mcq_views before starting those screens.
 */
package com.valrolin.mcqquiz.McqClass;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.valrolin.mcqquiz.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Eaxam_MCQ_ALL extends AppCompatActivity {
    /**
     * The caller writes this before starting the activity, and loadData reads it when it builds
     * its request.
     */
    public static String mcq_all_list = "";

    /**
     * Exam summaries keyed id, tm, date, title and mcqsize, one map per parsed exam, in response
     * order.
     */
    ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
    ArrayList<HashMap<String, String>> subArrayList = new ArrayList<>();
    /**
     * Question lists in the same order as arrayList, so index n here belongs to arrayList entry n.
     */
    ArrayList<ArrayList<HashMap<String, String>>> subContainerList = new ArrayList<>();
    /**
     * This scratch map is shared by the parser and getView. Each use assigns a fresh or looked-up
     * map before reading it, so no values carry over between uses.
     */
    HashMap<String, String> hashMap = new HashMap<>();
    int CategoryClicked = -10;
    ListView listView;
    /**
     * progress and listView are assigned only on the connected path of onCreate. Every later use
     * goes through loadData, which runs only on that path.
     */
    ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eaxam_mcq_all);
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Views are bound and data requested only when Wi-Fi or mobile is connected. Otherwise
        // only the network-settings dialog is shown, and listView and progress stay unassigned.
        if (wifiInfo != null && wifiInfo.isConnected() || mobile != null && mobile.isConnected()
                ) {
            progress = findViewById(R.id.progrss);
            listView = findViewById(R.id.listView);
            loadData();
        }else {
            showNetworkDialog();
        }

    }
    /**
     * Rebuilds all lists and queues one GET. The response arrives asynchronously, so rows appear
     * only after onResponse has run.
     */
    public void loadData() {

         // Starting with fresh lists means a repeated call does not append a second copy of the
         // exams.
         arrayList = new ArrayList<>();
         subArrayList = new ArrayList<>();
         subContainerList = new ArrayList<>();

        RequestQueue queue = Volley.newRequestQueue(this);
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, mcq_all_list, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // An exam missing any required field is skipped whole. The JSONException
                        // is thrown before either list is added to, so arrayList and
                        // subContainerList stay aligned.
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONObject jsonObject = response.getJSONObject(i);
                                String id = jsonObject.getString("id");
                                String date = jsonObject.getString("date");
                                String tm = jsonObject.getString("tm");
                                String mcqsize = jsonObject.getString("mcqsize");
                                String title = jsonObject.getString("title");
                                JSONArray view = jsonObject.getJSONArray("mcqView");
                                // Each exam gets a new list, so exams never share question lists.
                                subArrayList = new ArrayList<>();
                                for (int j = 0; j < view.length(); j++) {

                                    JSONObject jsonObject1 = view.getJSONObject(j);
                                    String qu = jsonObject1.getString("qu");
                                    String q1 = jsonObject1.getString("q1");
                                    String q2 = jsonObject1.getString("q2");
                                    String q3 = jsonObject1.getString("q3");
                                    String q4 = jsonObject1.getString("q4");
                                    String as_string = jsonObject1.getString("as");

                                    // Each question gets its own map, and the question screens
                                    // receive these keys.
                                    hashMap = new HashMap<>();
                                    hashMap.put("QU", qu);
                                    hashMap.put("Q1", q1);
                                    hashMap.put("Q2", q2);
                                    hashMap.put("Q3", q3);
                                    hashMap.put("Q4", q4);
                                    hashMap.put("AS", as_string);
                                    // WX is the question's explanation, "Null" when it has
                                    // none. Every question starts with check "0".
                                    hashMap.put("WX", jsonObject1.optString("wx", "Null"));
                                    hashMap.put("check", "0");

                                    subArrayList.add(hashMap);

                                }

                                // Added just before the summary map. Only map puts come between
                                // the two adds, and they cannot throw JSONException, so both lists
                                // grow together.
                                subContainerList.add(subArrayList);

                                hashMap = new HashMap<>();
                                hashMap.put("id", id);
                                hashMap.put("tm", tm);
                                hashMap.put("date", date);
                                hashMap.put("title", title);
                                hashMap.put("mcqsize", mcqsize);
                                arrayList.add(hashMap);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // If the array is empty or no entry parses, no adapter is set and the
                        // progress bar stays visible.
                        if (arrayList.size() > 0){

                            listView.setAdapter(new ExamAdapter());
                            progress.setVisibility(View.GONE);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures only log and show a toast; the list stays empty and the progress bar
                // keeps showing.
                Log.d("ERROR:", "" + error);

                Toast.makeText(getApplicationContext(), "error:" + error, Toast.LENGTH_LONG).show();
            }
        });
        // A new queue is created on each loadData call.
        queue.add(request);

    }

    /**
     * Binds one row per arrayList entry, showing the date and the HTML-rendered title, with a
     * review button and a start-exam button.
     */
    public class ExamAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return arrayList.size();
        }

        /**
         * This code drives the list only through getCount and getView, so it never consults the
         * null item or the zero id.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint({"ViewHolder", "SetTextI18n"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on each call rather than reusing convertView.
            @SuppressLint("ViewHolder")
            View view = ((LayoutInflater) Eaxam_MCQ_ALL.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                    inflate(R.layout.item_mcq_title_view, parent, false);
             TextView tarikh_Date =  view.findViewById(R.id.tarikh_Date);
            TextView mca_title_View =  view.findViewById(R.id.mca_title_View);
            Button exam_play =  view.findViewById(R.id.exam_play);
            Button exam_QU =  view.findViewById(R.id.exam_QU);
            // Hides the progress bar each time a row is drawn; onResponse has already hidden it
            // once the adapter was set.
            progress.setVisibility(View.GONE);
            // The row's fields are copied into final locals. This way the click listeners below
            // keep this row's values after hashMap is overwritten for the next row.
            hashMap = arrayList.get(position);
          final  String id = hashMap.get("id");
           final String tm = hashMap.get("tm");
            String date = hashMap.get("date");
            String title = hashMap.get("title");
           final String mcqsize = hashMap.get("mcqsize");
            tarikh_Date.setText(date);
            mca_title_View.setText(Html.fromHtml(title));

            exam_QU.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The exam's id is parsed and used as an index into subContainerList, so the
                    // server's id must equal the exam's position among the parsed exams. For
                    // example, id "2" opens the third exam's questions. A non-numeric id makes
                    // parseInt throw NumberFormatException.
                    Seen_Mcq_activity.subArrayList = subContainerList.get(Integer.parseInt(id));
                    Intent in = new Intent(Eaxam_MCQ_ALL.this, Seen_Mcq_activity.class);
                    startActivity(in);
                }
            });
            exam_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Parse time into minutes and seconds
                    int totalMillis = Integer.parseInt(tm);
                    // tm is treated as milliseconds. For example, "1500000" gives 1500 seconds,
                    // which is 25 minutes and 0 seconds.
                    int totalSeconds = totalMillis / 1000;
                    int minutes = (totalSeconds / 60);
                    int seconds = totalSeconds % 60;
                    // Both parts are padded to two digits, so that example shows as 25 and 00 in
                    // the dialog text.
                    String formattedTime = String.format(Locale.getDefault(), "%02d মিনিট %02d", minutes, seconds);

                    AlertDialog.Builder builder = new AlertDialog.Builder(Eaxam_MCQ_ALL.this);
                    @SuppressLint("InflateParams") View view = Eaxam_MCQ_ALL.this.getLayoutInflater().
                            inflate(R.layout.exam_aleard_dilog, null);
                    builder.setView(view);
                    final AlertDialog dialog = builder.create();
                    // Back presses and outside taps cannot close the dialog; only its two buttons
                    // do.
                    dialog.setCancelable(false);
                    TextView dailog_title = view.findViewById(R.id.dailog_title);
                    Button dilog_nat = view.findViewById(R.id.dilog_nat);
                    Button dilog_ha = view.findViewById(R.id.dilog_ha);
                    dailog_title.setText(" এই পরীক্ষার সময় " + formattedTime + "।" + " \n আপনি কি এখন পরীক্ষায় অংশগ্রহন \n করতে চান?");
                    dilog_nat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dilog_ha.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // All three statics are set before startActivity because the exam
                            // screen reads them when it starts. START_TIME_IN_MILLIS gets the same
                            // tm value the dialog showed.
                            MY_Mcq_views.mcSize = mcqsize;
                            MY_Mcq_views.START_TIME_IN_MILLIS = Integer.parseInt(tm);
                            MY_Mcq_views.subArrayList = subContainerList.get(Integer.parseInt(id));
                            Intent in = new Intent(Eaxam_MCQ_ALL.this, MY_Mcq_views.class);
                            startActivity(in);
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }
            });
            return view;
        }
    }

    /**
     * Shown when neither Wi-Fi nor mobile is connected. The dialog cannot be cancelled, so the
     * user leaves it only through its two buttons, and each opens a system settings screen.
     */
    private void showNetworkDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Please turn on the network!!");
        builder.setCancelable(false);
        builder.setIcon(R.drawable.no);
        builder.setPositiveButton("WiFi", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        }) .setNegativeButton("Data", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Settings. ACTION_DATA_ROAMING_SETTINGS));
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
