/*
 * Each instance is built by newInstance with its section id, pager position and instruction, and
 * loads its questions once through getQuestions. setQuestions turns the data into the two parallel
 * lists and starts the shared countdown if it has not started. setQA draws a question and wires
 * its option buttons to answerListener, which writes the choice into both lists through setStatus.
 * Moving off a shown question that has no answer marks it skipped, and moving past either end of
 * the section turns the pager to the neighbouring section. Submitting saves every loaded section's
 * status through the activity and posts what savedAnswers collects.
 */
package com.zalvitec.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.tech.engineersadda.R;
import com.tech.imageLoder.FileCache;
import com.tech.internetconnection.Connection;
import com.tech.restapi.IResponseListener;
import com.tech.restapi.IResponsePostListener;
import com.tech.restapi.RestApiController;
import com.zalvitec.Adapter.FilterListItemSelected;
import com.zalvitec.Adapter.FilterRecyclerViewAdapter;
import com.zalvitec.Bean.QuestionAnswerBean;
import com.zalvitec.Bean.QuestionAnswerStatusData;
import com.zalvitec.Bean.TestSectionBean;
import com.zalvitec.prefrence.SessionManager;
import com.zalvitec.util.CommonUtils;
import com.zalvitec.util.partnerid;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One section of the online exam: loads its questions (the saved copy testId + sectionId, else the
 * server, then saved), restores the answers saved for it, and shows one question at a time with its
 * options. questionAnswerList and questionAnswerStatus run in step: the bean for showing and
 * filtering, the status for saving (ObjectSerializer) and for the time the timer adds to it.
 */
public class SuperAwesomeCardFragment extends Fragment {

    /**
     * Set true by setQuestions as soon as any question in any section has Hindi body text; nothing
     * here sets it back to false.
     */
    public static boolean isTextinHindiSupported = false;
    public static boolean isTextinHindi = false;
    /**
     * Used as the sp size of the number and option texts, and as the px font-size that toHtml
     * writes into the page.
     */
    public static int fontType = Online_ExamActivity.FONT_TYPE_NORMAL;

    public ArrayList<QuestionAnswerBean> questionAnswerList = new ArrayList<>();
    public ArrayList<QuestionAnswerStatusData> questionAnswerStatus = new ArrayList<>();
    /**
     * -1 until a question is shown; after that, setQA's clamping keeps it inside the list.
     */
    public int questionIndex = -1;
    /**
     * Set when setQuestions has filled the lists, so later views of this instance reuse them
     * instead of loading again.
     */
    public boolean isLoaded = false;
    public String selectedTypeHeader = "All Questions";

    /**
     * Group 1 is the tag up to the quote that opens src, and group 2 is the address itself. toHtml
     * swaps group 2 and keeps group 1.
     */
    private static final Pattern IMG_SRC = Pattern.compile("(<img[^>]+?src\\s*=\\s*[\"'])([^\"']+)", Pattern.CASE_INSENSITIVE);

    private String sectionId, instruction;
    private int position;
    private Online_ExamActivity activity;
    private LinearLayout groupText, questionText;
    private RadioGroup options;
    private TextView questionNo;

