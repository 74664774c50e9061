/*
 * Shows the student's question-of-the-day set as swipeable pages, one per tab, with a numbered
 * strip of counters above them that follows the visible page. On creation it reads any tabs and
 * questions cached in the local Database for today. If the first cached tab's stored date is today
 * and both lists have rows, it builds the pager from that cache. Otherwise it fetches the tab list
 * through the REST controller, stores it, then fetches all questions for those tabs in one
 * request, stores them and builds the pager. currentDate stamps everything stored, tabList_db_been
 * feeds both the counter strip and the pager adapter, and the option fields are scratch space
 * reused for each parsed question.
 */
package com.zalvitec.Activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tech.database.Database;
import com.tech.engineersadda.R;
import com.tech.internetconnection.Connection;
import com.tech.restapi.IResponseListener;
import com.tech.restapi.RestApiController;
import com.zalvitec.Adapter.QodCountAdaptor;
import com.zalvitec.Bean.QodSelector;
import com.zalvitec.Bean.QuestionList_db_bean;
import com.zalvitec.Bean.TabList_db_bean;
import com.zalvitec.prefrence.SessionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Hosts the pager and the counter strip, and receives counter taps through OnItemClickInterface so
 * that a tap moves the pager to the matching page.
 */
public class QuestionListFragmentparent extends Fragment implements QodCountAdaptor.OnItemClickInterface {
    /**
     * Question-type codes compared as text against the server's QuestionType field; only the
     * subjective code chooses a different parsing path in getQODQuestionsList.
     */
    public static int QUESTIONTYPE_MCQ = 1;
    public static int QUESTIONTYPE_SUBJECTIVE = 2;
    public static int QUESTIONTYPE_MATRIX = 3;
    ViewPager qod_pager;
    public Button btn_previous, btn_submit;
    MyPagerAdapter myPagerAdapter;
    private RecyclerView recycler_view_count;
    private QodCountAdaptor qodCountAdaptor;
    Database db;
    private ArrayList<QuestionList_db_bean> arrayList;
    private ArrayList<TabList_db_bean> tabList_db_been;
    SessionManager sessionManager;
    private String studentID;
    /**
     * Screen size in pixels, stored statically so every instance and any other class reading these
     * fields sees the most recent measurement taken in onCreateView.
     */
    public static int Measuredwidth;
    public static int Measuredheight;
    private String tabid;
    private String date;
    ArrayList<String> list;
    private String currentDate;
    /**
     * Scratch fields reused for each question parsed in getQODQuestionsList; each one is reset or
     * overwritten per question before it is written to the database.
     */
    private String correctAnsId = "";
    private String opt1;
    private String opt2;
    private String opt3;
    private String opt4;
    private String IsAnswer;
    private String explation;
    private String url;
    private String VedioURL;
    private String AnswerId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.question_list_fragment_parent, container, false);
        qod_pager = (ViewPager) v.findViewById(R.id.qod_pager);
        sessionManager = new SessionManager(getActivity());
        recycler_view_count = (RecyclerView) v.findViewById(R.id.recycler_view_count);
        btn_previous = (Button) v.findViewById(R.id.btn_previous);
        btn_submit = (Button) v.findViewById(R.id.btn_submit);
        btn_submit.setVisibility(View.GONE);
        studentID = sessionManager.getStudentId();
        //here get height and width of screen
        Point size = new Point();
        // Display.getSize exists from API 13 on; older devices fall back to the deprecated width
        // and height getters, which give the same pixel sizes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            getActivity().getWindowManager().getDefaultDisplay().getSize(size);
            Measuredwidth = size.x;
            Measuredheight = size.y;
        } else {
            Display d = getActivity().getWindowManager().getDefaultDisplay();
            Measuredwidth = d.getWidth();
            Measuredheight = d.getHeight();
        }

        //make horizonntal recycler view
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recycler_view_count.setLayoutManager(layoutManager);
        recycler_view_count.setItemAnimator(new DefaultItemAnimator());
        //here take 1/10 part of screen
        ((LinearLayout.LayoutParams) recycler_view_count.getLayoutParams()).height = Measuredheight / 10;
        if (getActivity() != null)
            ((NavigationActivity) getActivity()).setTitle("QOD");

        Calendar myCalendar = Calendar.getInstance();
        String myFormat = "dd-MMM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
        sdf.format(myCalendar.getTime());
        // The date is kept as dd-MMM-yyyy text; the same string is written with every stored tab
        // and question and is compared with the cached tab date to decide whether the cache still
        // belongs to today.
        currentDate = sdf.format(myCalendar.getTime());
        arrayList = new ArrayList<>();
        tabList_db_been = new ArrayList<>();
        // Must run after currentDate is set, because it looks up cached questions by that date,
        // and after btn_previous is found, because it attaches that button's click handler.
        setOncreate();

        //add a page margin between.

        qod_pager.setPageMargin(5);

        // Keeps the counter strip and the toolbar title in step with swipes: only the counter at
        // the new page index stays marked selected, and the title becomes QOD followed by that
        // tab's name. setAdaptorData builds the counter list and the pages from the same tab list,
        // so their indices match.
        qod_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                for (int i = 0; i < qodCountAdaptor.qodCountList.size(); i++) {
                    qodCountAdaptor.qodCountList.get(i).sel_status = false;
                }
                qodCountAdaptor.qodCountList.get(position).sel_status = true;
                qodCountAdaptor.notifyDataSetChanged();

                if (getActivity() != null)
                    ((NavigationActivity) getActivity()).setTitle("QOD | " + tabList_db_been.get(position).tabname);
                //here set the tabname title
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // ViewPager raises any limit below 1 to 1, so one page on each side of the current one is
        // still built ahead.
        qod_pager.setOffscreenPageLimit(0);

        // date holds the first cached tab's stored date, or null when nothing is cached. The cache
        // is used only when that date equals today and both tabs and today's questions exist;
        // every other case tries the network, and without a connection only a toast is shown and
        // the pager stays empty.
        if (date != null) {
            if (date.equalsIgnoreCase(currentDate)) {
                if (arrayList.size() >= 1 && tabList_db_been.size() >= 1) {
                    setAdaptorData();
                } else {
                    if (Connection.getInstance(getActivity()).isOnline())
                        getQODTabs();
                    else {
                        Toast toast = Toast.makeText(getActivity(), "No Internet Connection Available", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
            } else {

                if (Connection.getInstance(getActivity()).isOnline()) {
                    getQODTabs();

                } else {
                    Toast toast = Toast.makeText(getActivity(), "No Internet Connection Available", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

            }
        } else {
            if (Connection.getInstance(getActivity()).isOnline()) {
                getQODTabs();
            } else {
                Toast toast = Toast.makeText(getActivity(), "No Internet Connection Available", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }


        // Submitting is passed to whichever question page the pager currently treats as primary;
        // nothing happens if there is no adapter or primary page yet, or if that page is of
        // another type. The button starts hidden here.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPagerAdapter adapter = ((MyPagerAdapter) qod_pager.getAdapter());
                if (adapter != null && adapter.getCurrentFragment() != null && adapter.getCurrentFragment() instanceof QuestionListFragment)
                    ((QuestionListFragment) adapter.getCurrentFragment()).submitAnswerofQOD();
            }
        });

        return v;
    }

    /**
     * Rebuilds the counter strip and the pager from tabList_db_been; with an empty list it does
     * nothing and leaves any earlier adapters in place. Counters are numbered from 1 while pages
     * are indexed from 0, so counter 3 stands for page 2.
     */
    public void setAdaptorData() {

        if (tabList_db_been.size() > 0) {
            if (getActivity() != null)
                ((NavigationActivity) getActivity()).setTitle("QOD | " + tabList_db_been.get(0).tabname);
            //here set the tabname titile


            //here create object of QodSelector class
            List<QodSelector> qodCountList = new ArrayList<>();
            for (int i = 0; i < tabList_db_been.size(); i++) {
                QodSelector qodSelector = new QodSelector();
                qodSelector.count = i + 1;
                qodSelector.sel_status = false;
                qodCountList.add(qodSelector);
            }

            //here we set first one selected
            if (qodCountList.size() > 0) {
                qodCountList.get(0).sel_status = true;
            }

            qodCountAdaptor = new QodCountAdaptor(getActivity(), qodCountList, this);
            recycler_view_count.setAdapter(qodCountAdaptor);


            // A fresh adapter on the child fragment manager makes the pager build its pages from
            // the current tab list.
            myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
            qod_pager.setAdapter(myPagerAdapter);
            qod_pager.setOffscreenPageLimit(0);
            // With a single tab the counter strip is hidden, since there is nothing to switch
            // between.
            if (tabList_db_been.size() < 2) {
                recycler_view_count.setVisibility(View.GONE);
            } else {
                recycler_view_count.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Counter positions use the same 0-based indices as the pages, so a tap selects the matching
     * page, and onPageSelected then moves the strip's highlight.
     */
    @Override
    public void onItemClick(int position) {
        qod_pager.setCurrentItem(position);
    }

    /**
     * Builds one QuestionListFragment per tab and records which page the pager last marked as
     * primary, so the submit button can reach it.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        private Fragment mCurrFragment;
        FragmentManager fm;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        public Fragment getCurrentFragment() {
            return mCurrFragment;
        }

        /**
         * The pager calls this whenever the page it treats as current changes, which keeps
         * mCurrFragment in step with swipes and counter taps.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (getCurrentFragment() != object) {
                mCurrFragment = ((Fragment) object);
            }
            super.setPrimaryItem(container, position, object);
        }

        /**
         * Each page gets its tab bean and its index; a new fragment is created whenever the pager
         * needs a page again after destroying it.
         */
        @Override
        public Fragment getItem(int position) {
            return QuestionListFragment.newInstance(tabList_db_been.get(position), position);
        }

        @Override
        public int getCount() {
            return tabList_db_been.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabList_db_been.get(position).tabname;
        }

        /**
         * After the base class removes and saves the page, the fragment is also removed in a
         * separate transaction on the same manager.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            FragmentTransaction trans = fm.beginTransaction();
            trans.remove((Fragment) object);
            trans.commit();
        }
    }

    /**
     * Loads the cached state. Today's questions are read only when at least one tab is cached, and
     * date comes from the first tab, so date stays null on a first run or while the tab table is
     * empty. Also wires the previous-questions button.
     */
    public void setOncreate() {
        db = new Database(getActivity());
        db.open();
        // The database is opened and closed around each access instead of being held open for the
        // fragment's lifetime.
        tabList_db_been = db.getTabListData();
        db.close();
        if (getActivity() != null)
            if (tabList_db_been != null && tabList_db_been.size() > 0) {
                db.open();
                arrayList = db.getQuestionDetailDataByDate(currentDate);
                db.close();
                date = (tabList_db_been.get(0).currentDate);
            }

        // Opens the previous-questions screen as a separate activity through an explicit Intent.
        btn_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), PreviousQuestionFragment.class);
                getActivity().startActivity(intent);

            }
        });

    }

    /**
     * Requests this student's tabs, replaces the cached tab table with them, then requests their
     * questions. The error callback is empty, so a failed request leaves the screen unchanged and
     * shows no message.
     */
    private void getQODTabs() {
        RestApiController.getInstance(getActivity()).get(getActivity(), "http://qod-backend.example/api/GetListOfQODTabsByStudentID?PartnerId=YOUR_PARTNER_ID&Studentid=" + studentID, new IResponseListener() {
            @Override
            public void onSuccessResponse(JSONArray response) {
                try {
                    // Cached tabs are cleared only when the reply has rows, but tabList_db_been is
                    // reset either way, so an empty reply keeps the database rows, leaves the
                    // in-memory list empty and sends no question request.
                    if (response.length() > 0) {
                        db.open();
                        db.deleteAllTabData();
                        db.close();
                    }
                    tabList_db_been = new ArrayList<>();
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject jObject = response.getJSONObject(i);
                        TabList_db_bean tabList_db_bean = new TabList_db_bean();
                        String questionOfDayId = jObject.getString("QuestionOfDayId");
                        String title = jObject.getString("TabName");
                        String time = jObject.getString("StartTime");
                        String endtime = jObject.getString("EndTime");
                        String AnswerDisplayTime = jObject.getString("AnswerDisplayTime");
                        String ExplDisplayTime = jObject.getString("ExplDisplayTime");


                        tabList_db_bean.questoinofday = questionOfDayId;
                        tabList_db_bean.tabname = title;
                        tabList_db_bean.starttime = time;
                        tabList_db_bean.AnswerDisplayTime = AnswerDisplayTime;
                        tabList_db_bean.ExplDisplayTime = ExplDisplayTime;
                        tabList_db_bean.endtime = endtime;

                        tabList_db_been.add(tabList_db_bean);

                        // Each tab is stored with today's date, which later sessions compare
                        // against to decide whether this cache can be reused.
                        db.open();
                        db.insertTabList(questionOfDayId, title, time, endtime, AnswerDisplayTime, ExplDisplayTime, currentDate);
                        db.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs even if parsing stopped partway, using whichever tabs were parsed. The ids
                // are joined with commas in reply order: tabs 12, 15 and 20 give 12,15,20, sent as
                // a single TabID parameter.
                try {

                    tabid = "";
                    for (int j = 0; j < tabList_db_been.size(); j++) {
                        if (tabid.equalsIgnoreCase("")) {
                            tabid = tabList_db_been.get(j).questoinofday;
                        } else {
                            tabid = tabid + "," + tabList_db_been.get(j).questoinofday;
                        }
                    }
                    if (tabid.length() >= 1) {
                        getQODQuestionsList(tabid);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onErrorResponse(String message) {

            }
        });

    }

    /**
     * Fetches every question for the comma-joined tab ids in one request, stores each one in the
     * local database, then builds the pager. For each question it derives three values:
     * correctAnsId, a text of the correct options' labels; AnswerId, the zero-based index of the
     * last correct option; and subjectiveAnswer, the zero-based indices of the options the student
     * chose.
     */
    private void getQODQuestionsList(final String id) {
        RestApiController.getInstance(getActivity()).get(getActivity(), "http://qod-backend.example/api/GetGetQODQuestionClass" + "?PartnerId=YOUR_PARTNER_ID&TabID=" + id + "&StudentId=" + studentID, new IResponseListener() {
            @Override
            public void onSuccessResponse(JSONArray response) {

                try {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject jObject = response.getJSONObject(i);
                        // Reset for each question so that labels and indices from the previous
                        // question never carry over.
                        correctAnsId = null;
                        opt1 = opt2 = opt3 = opt4 = AnswerId = "";
                        String QuestionId = jObject.getString("QuestionId");
                        String BodyText = jObject.getString("BodyText");
                        String GroupText = jObject.getString("GroupText");
                        String IsMultiChoice = jObject.getString("IsMultiChoice");
                        String QuestionType = jObject.getString("QuestionType");
                        String Options = jObject.optString("Options");
                        String QODId = jObject.getString("QODId");
                        String Answer = jObject.optString("AnswerId");
                        // the student's chosen option ids, each matched whole
                        List<String> chosen = Arrays.asList(Answer.split(","));

                        // "-1" means the student picked none of the options
                        String subjectiveAnswer = "-1";

                        // Subjective questions store the answer text as correctAnsId and the raw
                        // AnswerId as the student's answer; their Options field is not parsed.
                        if (QuestionType.equalsIgnoreCase(QUESTIONTYPE_SUBJECTIVE + "")) {
                            correctAnsId = jObject.getString("AnsText");
                            subjectiveAnswer = jObject.optString("AnswerId");
                        } else {
                            // Options are read by position: the first five entries map to labels
                            // (a) through (e) and indices 0 through 4, and any later entries are
                            // read but ignored. opt1 to opt4 are always stored as empty strings.
                            JSONArray myList = new JSONArray(Options);
                            int optioncount = 1;
                            for (int j = 0; j < myList.length(); j++) {
                                JSONObject jObjectoption = myList.getJSONObject(j);
                                IsAnswer = jObjectoption.getString("IsAnswer");
                                // The first option can assign instead of append, because
                                // correctAnsId is still null and subjectiveAnswer is still -1 at
                                // that point.
                                if (optioncount == 1) {
                                    opt1 = "";
                                    if (IsAnswer.equalsIgnoreCase("true")) {
                                        AnswerId = "0";
                                        correctAnsId = "(a)";
                                    }
                                    if (jObjectoption.getString("OptId") != null && chosen.contains(jObjectoption.getString("OptId"))) {
                                        subjectiveAnswer = "0";
                                    }
                                }
                                // From the second option on, labels and indices are appended. For
                                // example, if options 2 and 4 are correct and the student chose
                                // options 1 and 3, the result is correctAnsId (b), (d), AnswerId 3
                                // and subjectiveAnswer 0,2. If no option is correct, correctAnsId
                                // stays null and is stored that way.
                                if (optioncount == 2) {
                                    opt2 = "";
                                    if (IsAnswer.equalsIgnoreCase("true")) {
                                        if (correctAnsId == null) {
                                            correctAnsId = "(b)";
                                        } else {
                                            correctAnsId = correctAnsId + ", (b)";
                                        }
                                        AnswerId = "1";
                                    }
                                    if (jObjectoption.getString("OptId") != null && chosen.contains(jObjectoption.getString("OptId"))) {
                                        if (subjectiveAnswer.equalsIgnoreCase("-1")) {
                                            subjectiveAnswer = "1";
                                        } else {
                                            subjectiveAnswer = subjectiveAnswer + ",1";
                                        }
                                    }
                                }
                                if (optioncount == 3) {
                                    opt3 = "";
                                    if (IsAnswer.equalsIgnoreCase("true")) {
                                        if (correctAnsId == null) {
                                            correctAnsId = "(c)";
                                        } else {
                                            correctAnsId = correctAnsId + ", (c)";
                                        }
                                        AnswerId = "2";
                                    }
                                    if (jObjectoption.getString("OptId") != null && chosen.contains(jObjectoption.getString("OptId"))) {
                                        if (subjectiveAnswer.equalsIgnoreCase("-1")) {
                                            subjectiveAnswer = "2";
                                        } else {
                                            subjectiveAnswer = subjectiveAnswer + ",2";
                                        }
                                    }
                                }
                                if (optioncount == 4) {
                                    opt4 = "";
                                    if (IsAnswer.equalsIgnoreCase("true")) {
                                        if (correctAnsId == null) {
                                            correctAnsId = "(d)";
                                        } else {
                                            correctAnsId = correctAnsId + ", (d)";
                                        }
                                        AnswerId = "3";
                                    }

                                    if (jObjectoption.getString("OptId") != null && chosen.contains(jObjectoption.getString("OptId"))) {
                                        if (subjectiveAnswer.equalsIgnoreCase("-1")) {
                                            subjectiveAnswer = "3";
                                        } else {
                                            subjectiveAnswer = subjectiveAnswer + ",3";
                                        }
                                    }
                                }

                                if (optioncount == 5) {
                                    if (IsAnswer.equalsIgnoreCase("true")) {
                                        if (correctAnsId == null) {
                                            correctAnsId = "(e)";
                                        } else {
                                            correctAnsId = correctAnsId + ", (e)";
                                        }
                                        AnswerId = "4";
                                    }

                                    if (jObjectoption.getString("OptId") != null && chosen.contains(jObjectoption.getString("OptId"))) {
                                        if (subjectiveAnswer.equalsIgnoreCase("-1")) {
                                            subjectiveAnswer = "4";
                                        } else {
                                            subjectiveAnswer = subjectiveAnswer + ",4";
                                        }
                                    }
                                }
                                // optioncount counts from 1 while the stored indices count from 0,
                                // so option 3 gives index 2.
                                optioncount++;

                            }


                        }

                        // These three fields are read with getString, so a question missing any of
                        // them throws, which skips its insert and every later question in this
                        // reply.
                        explation = jObject.getString("Expl");
                        url = jObject.getString("QURL");
                        VedioURL = jObject.getString("VedioURL");


                        // Deleting by QuestionId before inserting makes a refetch replace an
                        // existing row instead of adding a duplicate.
                        db.open();
                        db.deleteSingleQuestionDate(QuestionId);
                        db.insertQuestionList(QuestionId, BodyText, opt1, opt2, opt3, opt4, Options, correctAnsId, AnswerId, VedioURL, url, currentDate, explation, IsMultiChoice, QuestionType, GroupText, subjectiveAnswer, QODId);
                        correctAnsId = null;
                        db.close();
                    }
                } catch (Exception e) {
                    // On any parse or database failure the database is closed, and the questions
                    // already stored stay in place.
                    e.printStackTrace();
                    if (db != null)
                        db.close();

                }

                // The pager is built even after a failure, from whatever tabList_db_been holds at
                // that point.
                try {
                    setAdaptorData();
                } catch (Exception e) {
                    // The screen was left before the reply came: nothing to show it in.
                    if (getActivity() == null)
                        return;
                    Toast toast = Toast.makeText(getActivity(), "Something went wrong ....", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }

            @Override
            public void onErrorResponse(String message) {

            }
        });
    }

}
