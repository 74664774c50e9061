/*
 * Shows one previously attempted question from the shared PreviousQuestionFragment.prevQuesList,
 * picked by the "quesID" extra, and lets the user step through that list with two buttons. For
 * each question, initValues resets the five option checkboxes, then databasegetvalue copies the
 * bean's fields, renders the question, group text and options from HTML, marks the right options
 * from the Options JSON, rebuilds the user's answer as letters and picks a correct, wrong or
 * not-attempted icon and the explanation. Subjective questions hide the options and show the typed
 * answer and ansID instead. Images inside the HTML come through getDrawable, which returns an
 * empty placeholder; an AsyncTask fills it from a per-question file cache or a download, then
 * re-sets every text so the image is laid out.
 */
package com.zalvitec.Activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Html.ImageGetter;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tech.engineersadda.R;
import com.tech.imageLoder.FileCache;
import com.tech.imageLoder.Utils;
import com.zalvitec.Bean.PreviousQuestionBean;
import com.zalvitec.util.CommonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements ImageGetter so that Html.fromHtml, given this activity, asks getDrawable for every
 * img tag in the question, group text, options and correct answer.
 */
public class Previous_Qestion extends AppCompatActivity implements ImageGetter {

    private TextView txt_question;
    private CheckBox txt_option1;
    private CheckBox txt_option2;
    private CheckBox txt_option3;
    private CheckBox txt_option4;
    private CheckBox txt_option5;
    private LinearLayout radioGroup2_pre;
    private View view1;
    private TextView txt_correctAns;
    private LinearLayout txt_explation;
    private LinearLayout lnr_yourans;
    private ImageView iv_prev_question_download;
    private ImageView answer_status;
    private TextView uranswer;
    private LinearLayout Linear_correct_pre;
    private String opt1;
    private String opt2;
    private String opt3;
    private String opt4;
    private String opt5;

