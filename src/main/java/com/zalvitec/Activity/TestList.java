package com.zalvitec.Activity;

import android.support.v7.app.AppCompatActivity;

import java.util.HashMap;

public class TestList extends AppCompatActivity {

    public static boolean isRunning = false;
    public static HashMap<String, Boolean> testStatus = new HashMap<>();
    public static boolean isTestSubmitted = false;
}
