/*
 * Shows the subject menu and a notice line fetched from the server. Each subject view's click
 * handler writes that subject's JSON address into the static Eaxam_MCQ_ALL.mcq_all_list and then
 * starts Eaxam_MCQ_ALL, which reads the static when it loads, so the address must be written
 * before startActivity. Alongside the click handlers, onCreate sends one Volley GET for the notice
 * text and puts the reply into the notice view.
 */
package com.valrolin.mcqquiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valrolin.mcqquiz.McqClass.Eaxam_MCQ_ALL;

public class MainActivity extends AppCompatActivity {
    /**
     * These views are bound in onCreate after setContentView, which must come first so
     * findViewById can find them in the inflated layout.
     */
    TextView notice,bangla, accountancy;
    TextView chemistry, municipal_Policy, history, economics, business_Organization_Management, ict, production_Management_Marketing, historyof_Islam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The notice view, with id mywidget2, must be assigned before the request is queued
        // because the response listener writes into it.
        notice=findViewById(R.id.mywidget2);

        bangla = findViewById(R.id.bangla);
        accountancy = findViewById(R.id.accountancy);
        chemistry = findViewById(R.id.chemistry);
        historyof_Islam = findViewById(R.id.historyof_Islam);
        production_Management_Marketing = findViewById(R.id.production_Management_Marketing);
        ict = findViewById(R.id.ict);
        business_Organization_Management = findViewById(R.id.business_Organization_Management);
        economics = findViewById(R.id.economics);
        history = findViewById(R.id.history);
        municipal_Policy = findViewById(R.id.municipal_Policy);

        municipal_Policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handlers differ only in the file name at the end of the address. Each click
                // overwrites the static, so the list screen loads whichever subject was tapped
                // last.
                Eaxam_MCQ_ALL.mcq_all_list = "https://mcq-host.example/app/hsc_all_book/municipal_Policy.json";
                // The address is set before this intent is started, so the list screen's onCreate
                // sees this subject's file; for example, tapping history makes it fetch
                // history.json.
                Intent i = new Intent(MainActivity.this, Eaxam_MCQ_ALL.class);
                startActivity(i);
            }
        });
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eaxam_MCQ_ALL.mcq_all_list = "https://mcq-host.example/app/hsc_all_book/history.json";
                Intent i = new Intent(MainActivity.this, Eaxam_MCQ_ALL.class);
                startActivity(i);
            }
        });
        economics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eaxam_MCQ_ALL.mcq_all_list = "https://mcq-host.example/app/hsc_all_book/economics.json";
                Intent i = new Intent(MainActivity.this, Eaxam_MCQ_ALL.class);
                startActivity(i);
            }
        });
        business_Organization_Management.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eaxam_MCQ_ALL.mcq_all_list = "https://mcq-host.example/app/hsc_all_book/business_Organization_Management.json";
                Intent i = new Intent(MainActivity.this, Eaxam_MCQ_ALL.class);
                startActivity(i);
            }
        });
        ict.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eaxam_MCQ_ALL.mcq_all_list = "https://mcq-host.example/app/hsc_all_book/ict.json";
                Intent i = new Intent(MainActivity.this, Eaxam_MCQ_ALL.class);
                startActivity(i);
            }
        });
        production_Management_Marketing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eaxam_MCQ_ALL.mcq_all_list = "https://mcq-host.example/app/hsc_all_book/production_Management_Marketing.json";
                Intent i = new Intent(MainActivity.this, Eaxam_MCQ_ALL.class);
                startActivity(i);
            }
        });
        historyof_Islam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eaxam_MCQ_ALL.mcq_all_list = "https://mcq-host.example/app/hsc_all_book/historyof_Islam.json";
                Intent i = new Intent(MainActivity.this, Eaxam_MCQ_ALL.class);
                startActivity(i);
            }
        });
        chemistry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eaxam_MCQ_ALL.mcq_all_list = "https://mcq-host.example/app/hsc_all_book/chemistry.json";
                Intent i = new Intent(MainActivity.this, Eaxam_MCQ_ALL.class);
                startActivity(i);
            }
        });
        accountancy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eaxam_MCQ_ALL.mcq_all_list = "https://mcq-host.example/app/hsc_all_book/accountancy.json";
                Intent i = new Intent(MainActivity.this, Eaxam_MCQ_ALL.class);
                startActivity(i);
            }
        });
        // A TextView with marquee ellipsizing scrolls only while it is selected. Without this call
        // such a view stays still.
        notice.setSelected(true);
        // The reply body is shown as it arrives. Volley delivers onResponse on the main thread, so
        // the view can be set here directly.
        StringRequest request = new StringRequest(Request.Method.GET, "https://mcq-host.example/app/hsc_all_book/mcq_Notish.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                notice.setText(s);
            }
        }, new Response.ErrorListener() {

            // A failed request is ignored, so the notice keeps whatever text the layout gave it.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        // A new queue is created for this one request. The notice is fetched once per onCreate, so
        // it is fetched again whenever the activity is recreated.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
        // Bangla follows the same set-then-start pattern as the other subjects, and its file name
        // is Bangla.json with a capital B.
        bangla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eaxam_MCQ_ALL.mcq_all_list = "https://mcq-host.example/app/hsc_all_book/Bangla.json";
                Intent i = new Intent(MainActivity.this, Eaxam_MCQ_ALL.class);
                startActivity(i);
            }
        });
    }
}
