/*
 * Shows a review list of questions from its own static list, one row per question with four
 * options, and does no scoring. Each row offers four taps: one opens a dialog with the question
 * and its WX text, one shares the question and options as plain text with a store link, one opens
 * a fixed web page, and one toggles a highlight on the correct option taken from AS. Row state
 * lives only in the inflated views, so it is rebuilt whenever a row is drawn.
 */
package com.valrolin.mcqquiz.McqClass;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.valrolin.mcqquiz.R;

import java.util.ArrayList;
import java.util.HashMap;

public class Seen_Mcq_activity extends AppCompatActivity {
    /**
     * Rows to review, each map read for QU, Q1 to Q4, AS and WX. This is a separate field from
     * MY_Mcq_views.subArrayList, so it is filled on its own.
     */
    public static ArrayList<HashMap<String, String>> subArrayList = new ArrayList<>();
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seen_mcq);
        listView = findViewById(R.id.listView);
        listView.setAdapter(new MyAdapter());
    }

    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return subArrayList.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row view is inflated on each call and convertView is ignored, so the answer
            // highlight and the tag on my_answar start fresh every time a row is drawn.
            LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View mView = mInflater.inflate(R.layout.just_mcq_answar_sen, parent, false);

            final TextView my_answar = mView.findViewById(R.id.my_answar);
            TextView mcqAnswar = mView.findViewById(R.id.mcqanswar);
            TextView mcqshare = mView.findViewById(R.id.mcqshare);
            TextView mcqgroup = mView.findViewById(R.id.mcqgroup);
            final TextView qu = mView.findViewById(R.id.qu);
            final RadioButton q1 = mView.findViewById(R.id.q1);
            final RadioButton q2 = mView.findViewById(R.id.q2);
            final RadioButton q3 = mView.findViewById(R.id.q3);
            final RadioButton q4 = mView.findViewById(R.id.q4);
            HashMap<String, String> map = subArrayList.get(position);
            final String question = map.get("QU");
            final String option1 = map.get("Q1");
            final String option2 = map.get("Q2");
            final String option3 = map.get("Q3");
            final String option4 = map.get("Q4");
            final String answer = map.get("AS");
            // The WX text is used only as the message of the confirm dialog.
            final String wx = map.get("WX");

            qu.setText(position + 1 + ") " + question);
            q1.setText(option1);
            q2.setText(option2);
            q3.setText(option3);
            q4.setText(option4);

            mcqAnswar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog uses the question as its title and the WX text as its message.
                    confirm(question, wx);
                }
            });
            mcqshare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share text is the question, a blank line, then the four options one per
                    // line. AS is left out, so the answer isn't shared.
                    String shareText = question + "\n" +
                            "\n" + option1 +
                            "\n" + option2 +
                            "\n" + option3 +
                            "\n" + option4
                            ;
                    shareApp(Seen_Mcq_activity.this, shareText);
                }
            });
            mcqgroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://community.example/groups/mcq-quiz"));
                        startActivity(intent);
                    } catch (Exception e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://community.example/groups/mcq-quiz")));
                    }

                }
            });
            my_answar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag starts null, which counts as "ANS_SHOW": the first tap highlights
                    // the answer, the next clears it, and later taps alternate.
                    if (my_answar.getTag() == null || my_answar.getTag().toString().contains("ANS_SHOW")) {
                        my_answar.setTag("GON");

                        // The first letter found, in the order a to d, picks the option to
                        // highlight. For example, AS "b" paints q2 with right_bg. An AS containing
                        // none of the four letters highlights nothing but still flips the tag.
                        if (answer.contains("a")) {
                            q1.setBackgroundResource(R.drawable.right_bg);
                        } else if (answer.contains("b")) {
                            q2.setBackgroundResource(R.drawable.right_bg);
                        } else if (answer.contains("c")) {
                            q3.setBackgroundResource(R.drawable.right_bg);
                        } else if (answer.contains("d")) {
                            q4.setBackgroundResource(R.drawable.right_bg);
                        }

                    } else {
                        my_answar.setTag("ANS_SHOW");
                        // All four options are reset, not just the highlighted one, so no
                        // correct-answer background remains whichever option was marked.
                        q1.setBackgroundResource(R.drawable.coloar_backgroun);
                        q2.setBackgroundResource(R.drawable.coloar_backgroun);
                        q3.setBackgroundResource(R.drawable.coloar_backgroun);
                        q4.setBackgroundResource(R.drawable.coloar_backgroun);

                    }
                }
            });
            return mView;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }

    /**
     * Appends a store link built from the package name. For example, com.valrolin.mcqquiz gives
     * "...details?id=com.valrolin.mcqquiz".
     */
    public static void shareApp(Context context, String text) {
        // An ACTION_SEND intent with type text/plain is started directly, so the system offers the
        // apps that accept plain text.
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_TEXT, text + "\n\n\n" + "Downlod app" +
                "\n https://play.google.com/store/apps/details?id=" + context.getPackageName()
        );

        i.setType("text/plain");
        context.startActivity(i);
    }

    /**
     * Shows t as the title and m as the message behind a single dismiss button. Concatenating with
     * "" turns a null value into the text "null" instead of passing null to the builder.
     */
    public void confirm(String t, String m) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("" + t);
        builder.setIcon(R.drawable.ic_launcher_background);
        builder.setMessage("" + m)
                .setCancelable(false)
                .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();


    }
}