    /**
     * The values go into arguments, which survive the fragment being recreated; onAttach reads
     * them back.
     */
    public static SuperAwesomeCardFragment newInstance(String sectionId, int position, String instruction) {
        SuperAwesomeCardFragment fragment = new SuperAwesomeCardFragment();
        Bundle b = new Bundle();
        b.putString("sectionId", sectionId);
        b.putInt("position", position);
        b.putString("instruction", instruction);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This cast means the fragment can only be attached to an Online_ExamActivity.
        activity = (Online_ExamActivity) context;
        sectionId = getArguments().getString("sectionId");
        position = getArguments().getInt("position");
        instruction = getArguments().getString("instruction");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam_section, container, false);
        groupText = (LinearLayout) view.findViewById(R.id.group_text);
        questionText = (LinearLayout) view.findViewById(R.id.question_text);
        options = (RadioGroup) view.findViewById(R.id.question_options);
        questionNo = (TextView) view.findViewById(R.id.question_no);
        // "NA" is what the pager gives a section without instructions
        if (instruction != null && !instruction.equals("NA")) {
            TextView sectionInstruction = (TextView) view.findViewById(R.id.section_instruction);
            sectionInstruction.setVisibility(View.VISIBLE);
            sectionInstruction.setText(Html.fromHtml(instruction));
        }
        view.findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setQA(questionIndex + 1, 1);
            }
        });
        view.findViewById(R.id.btn_previous).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setQA(questionIndex - 1, -1);
            }
        });
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAnswer(false);
            }
        });
        // A fresh instance starts loading. A loaded instance whose view was recreated redraws the
        // current question; if no question was shown yet, it draws nothing here.
        if (!isLoaded)
            new getQuestions().execute();
        else if (questionIndex >= 0)
            setQA(questionIndex, 0);
        return view;
    }

    /**
     * Shows the question at index. With step 0 exactly that one; with step 1 or -1 the first one
     * from index on in that direction that the filter in force (Online_ExamActivity.currentViewType)
     * lets through, going on to the next or previous section when this one has none left.
     */
    public void setQA(int index, int step) {
        if (questionAnswerList.isEmpty() || getView() == null)
            return;
        // Example with filter MARKED, five questions and only index 3 marked: pressing next at
        // index 3 calls setQA(4, 1). Index 4 fails the filter and becomes 5, which is out of
        // range, so goToSection(position + 1) runs.
        if (step != 0) {
            while (index >= 0 && index < questionAnswerList.size() && !isOfType(index, Online_ExamActivity.currentViewType))
                index += step;
            if (index < 0 || index >= questionAnswerList.size()) {
                goToSection(position + step);
                return;
            }
        }
        // Clamps step-0 calls, such as a popup pick or a redraw, into the list's range.
        index = Math.max(0, Math.min(index, questionAnswerList.size() - 1));
        // Only a real move can mark the old question skipped; redrawing the same question does
        // not.
        if (questionIndex != index)
            leaveQuestion();
        questionIndex = index;
        QuestionAnswerBean bean = questionAnswerList.get(index);
        // Hindi text is used only when Hindi is chosen and this question has Hindi text; each part
        // falls back to English when its Hindi text is blank.
        boolean hindi = isTextinHindi && bean.isHindiSupported;

        String group = hindi && !isBlank(bean.HindiGrouptxt) ? bean.HindiGrouptxt : bean.GroupText;
        groupText.setVisibility(isBlank(group) ? View.GONE : View.VISIBLE);
        if (!isBlank(group))
            CommonUtils.loadwebviewinlinearlayout(activity, groupText, toHtml(group));
        CommonUtils.loadwebviewinlinearlayout(activity, questionText,
                toHtml(hindi && !isBlank(bean.Hindibodytext) ? bean.Hindibodytext : bean.getBodytext()));
        questionNo.setText("Q. " + bean.questNumber + " of " + questionAnswerList.size());
        questionNo.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontType);

        // The old buttons are removed before new ones are added, and clearCheck resets the
        // RadioGroup's checked id.
        options.removeAllViews();
        options.clearCheck();
        boolean multiChoice = "true".equalsIgnoreCase(bean.IsMultiChoice);
        // selAnswers is the comma-joined OptIds written by answerListener; null means nothing was
        // chosen.
        List<String> selected = Arrays.asList(bean.selAnswers == null ? new String[0] : bean.selAnswers.split(","));
        try {
            JSONArray optionArray = new JSONArray(bean.Options);
            for (int i = 0; i < optionArray.length(); i++) {
                JSONObject option = optionArray.getJSONObject(i);
                String text = text(option, "OptionText");
                if (hindi && !isBlank(text(option, "HindiOptionText")))
                    text = text(option, "HindiOptionText");
                // Multi-choice questions get checkboxes and the others radio buttons. Both are
                // CompoundButtons, so one listener reads either kind.
                CompoundButton button = multiChoice ? new CheckBox(activity) : new RadioButton(activity);
                button.setText(Html.fromHtml(text, imageGetter, null));
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontType);
                // answerListener joins these OptId tags into selAnswers.
                button.setTag(option.getString("OptId"));
                // The saved choice is restored before the listener is set, so restoring it does
                // not rewrite the status.
                button.setChecked(selected.contains(option.getString("OptId")));
                button.setOnCheckedChangeListener(answerListener);
                options.addView(button);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Brings the activity's mark box into line with this question.
        activity.markquestion.setChecked(bean.isMarked);
        showRemaining();
    }

    public void setMarkQuestion(boolean isMarked) {
        // With no question shown there is nothing to mark.
        if (questionIndex < 0)
            return;
        // Both lists are updated so the MARKED filter and the saved status agree.
        questionAnswerList.get(questionIndex).isMarked = isMarked;
        questionAnswerStatus.get(questionIndex).isMarked = isMarked;
    }

    /**
     * Asks first unless the time is over, then sends every section's answers with their times
     * (InsertTestResponse); once the server has them the saved state is cleared and the exam closes.
     */
    public void submitAnswer(boolean isTimeOver) {
        // When time runs out, the answers go without the confirmation dialog.
        if (isTimeOver) {
            sendAnswers();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Alert")
                .setMessage("Do you want to submit your test?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        sendAnswers();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    private void sendAnswers() {
        // what is on screen is saved first, so the answers sent are the saved ones of every section
        for (int j = 0; j < activity.testResultObjects.length && j < activity.arrayList.size(); j++) {
            if (activity.testResultObjects[j] != null && activity.testResultObjects[j].isLoaded)
                activity.saveTestStatus(activity.testResultObjects[j].questionAnswerStatus, activity.arrayList.get(j).getId());
        }
        RestApiController.getInstance(activity).postJson(activity, "http://api.testportal.example/api/InsertTestResponse"
                        + "?PartnerId=" + partnerid.PartnerID + "&StudentId=" + activity.studentId + "&TestId=" + activity.testId,
                savedAnswers(activity), new IResponsePostListener() {
                    @Override
                    public void onSuccessResponse(JSONObject response) {
                        // These steps run only after the server has accepted the answers.
                        TestList.isTestSubmitted = true;
                        if (activity.mCountDownTimer != null)
                            activity.mCountDownTimer.cancel();
                        activity.removeTestInstandTime();
                        // as Back -> Yes does, so the next exam opens on all questions
                        Online_ExamActivity.currentViewType = Online_ExamActivity.ALLQUESTIONS;
                        Toast.makeText(activity, "Test submitted successfully", Toast.LENGTH_LONG).show();
                        activity.finish();
                    }

                    @Override
                    public void onErrorResponse(String message) {
                        // On failure nothing is cleared, so the user can submit again with the
                        // same saved answers.
                        Toast.makeText(activity, "Test not submitted! Please try again.", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * The answers saved so far in every section of the activity's test, as the server takes them:
     * StudentId, TestId and Answers [{SectionId, QuestionId, OptionIds, Status, IsMarked,
     * TimeInSeconds}].
     */
    public static HashMap<String, Object> savedAnswers(Online_ExamActivity activity) {
        // Built from the saved status of each section, not from the on-screen lists, which is why
        // sendAnswers saves first.
        JSONArray answers = new JSONArray();
        for (TestSectionBean section : activity.arrayList) {
            ArrayList<QuestionAnswerStatusData> statuses = activity.getTestStatus(section.getId());
            // A section with no saved status adds no entries.
            if (statuses == null)
                continue;
            // Each answer is put with all six keys; a JSONException for one answer is printed and
            // that answer is left out.
            for (QuestionAnswerStatusData status : statuses) {
                try {
                    answers.put(new JSONObject()
                            .put("SectionId", section.getId())
                            .put("QuestionId", status.questionid)
                            .put("OptionIds", status.selAnswers == null ? "" : status.selAnswers)
                            .put("Status", status.question_stat)
                            .put("IsMarked", status.isMarked)
                            .put("TimeInSeconds", status.timeinSecondsperQues));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // The map holds the JSONArray itself under Answers, next to the two ids.
        HashMap<String, Object> map = new HashMap<>();
        map.put("StudentId", activity.studentId);
        map.put("TestId", activity.testId);
        map.put("Answers", answers);
        return map;
    }

    /**
     * Lists the section's questions of the filter type (the header is selectedTypeHeader); a tap
     * makes that type the filter in force and opens the question.
     */
    public void popupQuesList(final int type, boolean isSelected) {
        // Uses the same isOfType rule as next and previous, so the popup and navigation agree on
        // what a type includes.
        final ArrayList<QuestionAnswerBean> filterList = new ArrayList<>();
        for (int i = 0; i < questionAnswerList.size(); i++) {
            if (isOfType(i, type))
                filterList.add(questionAnswerList.get(i));
        }
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.filter_question_list);
        ((TextView) dialog.findViewById(R.id.filter_header)).setText(selectedTypeHeader + " (" + filterList.size() + ")");
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.filter_list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new FilterRecyclerViewAdapter(filterList, activity, new FilterListItemSelected() {
            @Override
            public void ItemSelected(int position) {
                dialog.dismiss();
                // The type picked in the popup becomes the filter that next and previous follow
                // from here on.
                Online_ExamActivity.currentViewType = type;
                activity.setViewSelected();
                // indexOf maps the tapped row back to its index in the full list, which setQA
                // needs.
                setQA(questionAnswerList.indexOf(filterList.get(position)), 0);
            }
        }));
        dialog.show();
    }

    /**
     * Reads the saved copy of the section's questions off the main thread; without one, asks the
     * server (GetQuestionBySectionId) and saves its reply as the copy.
     */
    public class getQuestions extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            // The saved copy is keyed by the test id joined with the section id.
            return CommonUtils.getTestFileData(activity, activity.testId + sectionId);
        }

        @Override
        protected void onPostExecute(String data) {
            // Skips the rest if the lists were filled while the file was being read.
            if (isLoaded)
                return;
            // A saved copy that fails to parse falls through to the server request below.
            if (data != null) {
                try {
                    setQuestions(data);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (!Connection.getInstance(activity).isOnline()) {
                Toast.makeText(activity, "No data stored locally!", Toast.LENGTH_LONG).show();
                return;
            }
            RestApiController.getInstance(activity).get(activity, "http://api.testportal.example/api/GetQuestionBySectionId"
                            + "?PartnerId=" + partnerid.PartnerID + "&TestID=" + activity.testId.trim()
                            + "&SectionId=" + sectionId + "&StudentId=" + activity.studentId,
                    new IResponseListener() {
                        @Override
                        public void onSuccessResponse(JSONArray response) {
                            try {
                                // An empty reply is neither shown nor saved, and !isLoaded keeps a
                                // late reply from replacing lists already built.
                                if (response.length() > 0 && !isLoaded) {
                                    setQuestions(response.toString());
                                    // Saved only after parsing, so the save is skipped if
                                    // setQuestions throws.
                                    activity.saveTest(response.toString(), sectionId);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onErrorResponse(String message) {
                        }
                    });
        }
    }

    private void setQuestions(String data) throws JSONException {
        JSONArray array = new JSONArray(data);
        // Saved status from an earlier run is matched to each question by id below, so restored
        // answers do not depend on order.
        ArrayList<QuestionAnswerStatusData> saved = activity.getTestStatus(sectionId);
        questionAnswerList.clear();
        questionAnswerStatus.clear();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            QuestionAnswerBean bean = new QuestionAnswerBean();
            bean.setQuestionid(object.getString("QuestionId"));
            bean.testId = activity.testId;
            bean.sectionId = sectionId;
            bean.setBodytext(text(object, "BodyText"));
            bean.Hindibodytext = text(object, "HindiBodyText");
            bean.GroupText = text(object, "GroupText");
            bean.HindiGrouptxt = text(object, "HindiGroupText");
            bean.IsMultiChoice = text(object, "IsMultiChoice");
            bean.questiontypeid = object.optInt("QuestionTypeId");
            bean.Options = text(object, "Options");
            // Numbers follow the order of the server array, starting at 1.
            bean.questNumber = i + 1;
            bean.isHindiSupported = !isBlank(bean.Hindibodytext);
            if (bean.isHindiSupported)
                isTextinHindiSupported = true;

            QuestionAnswerStatusData status = null;
            // A linear search for each question that stops at the first match.
            for (int j = 0; saved != null && j < saved.size() && status == null; j++) {
                if (bean.getQuestionid().equals(saved.get(j).questionid))
                    status = saved.get(j);
            }
            // A question with no saved status starts unattempted.
            if (status == null) {
                status = new QuestionAnswerStatusData();
                status.questionid = bean.getQuestionid();
                status.question_stat = Online_ExamActivity.UNATTEMPT;
            }
            // The bean copies the status values; after this, setStatus and setMarkQuestion keep
            // the two in step.
            bean.question_stat = status.question_stat;
            bean.isMarked = status.isMarked;
            bean.selAnswers = status.selAnswers;
            questionAnswerList.add(bean);
            // Both lists get an entry at the same index, and setStatus relies on that.
            questionAnswerStatus.add(status);
        }
        isLoaded = true;
        // The first section to load starts the exam timer, since isCountDownStarted is shared by
        // all sections.
        if (!Online_ExamActivity.isCountDownStarted)
            activity.startCountDown();
        // Only the section the pager shows draws its first question here, and only if nothing is
        // shown yet.
        if (activity.pager.getCurrentItem() == position && questionIndex == -1)
            setQA(0, 0);
    }

    private boolean isOfType(int index, int type) {
        QuestionAnswerBean bean = questionAnswerList.get(index);
        if (type == Online_ExamActivity.ALLQUESTIONS)
            return true;
        if (type == Online_ExamActivity.MARKED)
            return bean.isMarked;
        return bean.question_stat == type;
    }

    /** A question left unanswered after it was shown counts as skipped. */
    private void leaveQuestion() {
        if (questionIndex >= 0 && questionIndex < questionAnswerList.size()
                && questionAnswerList.get(questionIndex).question_stat == Online_ExamActivity.UNATTEMPT)
            setStatus(questionIndex, Online_ExamActivity.SKIPPED, null);
    }

    private void goToSection(int target) {
        // a section-wise test moves on only when the section's time is over
        if (target < 0 || target >= activity.testResultObjects.length
                || SessionManager.getInstance(activity).getissectionwisetest(activity.testId))
            return;
        leaveQuestion();
        // Tells the activity whether this move goes backwards.
        activity.isPreviousButtonPressed = target < position;
        activity.pager.setCurrentItem(target);
    }

    /**
     * Writes the same state to both parallel lists; a null selAnswers means no option is chosen.
     */
    private void setStatus(int index, int stat, String selAnswers) {
        questionAnswerList.get(index).question_stat = stat;
        questionAnswerList.get(index).selAnswers = selAnswers;
        questionAnswerStatus.get(index).question_stat = stat;
        questionAnswerStatus.get(index).selAnswers = selAnswers;
    }

    private void showRemaining() {
        // Counts every question not ATTEMPTED, so skipped and unattempted ones both remain. For
        // example, 10 questions with 4 attempted show "Remaining: 6/10".
        int remaining = 0;
        for (QuestionAnswerBean bean : questionAnswerList) {
            if (bean.question_stat != Online_ExamActivity.ATTEMPTED)
                remaining++;
        }
        activity.tvRemainQues.setText("Remaining: " + remaining + "/" + questionAnswerList.size());
    }

    /** The chosen options, as their OptIds joined by commas; none checked leaves the question skipped. */
    private final CompoundButton.OnCheckedChangeListener answerListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Rebuilds the whole choice from every button rather than just the one that changed,
            // so checkboxes and radio buttons are handled alike. When a radio check unchecks
            // another button, the call that runs last sees the final state. Checking options
            // tagged 12 and 15 gives "12,15".
            StringBuilder chosen = new StringBuilder();
            for (int i = 0; i < options.getChildCount(); i++) {
                CompoundButton option = (CompoundButton) options.getChildAt(i);
                if (option.isChecked())
                    chosen.append(chosen.length() > 0 ? "," : "").append(option.getTag());
            }
            if (chosen.length() > 0)
                setStatus(questionIndex, Online_ExamActivity.ATTEMPTED, chosen.toString());
            else
                setStatus(questionIndex, Online_ExamActivity.SKIPPED, null);
            showRemaining();
        }
    };

    /** Pictures of an option from their saved copies (FetchImages / ImageDownLoader). */
    private final Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            // Looks only in this test's saved image folder, and a file that is not there yields
            // null.
            File file = new FileCache(activity).getTestImageFile(activity.testId, source);
            Drawable drawable = file.exists() ? Drawable.createFromPath(file.getPath()) : null;
            if (drawable != null)
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
    };

    /**
     * The text as a page in the chosen font size; an <img src> whose saved copy exists points at it
     * (relative to the main folder, the base of loadwebviewinlinearlayout).
     */
    private String toHtml(String text) {
        Matcher matcher = IMG_SRC.matcher(text == null ? "" : text);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            File file = new FileCache(activity).getTestImageFile(activity.testId, matcher.group(2));
            // Example: an src whose saved file exists becomes the test id, a slash and the file
            // name, relative to the page base; otherwise the address stays as it was.
            String src = file.exists() ? activity.testId + "/" + file.getName() : matcher.group(2);
            // quoteReplacement stops a $ or backslash in an address from being read as a group
            // reference.
            matcher.appendReplacement(out, Matcher.quoteReplacement(matcher.group(1) + src));
        }
        matcher.appendTail(out);
        // fontType is written as px here, while the buttons use it as sp.
        return "<html><body style=\"font-size:" + fontType + "px\">" + out + "</body></html>";
    }

    private static String text(JSONObject object, String key) throws JSONException {
        // isNull is true both for a missing key and for JSON null, so either gives "".
        return object.isNull(key) ? "" : object.getString(key);
    }

    private static boolean isBlank(String text) {
        // The literal text "null" counts as blank here too.
        return text == null || text.trim().isEmpty() || text.equals("null");
    }
}
