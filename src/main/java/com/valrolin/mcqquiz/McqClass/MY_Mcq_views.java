/*
 * Runs a timed multiple-choice exam over the shared static subArrayList. onCreate starts a
 * one-second clock for the on-screen time and posts a delayed task that ends the exam after
 * START_TIME_IN_MILLIS. MyAdapter builds one row per question, locks a row once an option is
 * tapped, records the choice in the row map's "check" key and tallies right and wrong picks. When
 * time runs out, or when the user confirms submit, the counts are copied into MCQ_result_View's
 * static fields, every "check" is reset to "0" and the activity finishes. subArrayList, mcSize and
 * START_TIME_IN_MILLIS are static and must be set before this activity starts.
 */
package com.valrolin.mcqquiz.McqClass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.valrolin.mcqquiz.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class MY_Mcq_views extends AppCompatActivity {
    /**
     * Question rows shared through this static field. Each map is read for the keys QU, Q1 to Q4,
     * AS and check, and the same map objects are written back, so chosen answers outlive row
     * redraws until they are reset.
     */
    public static ArrayList<HashMap<String, String>> subArrayList = new ArrayList<>();
    /**
     * Total question count held as text. getView parses it with Integer.parseInt, so it must hold
     * digits, since an empty or non-numeric value throws NumberFormatException. It feeds only the
     * "X of N" label and the submit dialog.
     */
    public static String mcSize = "";
    TextView answeredCount;
   /**
    * Exam length in milliseconds. It seeds both the clock and the delayed time-out, and it is read
    * when an instance is created, so it must be set before the activity starts.
    */
   public static int START_TIME_IN_MILLIS;
    private TextView mTextViewCountDown;
    Button submit;
    ListView listView;
    private CountDownTimer mCountDownTimer;
    /** Runs the time-out below; its callbacks are removed when the screen closes. */
    private final Handler timeUp = new Handler();
    /**
     * The field initializer copies the static length when the instance is built, so later changes
     * to START_TIME_IN_MILLIS don't affect an exam already running.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Number of option taps across all rows. Each row disables its options after one tap, so this
     * normally matches the number of answered questions.
     */
    int clickCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_mcq_views);

        answeredCount = findViewById(R.id.mcq_cound_down);
        submit = findViewById(R.id.submit);
        listView = findViewById(R.id.listview);
        mTextViewCountDown = findViewById(R.id.text_view_countdown);
        // The clock starts as soon as the layout is set, before the adapter exists.
        startTimer();
        MyAdapter adapter = new MyAdapter();
        listView.setAdapter(adapter);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // When the exam time runs out, open the result screen. The timer only updates the clock
        // text. This handler is what actually ends the exam.
        timeUp.postDelayed(new Runnable() {

            @Override
            public void run() {
                // As on submit: the counts are copied into MCQ_result_View, then "check" is reset.
                MCQ_result_View.mycount = clickCount;
                MCQ_result_View.mcq_right = adapter.rightSum;
                MCQ_result_View.mcq_wrong = adapter.wrongAnswers;
                Intent intent = new Intent(MY_Mcq_views.this, MCQ_result_View.class);
                startActivity(intent);
                // The counts were copied first, so clearing "check" here doesn't change what the
                // result screen receives through its static fields.
                for (int i = 0; i < subArrayList.size(); i++) {
                    subArrayList.get(i).put("check", "0");
                }
                // finish removes the exam from the back stack, and onDestroy then drops any
                // pending handler callbacks and stops the clock.
                finish();
            }
        },START_TIME_IN_MILLIS);


    }

    private void startTimer() {
        // Counts down from the remaining time with a one-second tick. onFinish is empty because
        // the delayed task posted in onCreate is what ends the exam.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the remaining time in the field so that updateCountDownText can format it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }
    @Override
    protected void onDestroy() {
        // Once the exam has closed, its time-out must not open the result screen again, and its
        // clock stops.
        timeUp.removeCallbacksAndMessages(null);
        mCountDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Clears every answer to "0", then leaves the exam.
     */
    @Override
    public void onBackPressed() {
        // subArrayList is static, so answers left in place would reappear, already locked, the
        // next time the exam opens.
        for (int i = 0; i < subArrayList.size(); i++) {
            HashMap<String, String> map = subArrayList.get(i);
            map.put("check", "0");
            subArrayList.set(i, map);
        }
        super.onBackPressed();
    }


    /**
     * rightSum and wrongAnswers grow by one per click and live as long as this adapter, one per
     * activity instance.
     */
    public class MyAdapter extends BaseAdapter {
        /**
         * rightSum counts taps whose letter appears in the row's AS value, and wrongAnswers counts
         * all the others. Each tap raises clickCount and exactly one of the two, so rightSum +
         * wrongAnswers equals clickCount within one adapter.
         */
        int rightSum = 0;
        double wrongAnswers = 0;

        @Override
        public int getCount() {
            return subArrayList.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A fresh row view is inflated on every call and convertView is ignored, so each row's
            // look is rebuilt from its map's "check" value every time the row is drawn.
            LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View mView = mInflater.inflate(R.layout.my_mcq_item, parent, false);
            TextView qu = mView.findViewById(R.id.qu);
            RadioButton q1 = mView.findViewById(R.id.q1);
            RadioButton q2 = mView.findViewById(R.id.q2);
            RadioButton q3 = mView.findViewById(R.id.q3);
            RadioButton q4 = mView.findViewById(R.id.q4);
            final HashMap<String, String> map = subArrayList.get(position);
            final String question = map.get("QU");
            final String option1 = map.get("Q1");
            final String option2 = map.get("Q2");
            final String option3 = map.get("Q3");
            final String option4 = map.get("Q4");
            final String answer = map.get("AS");
            // "check" holds the chosen option ("a".."d"), or "0" when unanswered
            String check = map.get("check");
            int mcqsize = Integer.parseInt(mcSize);
            // The header is refreshed whenever a row is drawn. For example, 7 taps with mcSize
            // "20" show "7 of 20".
            answeredCount.setText(clickCount + " of " + mcqsize);
            // position is zero-based, so the first row is labelled "1) ".
            qu.setText(position + 1 + ") " + question);
            q1.setText(option1);
            q2.setText(option2);
            q3.setText(option3);
            q4.setText(option4);

            // Each map must hold a "check" value because it is compared with equals. An answered
            // row shows its chosen option checked and all options disabled, so a question can be
            // answered only once; the letters "a" to "d" map to q1 to q4.
            if (check.equals("a")) {
                qu.setEnabled(false);
                q1.setEnabled(false);
                q2.setEnabled(false);
                q3.setEnabled(false);
                q4.setEnabled(false);

                q1.setChecked(true);
                q2.setChecked(false);
                q3.setChecked(false);
                q4.setChecked(false);

            } else if (check.equals("b")) {

                qu.setEnabled(false);
                q1.setEnabled(false);
                q2.setEnabled(false);
                q3.setEnabled(false);
                q4.setEnabled(false);

                q1.setChecked(false);
                q2.setChecked(true);
                q3.setChecked(false);
                q4.setChecked(false);
            } else if (check.equals("c")) {

                qu.setEnabled(false);
                q1.setEnabled(false);
                q2.setEnabled(false);
                q3.setEnabled(false);
                q4.setEnabled(false);

                q1.setChecked(false);
                q2.setChecked(false);
                q3.setChecked(true);
                q4.setChecked(false);
            } else if (check.equals("d")) {

                qu.setEnabled(false);
                q1.setEnabled(false);
                q2.setEnabled(false);
                q3.setEnabled(false);
                q4.setEnabled(false);

                q1.setChecked(false);
                q2.setChecked(false);
                q3.setChecked(false);
                q4.setChecked(true);
            } else {
                q1.setEnabled(true);
                q2.setEnabled(true);
                q3.setEnabled(true);
                q4.setEnabled(true);
                q1.setChecked(false);
                q2.setChecked(false);
                q3.setChecked(false);
                q4.setChecked(false);
            }

            q1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    qu.setEnabled(false);
                    q1.setEnabled(false);
                    q2.setEnabled(false);
                    q3.setEnabled(false);
                    q4.setEnabled(false);
                    // The map is read again by position at tap time and the letter is stored in
                    // it. notifyDataSetChanged then redraws the rows, and the redraw reads "check"
                    // so that this row stays locked.
                    HashMap<String, String> map = subArrayList.get(position);
                    map.put("check", "a");
                    subArrayList.set(position, map);
                    MyAdapter.this.notifyDataSetChanged();
                    clickCount = clickCount + 1;
                    // Scoring uses contains on AS. With AS "c", a tap on q1 adds 1 to
                    // wrongAnswers, while a tap on q3 would add 1 to rightSum.
                    if (answer.contains("a")) {
                        rightSum++;
                    } else {
                        wrongAnswers = wrongAnswers + 1;
                    }
                }
            });
            q2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    q1.setEnabled(false);
                    q2.setEnabled(false);
                    q3.setEnabled(false);
                    q4.setEnabled(false);
                    HashMap<String, String> map = subArrayList.get(position);
                    map.put("check", "b");
                    subArrayList.set(position, map);
                    MyAdapter.this.notifyDataSetChanged();
                    clickCount = clickCount + 1;
                    if (answer.contains("b")) {
                        rightSum++;
                    } else {
                        wrongAnswers = wrongAnswers + 1;
                    }
                }
            });
            q3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    q1.setEnabled(false);
                    q2.setEnabled(false);
                    q3.setEnabled(false);
                    q4.setEnabled(false);
                    HashMap<String, String> map = subArrayList.get(position);
                    map.put("check", "c");
                    subArrayList.set(position, map);
                    MyAdapter.this.notifyDataSetChanged();
                    clickCount = clickCount + 1;
                    if (answer.contains("c")) {
                        rightSum++;
                    } else {
                        wrongAnswers = wrongAnswers + 1;
                    }
                }
            });
            q4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    q1.setEnabled(false);
                    q2.setEnabled(false);
                    q3.setEnabled(false);
                    q4.setEnabled(false);

                    HashMap<String, String> map = subArrayList.get(position);
                    map.put("check", "d");
                    subArrayList.set(position, map);
                    MyAdapter.this.notifyDataSetChanged();
                    clickCount = clickCount + 1;
                    if (answer.contains("d")) {
                        rightSum++;
                    } else {
                        wrongAnswers = wrongAnswers + 1;
                    }
                }
            });

            // The submit listener is set again on every getView call. Each version reads
            // clickCount, rightSum and wrongAnswers only when tapped, so the latest one always
            // reports the current totals.
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(MY_Mcq_views.this);
                    final View mview = getLayoutInflater().inflate(R.layout.exam_aleard_dilog, null);
                    alertBuilder.setView(mview);
                    final AlertDialog alertDialog = alertBuilder.create();
                    // The dialog can't be cancelled, so it closes only through one of its two
                    // buttons.
                    alertDialog.setCancelable(false);
                    TextView dialog_title = mview.findViewById(R.id.dailog_title);
                    TextView tnfo = mview.findViewById(R.id.tnfo);
                    Button dialog_n = mview.findViewById(R.id.dilog_nat);
                    Button dialog_h = mview.findViewById(R.id.dilog_ha);
                    tnfo.setText("Warning!!");
                    // The message shows the total, answered and remaining counts. With mcSize "20"
                    // and 7 taps, the remaining figure is 20 - 7 = 13.
                    dialog_title.setText("মোট প্রশ্ন সংখ্যা: " + mcqsize + "\n আপনি উত্তর করেছেন: " + clickCount +
                            " \n প্রশ্ন উত্তর বাকী আছে: " + (mcqsize - clickCount) + "\n" + "আপনি কি উত্তরপত্রটি সাবমিট করতে চান?");
                    dialog_n.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                    dialog_h.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // This is the same hand-off as the time-out in onCreate: the counts go
                            // into MCQ_result_View's static fields before that screen starts.
                            MCQ_result_View.mycount = clickCount;
                            MCQ_result_View.mcq_right = rightSum;
                            MCQ_result_View.mcq_wrong = wrongAnswers;
                            Intent intent = new Intent(MY_Mcq_views.this, MCQ_result_View.class);
                            startActivity(intent);
                            for (int i = 0; i < MY_Mcq_views.subArrayList.size(); i++) {
                                HashMap<String, String> map = subArrayList.get(i);
                                map.put("check", "0");
                                subArrayList.set(i, map);
                            }
                            finish();
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();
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

    private void updateCountDownText() {
        // The time is first cut to whole seconds and then split. For example, 125000 ms gives 125
        // s, which is 2 minutes and 5 seconds, shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

}
