/*
 * Displays score figures for a finished exam, read once in onCreate from static fields that must
 * be set before this activity starts. The right-answer count fills both the total view and the
 * right view.
 */
package com.valrolin.mcqquiz.McqClass;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valrolin.mcqquiz.R;

public class MCQ_result_View extends AppCompatActivity {
    TextView  right_answar, wrong_answar,total_sum, answered_count;
   /**
    * Values are shown through plain string conversion, so the double mcq_wrong appears with a
    * decimal point, for example 2.0.
    */
   public static int mycount, mcq_right;
   public static double mcq_wrong;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcq_result_view);
        right_answar = findViewById(R.id.right);
        wrong_answar = findViewById(R.id.wrong_answar);
        total_sum = findViewById(R.id.total_sum);
        answered_count = findViewById(R.id.myanswarsss);
        answered_count.setText(""+mycount);
        total_sum.setText(""+mcq_right);
        right_answar.setText(""+mcq_right);
        wrong_answar.setText(""+mcq_wrong);

    }
}
