package com.zalvitec.Activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zalvitec.Bean.QuestionAnswerBean;
import com.zalvitec.Bean.QuestionAnswerStatusData;

import java.util.ArrayList;

public class SuperAwesomeCardFragment extends Fragment {

    public static boolean isTextinHindiSupported = false;
    public static boolean isTextinHindi = false;
    public static int fontType = Online_ExamActivity.FONT_TYPE_NORMAL;

    public ArrayList<QuestionAnswerBean> questionAnswerList = new ArrayList<>();
    public ArrayList<QuestionAnswerStatusData> questionAnswerStatus = new ArrayList<>();
    public int questionIndex = -1;
    public boolean isLoaded = false;
    public String selectedTypeHeader = "All Questions";

    public static SuperAwesomeCardFragment newInstance(String sectionId, int position, String instruction) {
        SuperAwesomeCardFragment fragment = new SuperAwesomeCardFragment();
        Bundle b = new Bundle();
        b.putString("sectionId", sectionId);
        b.putInt("position", position);
        b.putString("instruction", instruction);
        fragment.setArguments(b);
        return fragment;
    }

    public void setQA(int index, int direction) {
    }

    public void setMarkQuestion(boolean isMarked) {
    }

    public void submitAnswer(boolean isTimeOver) {
    }

    public void popupQuesList(int type, boolean isSelected) {
    }

    public class getQuestions extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }
    }
}
