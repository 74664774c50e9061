package com.zalvitec.Activity;

import android.support.v7.app.AppCompatActivity;

import com.zalvitec.Bean.PreviousQuestionBean;

import java.util.ArrayList;

public class PreviousQuestionFragment extends AppCompatActivity {

    public static ArrayList<PreviousQuestionBean> prevQuesList = new ArrayList<>();
}