    /**
     * Holds at most one bean, the question on screen. Each navigation step replaces the whole
     * list, so databasegetvalue always reads index 0.
     */
    private ArrayList<PreviousQuestionBean> arrayList;
    private String BodyText;
    private String VedioUrl;
    private String QuestionId;
    private String Grouptext;
    private String correctans;
    private TextView grouptext;
    /**
     * Display size in pixels, set once in onCreate from the default display and kept in static
     * fields.
     */
    public static int Measuredwidth;
    public static int Measuredheight;
    private TextView questiondate;
    FileCache fileCache;
    String fileName;
    File home;
    int id=2;
    File file2 = new File(Environment.getExternalStorageDirectory()+"/DIPS VIDEO/");
    File direct = new File(file2 + "/");
    /**
     * Copied from the bean's selId. For objective questions "-1", or an empty letter list, means
     * not attempted; for subjective ones an empty string means not attempted, and any other value
     * is the typed answer.
     */
    String selectedid="-1";
    int item =0;
    /**
     * Letters of the user's chosen options, such as "(a), (c)", rebuilt from scratch on every
     * question and compared with the correct-answer letters.
     */
    String youranswer="";
    public Button btnPrev;
    public Button btnNext;
    public Button btnSubmit;
    public Button btn_Priview;
    String currentDate;
    String quesId;
    /**
     * Index of the shown question in PreviousQuestionFragment.prevQuesList. Prev moves it up by
     * one and Next moves it down by one.
     */
    private int pos;


    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previous__qestion);
        CommonUtils.restrictscreenshot(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(this.getResources().getColor(R.color.headercolor)));
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        btnPrev = (Button) findViewById(R.id.btnPrev);
        btnNext = (Button) findViewById(R.id.btnNext);
        radioGroup2_pre = (LinearLayout) findViewById(R.id.radioGroup2_pre);
        view1 = findViewById(R.id.view1);
        btnSubmit = (Button)findViewById(R.id.btnSubmit);
        grouptext = (TextView)findViewById(R.id.group_text_question) ;
        btn_Priview = (Button)findViewById(R.id.btn_priview);
        Linear_correct_pre = (LinearLayout)findViewById(R.id.Linear_correct_pre) ;
        file2 = new File(CommonUtils.getMainFolderPath(this)+"/DIPS VIDEO/");
        direct = file2;
        fileCache  =new FileCache(this);

        // getSize fills the point with the display width and height in pixels.
        Point p = new Point();
        getWindowManager().getDefaultDisplay().getSize(p);

        Measuredwidth = p.x;
        Measuredheight = p.y;
        uranswer = (TextView)findViewById(R.id.urAnswer);
        txt_question=(TextView) findViewById(R.id.text_question_pre);
        txt_correctAns=(TextView) findViewById(R.id.txt_correctAns_pre);
        txt_explation=(LinearLayout) findViewById(R.id.txt_explation_pre);
        questiondate = (TextView) findViewById(R.id.question_date);
        lnr_yourans = (LinearLayout)findViewById(R.id.Linear_yourAnswer);
        txt_option1 =(CheckBox) findViewById(R.id.text_option1_pre);
        txt_option2 =(CheckBox) findViewById(R.id.text_option2_pre);
        txt_option3 =(CheckBox) findViewById(R.id.text_option3_pre);
        txt_option4 =(CheckBox) findViewById(R.id.text_option4_pre);
        txt_option5 =(CheckBox) findViewById(R.id.text_option5_pre);

        iv_prev_question_download = (ImageView) findViewById(R.id.iv_que_video_download);
        answer_status = (ImageView) findViewById(R.id.answer_status);

        quesId = getIntent().getStringExtra("quesID");
        currentDate = getIntent().getStringExtra("value");
        // Needs quesId set first, because getPosition searches the list for that id.
        pos = getPosition();

        arrayList = new ArrayList<>();
        // If the list is empty, get(0) throws, the exception is swallowed and initValues is
        // skipped, so the screen keeps its layout defaults.
        try {
            if(PreviousQuestionFragment.prevQuesList!=null && PreviousQuestionFragment.prevQuesList.get(pos)!=null)
                arrayList.add(PreviousQuestionFragment.prevQuesList.get(pos));
            initValues();
        }catch (Exception e){
        }

        btnPrev.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try{
                    if(PreviousQuestionFragment.prevQuesList !=null) {
                        // Moves toward the end of the list. At the last index (size - 1) the index
                        // is left unchanged and only a toast is shown. Example: with 3 questions
                        // and pos 1, pos becomes 2 and question 2 loads; a second tap only shows
                        // the toast.
                        if (pos < PreviousQuestionFragment.prevQuesList.size() - 1) {
                            pos++;
                            arrayList = new ArrayList<>();
                            arrayList.add(PreviousQuestionFragment.prevQuesList.get(pos));
                            // quesId and currentDate are taken from the new bean so that the date
                            // line and later lookups follow the question now shown.
                            quesId = arrayList.get(0).questId;
                            currentDate = arrayList.get(0).currentDate;
                            initValues();
                        } else {
                            Toast.makeText(Previous_Qestion.this, "You are on first question!", Toast.LENGTH_LONG).show();
                        }
                    }
                }catch (Exception e){
                }
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try{
                    // Moves toward index 0 and stops there with a toast. A null list makes get
                    // throw, and the catch below swallows that exception.
                    if(pos >0){
                        pos--;
                        arrayList = new ArrayList<>();
                        arrayList.add(PreviousQuestionFragment.prevQuesList.get(pos));
                        quesId = arrayList.get(0).questId;
                        currentDate = arrayList.get(0).currentDate;
                        initValues();
                    } else
                    {
                        Toast.makeText(Previous_Qestion.this,"You are on last question!",Toast.LENGTH_LONG).show();
                    }
                }catch (Exception e){
                }
            }
        });

    }

    /**
     * Linear search comparing questId to quesId case-insensitively; the first match wins. It
     * returns 0 when the list is null or no id matches, so an unknown id opens the first entry.
     */
    private int getPosition() {
        if(PreviousQuestionFragment.prevQuesList!=null) {
            int i = 0;
            for (PreviousQuestionBean c : PreviousQuestionFragment.prevQuesList) {
                if (c.questId.equalsIgnoreCase(quesId)) {
                    return i;
                }
                i++;
            }
        }
        return 0;
    }

    /**
     * The same checkboxes are reused for every question, so each one is first set back to its own
     * lettered selector and unchecked. Without this, marks and the answer drawable from the
     * previous question would remain. Exceptions from loading, such as bad Options JSON, are only
     * printed, which can leave the screen partly filled.
     */
    private void initValues() {

        questiondate.setText(" Date -" + currentDate);

        txt_option1.setButtonDrawable(R.drawable.custom_radio_button_selector);

        txt_option2.setButtonDrawable(R.drawable.custom_radio_button_selectorb);

        txt_option3.setButtonDrawable(R.drawable.custom_radio_button_selectorc);

        txt_option4.setButtonDrawable(R.drawable.custom_radio_button_selectord);

        txt_option5.setButtonDrawable(R.drawable.custom_radio_button_selectore);

        txt_option1.setChecked(false);

        txt_option2.setChecked(false);

        txt_option3.setChecked(false);

        txt_option4.setChecked(false);

        txt_option5.setChecked(false);

        try {
            databasegetvalue();
        }

        catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the screen from arrayList.get(0) and does nothing when the list is empty. The
     * objective and subjective branches below decide which views show. Every runOnUiThread call
     * here is made from the UI thread (onCreate or a click), and Activity.runOnUiThread runs the
     * action at once in that case, so the runnables execute in the order written.
     */
    public void databasegetvalue() throws Exception {

        youranswer="";
        if(arrayList.size() > 0) {

            if(arrayList.get(0).questionType.equalsIgnoreCase(QuestionListFragment.QUESTIONTYPE_SUBJECTIVE+"") ) {
                selectedid = "";
            }else
            {
                selectedid = "-1";
            }
            // QuestionId is also read by LoadImage to pick the cache file for images that this
            // question's HTML requests.
            QuestionId =arrayList.get(0).questId;
            BodyText = arrayList.get(0).getQuestion();
            VedioUrl = arrayList.get(0).VedioURL;
            Grouptext = arrayList.get(0).GroupText;
            final String explation = arrayList.get(0).explation;
            selectedid = arrayList.get(0).selId;
            correctans = arrayList.get(0).ansID;

            // Strips HTML by pattern before rendering. Example: "<p>2 &amp; 3</p>" becomes " 2 &
            // 3</p>". replaceAll removes each "<" up to a newline. replaceFirst drops everything
            // up to the first ">". "&amp;" becomes "&".
            BodyText = BodyText.replaceAll("<(.*?)\n", " ");
            BodyText = BodyText.replaceFirst("(.*?)\\>", " ");
            BodyText = BodyText.replaceAll("&nbsp;", " ");
            BodyText = BodyText.replaceAll("&amp;", "&");

            // The fields BodyText, opt1 to opt5 and correctans are used inside these anonymous
            // runnables because a local that gets reassigned cannot be captured.
            runOnUiThread(new Runnable() {
                public void run() {
                    Spanned result = null;
                    // From API 24 the HTML is parsed with this activity as the ImageGetter. The
                    // older one-argument fromHtml has no getter, so img tags there get no loaded
                    // image.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        result = Html.fromHtml("<strong>Q).</strong> " + BodyText, Html.FROM_HTML_MODE_LEGACY, Previous_Qestion.this, null);
                    } else {
                        result = Html.fromHtml("<strong>Q).</strong> " + BodyText);
                    }
                    txt_question.setText(result);
                }
            });

        // Group text is shown only when it is longer than five characters; "abc" hides the view.
        // Unlike the body, it goes only through the first-tag and entity replacements, not the
        // newline pattern.
        if(Grouptext != null && Grouptext.length()>5) {

            grouptext.setVisibility(View.VISIBLE);
            Grouptext = Grouptext.replaceFirst("(.*?)\\>"," ");
            Grouptext = Grouptext.replaceAll("&nbsp;"," ");
            Grouptext = Grouptext.replaceAll("&amp;","&");
          runOnUiThread(new Runnable() {
                public void run() {
                    Spanned result2 = null;
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        result2 = Html.fromHtml(Grouptext, Html.FROM_HTML_MODE_LEGACY, Previous_Qestion.this, null);
                    } else {
                        result2 = Html.fromHtml(Grouptext);
                    }
                    grouptext.setText(result2);

                }

            });

        }else
        {
            grouptext.setVisibility(View.GONE);
        }

            // Objective question: the answer boxes for typed answers are hidden, and the options
            // area is shown with all five boxes hidden until the Options JSON turns each used one
            // back on.
            if(!arrayList.get(0).questionType.equalsIgnoreCase(QuestionListFragment.QUESTIONTYPE_SUBJECTIVE+"") ) {
                lnr_yourans.setVisibility(View.GONE);
                Linear_correct_pre.setVisibility(View.GONE);
                // A subjective question shown before hid these; the options of this one show below.
                radioGroup2_pre.setVisibility(View.VISIBLE);
                view1.setVisibility(View.VISIBLE);
                txt_option1.setVisibility(View.GONE);
                txt_option2.setVisibility(View.GONE);
                txt_option3.setVisibility(View.GONE);
                txt_option4.setVisibility(View.GONE);
                txt_option5.setVisibility(View.GONE);
               String split[] = {};
                // Only multi-choice questions are split on commas. Example: selId "0,2" gives
                // ["0","2"], which marks options 1 and 3 and builds youranswer "(a), (c)". A
                // single-choice "2" stays one element.
                if (arrayList.get(0).isMultiChoice.equalsIgnoreCase("true")) {
                   if (!selectedid.contains(",")) {
                        split = new String[1];
                        split[0] = selectedid;
                    } else {
                        split = selectedid.split(",");
                    }
                } else {
                    split = new String[1];
                    split[0] = selectedid;
                }
                // Ids "0" to "4" map to options a to e. Letters are appended in the order the ids
                // appear in selId, with ", " between them.
                for (String id : split) {
                    if (id.equalsIgnoreCase("0")) {
                        txt_option1.setButtonDrawable(R.drawable.custom_radio_button_selector_corectincor);
                        txt_option1.setChecked(false);
                        if (!youranswer.equalsIgnoreCase(""))
                            youranswer = youranswer + ", (a)";
                        else
                            youranswer = "(a)";
                    }
                    if (id.equalsIgnoreCase("1")) {
                        txt_option2.setButtonDrawable(R.drawable.custom_radio_button_selector_corectincor);
                        txt_option2.setChecked(false);
                        if (!youranswer.equalsIgnoreCase(""))
                            youranswer = youranswer + ", (b)";
                        else
                            youranswer = "(b)";
                    }
                    if (id.equalsIgnoreCase("2")) {
                        txt_option3.setButtonDrawable(R.drawable.custom_radio_button_selector_corectincor);
                        txt_option3.setChecked(false);
                        if (!youranswer.equalsIgnoreCase(""))
                            youranswer = youranswer + ", (c)";
                        else
                            youranswer = "(c)";
                    }
                    if (id.equalsIgnoreCase("3")) {
                        txt_option4.setButtonDrawable(R.drawable.custom_radio_button_selector_corectincor);
                        txt_option4.setChecked(false);
                        if (!youranswer.equalsIgnoreCase(""))
                            youranswer = youranswer + ", (d)";
                        else
                            youranswer = "(d)";
                    }
                    if (id.equalsIgnoreCase("4")) {
                        txt_option5.setButtonDrawable(R.drawable.custom_radio_button_selector_corectincor);
                        txt_option5.setChecked(false);
                        if (!youranswer.equalsIgnoreCase(""))
                            youranswer = youranswer + ", (e)";
                        else
                            youranswer = "(e)";
                    }
                    // "-1" ends the loop, so no later ids are read.
                    if (id.equalsIgnoreCase("-1"))
                        break;
                }

                String correctAnswer = "";
                // Parsing fails with a JSONException when Options is not a JSON array; initValues
                // catches and prints it.
                JSONArray options = new JSONArray(arrayList.get(0).Options);
                int optionCount = 1;
                // optionCount runs 1, 2, 3 and so on with the array index, so the nth JSON entry
                // fills the nth checkbox. Entries past the fifth match no branch and are skipped.
                for (int i = 0; i < options.length(); i++) {
                    JSONObject jsonObject = options.getJSONObject(i);
                    String IsAnswer = jsonObject.getString("IsAnswer");
                    // The first option needs no comma, because correctAnswer is still empty here.
                    // Each box that is a correct answer gets the answer drawable and is checked.
                    if (optionCount == 1) {
                        txt_option1.setVisibility(View.VISIBLE);
                        opt1 = jsonObject.getString("OptionText");
                        if (IsAnswer.equalsIgnoreCase("true")) {
                            correctAnswer = "(a)";
                            txt_option1.setButtonDrawable(R.drawable.custom_radio_button_selector_corectincor);
                            txt_option1.setChecked(true);
                        }
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Spanned result2 = null;

                                // Same stripping as the question body, except the first-tag
                                // pattern is unescaped. Example: "<p>x &nbsp;y</p>" becomes " x
                                // y</p>", which fromHtml then renders.
                                opt1 = opt1.replaceAll("<(.*?)\n", " ");
                                opt1 = opt1.replaceFirst("(.*?)>", " ");
                                opt1 = opt1.replaceAll("&nbsp;", " ");
                                opt1 = opt1.replaceAll("&amp;", "&");
                                result2 = Html.fromHtml(opt1, Previous_Qestion.this, null);
                                txt_option1.setText(result2);

                            }
                        });
                    }
                    if (optionCount == 2) {
                        txt_option2.setVisibility(View.VISIBLE);
                        opt2 = jsonObject.getString("OptionText");
                        if (IsAnswer.equalsIgnoreCase("true")) {
                            // Later options add a ", " separator only when an earlier option was
                            // already correct. Example: answers on options 1 and 3 give "(a),
                            // (c)".
                            if (!correctAnswer.equalsIgnoreCase(""))
                                correctAnswer = correctAnswer + ", (b)";
                            else {
                                correctAnswer = correctAnswer + "(b)";
                            }
                            txt_option2.setButtonDrawable(R.drawable.custom_radio_button_selector_corectincor);
                            txt_option2.setChecked(true);
                        }
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Spanned result2 = null;

                                opt2 = opt2.replaceAll("<(.*?)\n", " ");
                                opt2 = opt2.replaceFirst("(.*?)>", " ");
                                opt2 = opt2.replaceAll("&nbsp;", " ");
                                opt2 = opt2.replaceAll("&amp;", "&");
                                result2 = Html.fromHtml(opt2, Previous_Qestion.this, null);
                                txt_option2.setText(result2);

                            }
                        });
                    }
                    if (optionCount == 3) {
                        txt_option3.setVisibility(View.VISIBLE);
                        opt3 = jsonObject.getString("OptionText");
                        if (IsAnswer.equalsIgnoreCase("true")) {
                            if (!correctAnswer.equalsIgnoreCase(""))
                                correctAnswer = correctAnswer + ", (c)";
                            else {
                                correctAnswer = correctAnswer + "(c)";
                            }
                            txt_option3.setButtonDrawable(R.drawable.custom_radio_button_selector_corectincor);
                            txt_option3.setChecked(true);
                        }
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Spanned result2 = null;

                                opt3 = opt3.replaceAll("<(.*?)\n", " ");
                                opt3 = opt3.replaceFirst("(.*?)>", " ");
                                opt3 = opt3.replaceAll("&nbsp;", " ");
                                opt3 = opt3.replaceAll("&amp;", "&");
                                result2 = Html.fromHtml(opt3, Previous_Qestion.this, null);
                                txt_option3.setText(result2);
                            }
                        });
                    }
                    if (optionCount == 4) {
                        txt_option4.setVisibility(View.VISIBLE);
                        opt4 = jsonObject.getString("OptionText");
                        if (IsAnswer.equalsIgnoreCase("true")) {
                            if (!correctAnswer.equalsIgnoreCase(""))
                                correctAnswer = correctAnswer + ", (d)";
                            else {
                                correctAnswer = correctAnswer + "(d)";
                            }
                            txt_option4.setButtonDrawable(R.drawable.custom_radio_button_selector_corectincor);
                            txt_option4.setChecked(true);
                        }
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Spanned result2 = null;

                                opt4 = opt4.replaceAll("<(.*?)\n", " ");
                                opt4 = opt4.replaceFirst("(.*?)>", " ");
                                opt4 = opt4.replaceAll("&nbsp;", " ");
                                opt4 = opt4.replaceAll("&amp;", "&");
                                result2 = Html.fromHtml(opt4, Previous_Qestion.this, null);
                                txt_option4.setText(result2);

                            }
                        });
                    }
                    if (optionCount == 5) {
                        txt_option5.setVisibility(View.VISIBLE);
                        opt5 = jsonObject.getString("OptionText");

                        // Option 5 is hidden when its text is empty or the string "null". Its
                        // correct mark and rendering below still run.
                        if (opt5 == null || opt5.equalsIgnoreCase("")||opt5.equalsIgnoreCase("null")) {
                            txt_option5.setVisibility(View.GONE);
                        }else{
                            txt_option5.setVisibility(View.VISIBLE);
                        }
                        if (IsAnswer.equalsIgnoreCase("true")) {
                            if (!correctAnswer.equalsIgnoreCase(""))
                                correctAnswer = correctAnswer + ", (e)";
                            else {
                                correctAnswer = correctAnswer + "(e)";
                            }
                            txt_option5.setButtonDrawable(R.drawable.custom_radio_button_selector_corectincor);
                            txt_option5.setChecked(true);

                        }

                        runOnUiThread(new Runnable() {
                            public void run() {
                                Spanned result2 = null;

                                opt5 = opt5.replaceAll("<(.*?)\n", " ");
                                opt5 = opt5.replaceFirst("(.*?)>", " ");
                                opt5 = opt5.replaceAll("&nbsp;", " ");
                                opt5 = opt5.replaceAll("&amp;", "&");
                                result2 = Html.fromHtml(opt5, Previous_Qestion.this, null);
                                txt_option5.setText(result2);
                            }
                        });
                    }
                    optionCount = optionCount + 1;
                }

                // Shows the correct letters, but the runnable at the end of this method sets this
                // view again from ansID, so that text is what stays on screen.
                txt_correctAns.setText(correctAnswer);
                // Not attempted: correctans is cleared so the final runnable shows an empty
                // correct answer. The explanation is replaced by a notice, and every box is reset
                // to its lettered selector and unchecked, which also hides the correct marks set
                // above.
                if (selectedid.equalsIgnoreCase("-1") || youranswer.equalsIgnoreCase("")) {
                    correctans = "";
                    setWebViewData("You have not attempted this question so you can't see correct answer and Explanation");
                    answer_status.setImageResource(R.drawable.notattempt);
                    txt_option1.setButtonDrawable(R.drawable.custom_radio_button_selector);
                    txt_option2.setButtonDrawable(R.drawable.custom_radio_button_selectorb);
                    txt_option3.setButtonDrawable(R.drawable.custom_radio_button_selectorc);
                    txt_option4.setButtonDrawable(R.drawable.custom_radio_button_selectord);
                    txt_option5.setButtonDrawable(R.drawable.custom_radio_button_selectore);
                    txt_option1.setChecked(false);
                    txt_option2.setChecked(false);
                    txt_option3.setChecked(false);
                    txt_option4.setChecked(false);
                    txt_option5.setChecked(false);
                    uranswer.setText("You have not Attempted this Question");
                } else {
                    // A null, blank or literal "null" explanation shows "Not Available." instead.
                    if (explation == null || explation.trim().equalsIgnoreCase("") || explation.trim().equalsIgnoreCase("null")) {
                        setWebViewData("Not Available.");
                    } else {
                        System.out.println("Previous_Qestion.databasegetvaluenew" + explation);
                        setWebViewData(explation);
                    }
                    // Plain string comparison, ignoring case. The letters must match in content
                    // and order: user "(a), (c)" against correct "(a), (c)" shows correct, while
                    // "(c), (a)" from selId "2,0" shows wrong.
                    if (youranswer.equalsIgnoreCase(correctAnswer))
                        answer_status.setImageResource(R.drawable.correct);
                    else
                        answer_status.setImageResource(R.drawable.wreong);
                }

            }else
            {
                // Subjective question: the options area and all five boxes are hidden.
                radioGroup2_pre.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
                txt_option1.setVisibility(View.GONE);
                txt_option2.setVisibility(View.GONE);
                txt_option3.setVisibility(View.GONE);
                txt_option4.setVisibility(View.GONE);
                txt_option5.setVisibility(View.GONE);

                // An empty selectedid means nothing was written, so the correct-answer box stays
                // hidden and the notice replaces the explanation.
                if(selectedid.equalsIgnoreCase("")){
                    Linear_correct_pre.setVisibility(View.GONE);
                    setWebViewData("You have not attempted this question so you can't see correct answer and Explanation");
                }
                else{
                    if (explation == null || explation.trim().equalsIgnoreCase("") || explation.trim().equalsIgnoreCase("null")) {
                        setWebViewData("Not Available.");
                    }
                    // For subjective questions selectedid holds the written answer itself, shown
                    // as plain text.
                    uranswer.setText(""+selectedid);
                    lnr_yourans.setVisibility(View.VISIBLE);
                    if (explation != null && !explation.trim().equalsIgnoreCase("") && !explation.trim().equalsIgnoreCase("null")) {
                        setWebViewData(explation);
                    }
                    // Shows the bean's ansID as the correct answer. The final runnable then
                    // replaces it with the HTML-rendered form.
                    txt_correctAns.setText(arrayList.get(0).ansID);
                    Linear_correct_pre.setVisibility(View.VISIBLE);
                }

            }
            // Runs for both question types, after the branches above, so its rendered ansID (or an
            // empty string when not attempted) is the last text set on txt_correctAns. correctans
            // must be non-null here, or replaceAll throws.
            runOnUiThread(new Runnable() {
                public void run() {
                    Spanned result2 = null;

                    correctans = correctans.replaceAll("<(.*?)\n", " ");
                    correctans = correctans.replaceFirst("(.*?)>", " ");
                    correctans = correctans.replaceAll("&nbsp;", " ");
                    correctans = correctans.replaceAll("&amp;", "&");
                    result2 = Html.fromHtml(correctans, Previous_Qestion.this, null);
                    txt_correctAns.setText(result2);

                }
            });

        }
    }



    /**
     * Returns an empty LevelListDrawable at once, so fromHtml can finish. The async task adds the
     * bitmap later as level 1 and sets the bounds, so nothing is drawn until it loads or if
     * loading fails.
     */
    @Override
    public Drawable getDrawable(String url) {
        LevelListDrawable d = new LevelListDrawable();
        new Previous_Qestion.LoadImage().execute(url, d);
        return d;
    }


    /**
     * Loads one image off the UI thread. It takes the source URL and the placeholder drawable as
     * two untyped arguments and fills the placeholder in onPostExecute.
     */
    class LoadImage extends AsyncTask<Object, Void, Bitmap> {
        private LevelListDrawable mDrawable;

        @Override
        protected Bitmap doInBackground(Object... args) {
            String source = (String) args[0];
            mDrawable = (LevelListDrawable) args[1];
            try {
              // QuestionId is read when the task runs, so it names the question shown at that
              // moment.
              return getBitmap(source, QuestionId);

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null bitmap, from a failed download or decode, leaves the placeholder empty and
            // the text unchanged.
            if (bitmap != null) {
                BitmapDrawable d = new BitmapDrawable(bitmap);
                mDrawable.addLevel(1, 1, d);
                int h = bitmap.getHeight();
                int w = bitmap.getWidth();

                float fontScale = getResources().getConfiguration().fontScale;
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);

                float scalex = dm.xdpi;
                float scaley = dm.ydpi;

                // Size scales with screen density and the user's font scale. Example: a 100 px
                // wide image with xdpi 320 and fontScale 1.15 gives (int)(100 * 320 * 1.15) =
                // 36800, and 36800 / 200 = 184 px. The division is integer, so the fraction is
                // dropped.
                int width = (int) (w * scalex * fontScale) / 200;
                int height = (int) (h * scaley * fontScale) / 200;
                mDrawable.setBounds(0, 0, width, height);
                // Switching to level 1 selects the bitmap added above; the drawable starts at
                // level 0, which has no entry.
                mDrawable.setLevel(1);

                // re-set the texts so the loaded images are laid out
                txt_question.setText(txt_question.getText());
                txt_option1.setText(txt_option1.getText());
                txt_option2.setText(txt_option2.getText());
                txt_option3.setText(txt_option3.getText());
                txt_option4.setText(txt_option4.getText());
                txt_option5.setText(txt_option5.getText());
                grouptext.setText(grouptext.getText());


            }
        }

        /**
         * Checks the cache file for this URL and question id first and decodes it if present.
         * Otherwise it downloads into that file and decodes the result. Any failure, including
         * out-of-memory, is printed and returns null.
         */
        private Bitmap getBitmap(String url, String ques_id) {
            File f = fileCache.getFilewithExtension(url,ques_id);
            // Is the bitmap in our cache?
            Bitmap bitmap = decodeFile(f);
            if (bitmap != null) {
                return bitmap;
            }

            // Nope, have to download it
            try {
                // 30-second connect and read timeouts, with redirects followed. A non-success
                // response makes getInputStream throw, which ends in the catch below.
                HttpURLConnection connection=(HttpURLConnection)new URL(url).openConnection();
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(30000);
                connection.setInstanceFollowRedirects(true);
                try {
                    InputStream is = connection.getInputStream();
                    // Writes the body over the cache file. Both streams are closed even if the
                    // copy fails, and the connection is always disconnected.
                    OutputStream os = new FileOutputStream(f);
                    try {
                        Utils.CopyStream(is, os);
                    } finally {
                        os.close();
                        is.close();
                    }
                } finally {
                    connection.disconnect();
                }

                // Decoding from the file, not the stream, means a later request for the same image
                // is served from the cache.
                bitmap = decodeFile(f);
                return bitmap;

            } catch (Throwable ex) {
                ex.printStackTrace();
                return null;
            }
        }

        /**
         * Returns null when the file does not exist, since that FileNotFoundException is
         * swallowed; getBitmap relies on this to treat the file as a cache miss. Other read errors
         * are printed, and a file that is not an image also gives null.
         */
        private Bitmap decodeFile(File f) {
            Bitmap b = null;
            try {
                // decode image size
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                FileInputStream fis = new FileInputStream(f);
                BitmapFactory.decodeStream(fis, null, o);
                fis.close();

                // decode with inSampleSize
                BitmapFactory.Options o2 = new BitmapFactory.Options();
                // A sample size of 1 decodes at full resolution, so large images are not scaled
                // down in memory.
                o2.inSampleSize = 1;
                fis = new FileInputStream(f);
                b = BitmapFactory.decodeStream(fis, null, o2);
                fis.close();
            } catch (FileNotFoundException e) {
            } catch (IOException e) {
                e.printStackTrace();
            }

            return b;
        }

    }
    /**
     * The action-bar up arrow, enabled in onCreate, closes this screen and returns to the previous
     * one.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            this.finish();

        return super.onOptionsItemSelected(item);
    }
    /**
     * Every explanation or notice text goes through here into the txt_explation layout via
     * CommonUtils.
     */
    private void setWebViewData(String data) {
        CommonUtils.loadwebviewinlinearlayout(this, txt_explation, data);
    }
}
