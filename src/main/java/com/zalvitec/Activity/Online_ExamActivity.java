/*
 * Runs a timed online test as a pager with one question fragment per section, along with a
 * countdown, question filters and font-size and language choices. A background task loads the
 * section list, either from a saved file or from the server. setSectionValues fills arrayList;
 * after a server load, each section's image URLs are then looked up, and once every lookup has
 * answered, setData queues the image downloads and builds the pager. loadedComplete rebuilds the
 * pager once all images are in. The remaining time lives in totalmiliseconds: onCreate restores
 * it, startCountDown counts it down, onPause and onResume stop and restart the timer, and onStop
 * saves it with each section's answer status. Public static fields such as currentViewType and
 * isCountDownStarted, and SuperAwesomeCardFragment's static font and language fields, hold state
 * outside any one activity instance.
 */
package com.zalvitec.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.tech.engineersadda.CustomPopupMenuDialog;
import com.tech.engineersadda.OnMenuItemSelected;
import com.tech.engineersadda.R;
import com.tech.engineersadda.SynchTestResponseTimeBwTest;
import com.tech.imageLoder.ImageDownLoader;
import com.tech.imageLoder.ImageLoadedComplete;
import com.tech.internetconnection.Connection;
import com.tech.restapi.IResponseListener;
import com.tech.restapi.RestApiController;
import com.zalvitec.Bean.QuestionAnswerStatusData;
import com.zalvitec.Bean.TestSectionBean;
import com.zalvitec.prefrence.SessionManager;
import com.zalvitec.util.CommonUtils;
import com.zalvitec.util.ObjectSerializer;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also receives pull-to-refresh calls (onRefresh), image download completions from ImageDownLoader
 * (loadedComplete) and popup menu choices from CustomPopupMenuDialog (onSelected).
 */
public class Online_ExamActivity extends AppCompatActivity implements
SwipeRefreshLayout.OnRefreshListener, ImageLoadedComplete,OnMenuItemSelected{


	/**
	 * One fragment per section, indexed the same way as arrayList, the pager and the section
	 * dropdown. setAdopterdata allocates the array with all slots null, and MyPagerAdapter.getItem
	 * fills a slot only when the pager first asks for that page, so every reader checks for null.
	 */
	public SuperAwesomeCardFragment[] testResultObjects;

	public Spinner tabsdropdown,language;
	public CustomViewPager pager;
	String[] languageList2 = {"English", "Hindi"};
	/**
	 * When a section page becomes current, this listener brings the language spinner and section
	 * dropdown in line with it and starts the question load if the section is still empty. It then
	 * chooses which question to show under the active filter. A forward move shows the first
	 * question matching the filter; a move made with isPreviousButtonPressed set shows the last
	 * match. For example, with MARKED and marked questions at 2 and 5, forward shows 2 and
	 * backward shows 5. With no match, index 0 is shown.
	 */
	ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
		public void onPageSelected(int position) {
			// The spinner is set to Hindi (position 1) or English (position 0) only when the
			// section exists, Hindi is supported and the countdown has begun.
			if(testResultObjects[position] != null && language != null && SuperAwesomeCardFragment.isTextinHindiSupported && isCountDownStarted){
				if(SuperAwesomeCardFragment.isTextinHindi){
					language.setSelection(1);
				}else{
					language.setSelection(0);
				}
			}
			// Only a list that exists but is still empty starts the fragment's getQuestions task;
			// a null list is left alone.
			if(testResultObjects[position] != null && testResultObjects[position].questionAnswerList != null && testResultObjects[position].questionAnswerList.size() < 1){
				testResultObjects[position].new getQuestions().execute();
			}
			// Keeps the section dropdown on the same position as the pager. If the selection
			// changes, its listener moves the pager to that position and clears
			// isPreviousButtonPressed.
			tabsdropdown.setSelection(position);
			if(testResultObjects[position].questionAnswerList!= null && testResultObjects[position].questionAnswerList.size() > 0){
				// -1 means no question of this section has been shown yet, so it opens on the
				// first one.
				if(testResultObjects[position].questionIndex == -1){
					testResultObjects[position].setQA(0, 0);
				}else {
					if (!isPreviousButtonPressed) {
						// Under ALLQUESTIONS the section resumes at its stored index. Every other
						// filter restarts at 0 and then searches forward for the first question
						// whose status matches.
						if (currentViewType == ALLQUESTIONS) {
							testResultObjects[position].setQA(testResultObjects[position].questionIndex, 0);
						} else {
							testResultObjects[position].questionIndex = 0;
							if (currentViewType == MARKED) {
								for (int i = 0; i < testResultObjects[position].questionAnswerList.size(); i++) {
									if (testResultObjects[position].questionAnswerList.get(i).isMarked) {
										testResultObjects[position].questionIndex = i;
										break;
									}
								}
							}else if(currentViewType == ATTEMPTED){
								for (int i = 0; i < testResultObjects[position].questionAnswerList.size(); i++) {
									if (testResultObjects[position].questionAnswerList.get(i).question_stat == ATTEMPTED) {
										testResultObjects[position].questionIndex = i;
										break;
									}
								}
							}else if(currentViewType == SKIPPED){
								for (int i = 0; i < testResultObjects[position].questionAnswerList.size(); i++) {
									if (testResultObjects[position].questionAnswerList.get(i).question_stat == SKIPPED) {
										testResultObjects[position].questionIndex = i;
										break;
									}
								}
							}else if(currentViewType == UNATTEMPT){
								for (int i = 0; i < testResultObjects[position].questionAnswerList.size(); i++) {
									if (testResultObjects[position].questionAnswerList.get(i).question_stat == UNATTEMPT) {
										testResultObjects[position].questionIndex = i;
										break;
									}
								}
							}
							testResultObjects[position].setQA(testResultObjects[position].questionIndex, 0);
						}
					} else {
						// Arriving by the previous button: the search runs from the end, so the
						// user lands on the section's last question matching the filter.
						if (currentViewType == ALLQUESTIONS) {
							testResultObjects[position].setQA(testResultObjects[position].questionIndex, 0);
						} else {
							testResultObjects[position].questionIndex = 0;
							if (currentViewType == MARKED) {
								for (int i = testResultObjects[position].questionAnswerList.size() - 1; i > 0; i--) {
									if (testResultObjects[position].questionAnswerList.get(i).isMarked) {
										testResultObjects[position].questionIndex = i;
										break;
									}
								}
							}else if(currentViewType == ATTEMPTED){
								for (int i = testResultObjects[position].questionAnswerList.size() - 1; i >= 0; i--) {
									if (testResultObjects[position].questionAnswerList.get(i).question_stat == ATTEMPTED) {
										testResultObjects[position].questionIndex = i;
										break;
									}
								}
							}else if(currentViewType == SKIPPED){
								for (int i = testResultObjects[position].questionAnswerList.size() - 1; i > 0; i--) {
									if (testResultObjects[position].questionAnswerList.get(i).question_stat == SKIPPED) {
										testResultObjects[position].questionIndex = i;
										break;
									}
								}
							}else if(currentViewType == UNATTEMPT){
								for (int i = testResultObjects[position].questionAnswerList.size() - 1; i > 0; i--) {
									if (testResultObjects[position].questionAnswerList.get(i).question_stat == UNATTEMPT) {
										testResultObjects[position].questionIndex = i;
										break;
									}
								}
							}
							testResultObjects[position].setQA(testResultObjects[position].questionIndex, 0);
						}
					}
				}
			}
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageScrollStateChanged(int arg0) {
		}
	};
	/**
	 * Replaced by a new timer on every startCountDown call, starting from the remaining time.
	 */
	public CountDownTimer mCountDownTimer;
	/**
	 * Remaining test or section time in milliseconds. -1 means it is not known yet, so
	 * startCountDown derives it from the configured minutes. Each tick overwrites it, and onStop
	 * persists it.
	 */
	public long totalmiliseconds = -1;
	/**
	 * Whole-test duration in minutes, kept as text; startCountDown parses it with Long.parseLong.
	 */
	public String TestDuration;
	public TextView tvTime, tvRemainQues;
	/**
	 * Active question filter; it holds one of the five status constants below. It is static, so it
	 * carries over to the next activity instance unless the back dialog resets it to ALLQUESTIONS.
	 */
	public static int currentViewType = Online_ExamActivity.ALLQUESTIONS;
	/**
	 * Gates marking, language switching, the filter lists and the timer restart in onResume.
	 * onCreate resets it to false, and startCountDown sets it to true.
	 */
	public static boolean isCountDownStarted = false;
	private NumberFormat mNumberFormat;
	SharedPreferences mprePreferences;
	public String testId, testname, studentId;
	/**
	 * Filter codes share one number space with question_stat: the page listener compares
	 * question_stat against SKIPPED, UNATTEMPT and ATTEMPTED. MARKED is matched through the
	 * separate isMarked flag, and ALLQUESTIONS matches everything.
	 */
	public static final int MARKED = 2;
	public static final int SKIPPED = 0;
	public static final int ALLQUESTIONS = 4;
	public static final int UNATTEMPT = 1;
	public static final int ATTEMPTED = 3;
	private CustomPopupMenuDialog popupMenuDialog;
	private ImageView image_filter;
	public CheckBox markquestion;
	/**
	 * Name of the private preferences file that holds answer statuses, remaining times and the
	 * section count, all under keys that include testId.
	 */
	public static final String QuestionsPrefName = "TestQuestions";
	private AlertDialog levelDialog;


	private TextView refreshonline;
	private SwipeRefreshLayout swipeonline;

	public int count = 0;
	/**
	 * Index of the running section in a section-wise test. onFinish advances it, saveSectionCount
	 * persists it and setAdopterdata restores it.
	 */
	public int sectioncount = 0;
	/**
	 * Chooses the search direction in the page listener; the dropdown listener clears it.
	 */
	public boolean isPreviousButtonPressed = false;

	// Font Size Type
	public static final int FONT_TYPE_NORMAL = 17;
	/**
	 * Each size value is also the font-type code stored in SuperAwesomeCardFragment.fontType and
	 * matched by setDefaultView, so the five values must stay distinct.
	 */
	public static final int FONT_TYPE_SMALLEST = 13;
	public static final int FONT_TYPE_LARGEST =22;
	public static final int FONT_TYPE_SMALLER = 15;
	public static final int FONT_TYPE_LARGER = 20;
	/**
	 * When true, getSection goes to the server even if section data is saved locally.
	 */
	public static boolean isNew;

	private TextView smallest,smaller,normal,larger,largest;
	private ImageDownLoader downLoader;
	/**
	 * Dropdown labels, one per section; a blank name is replaced by a numbered label.
	 */
	public String[] sectionNames;

	/**
	 * Sets up the views and listeners before starting the section load, then restores the saved
	 * remaining time. A saved value of -1 means a fresh start, so the first startCountDown uses
	 * the full duration.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_online__exam);
		CommonUtils.restrictscreenshot(this);
		progressDialog = new ProgressDialog(Online_ExamActivity.this);
		// These static flags persist between test sessions, so each new session starts in English
		// with Hindi marked unsupported.
		SuperAwesomeCardFragment.isTextinHindiSupported = false;
		SuperAwesomeCardFragment.isTextinHindi = false;
		ActionBar actionBar_ab = getSupportActionBar();
		// The Theme-taking getColor overload exists from API 23 (M); older devices use the
		// single-argument form.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			actionBar_ab
					.setBackgroundDrawable(new ColorDrawable(getResources()
							.getColor(R.color.headercolor,getTheme())));
		}else{
			actionBar_ab
					.setBackgroundDrawable(new ColorDrawable(getResources()
							.getColor(R.color.headercolor)));
		}
		// Show the Up button in the action bar.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
		pager = (CustomViewPager) findViewById(R.id.pager);

		refreshonline = (TextView) findViewById(R.id.noInternetonline);
		swipeonline = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layoutonline);
		swipeonline.setOnRefreshListener(this);
		// Pull-to-refresh starts disabled, so onRefresh runs only if the layout is enabled again.
		swipeonline.setEnabled(false);

		mprePreferences = getSharedPreferences(QuestionsPrefName, MODE_PRIVATE);

		arrayList = new ArrayList<>();
		tvTime = (TextView) findViewById(R.id.tvTime);
		// Loads a digital-style font from assets for the countdown display.
		Typeface digitFont = Typeface.createFromAsset(getAssets(), "DS-DIGIB.TTF");
		tvTime.setTypeface(digitFont);

		tvRemainQues = (TextView) findViewById(R.id.tvRemainQues);
		ImageView questionfontsize = (ImageView)findViewById(R.id.questionfontsize);
		tabsdropdown = (Spinner)findViewById(R.id.spinner1);
		image_filter = (ImageView)findViewById(R.id.image_filter);
		language = (Spinner)findViewById(R.id.spinner2);
		markquestion = (CheckBox)findViewById(R.id.markquestion);

		// A single dialog is reused for every font-size tap; showdialog sets its content and binds
		// the five size options again each time.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		questionfontsize.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// showdialog must run first because it assigns the TextViews that setDefaultView
				// styles; in the other order, the first tap would meet null fields.
				showdialog();
				setDefaultView(SuperAwesomeCardFragment.fontType);
			}
			private void showdialog() {
				dialog.setContentView(R.layout.radiobutton_dialog);

				smallest = (TextView) dialog.findViewById(R.id.smallest);
				smaller = (TextView) dialog.findViewById(R.id.smaller);
				normal = (TextView) dialog.findViewById(R.id.normal);
				larger = (TextView) dialog.findViewById(R.id.larger);
				largest = (TextView) dialog.findViewById(R.id.largest);

				smallest.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						setFontIncrease(FONT_TYPE_SMALLEST);
						dialog.dismiss();
					}
				});

				smaller.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						setFontIncrease(FONT_TYPE_SMALLER);
						dialog.dismiss();
					}
				});

				normal.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						setFontIncrease(FONT_TYPE_NORMAL);
						dialog.dismiss();
					}
				});

				larger.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						setFontIncrease(FONT_TYPE_LARGER);
						dialog.dismiss();
					}
				});

				largest.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						setFontIncrease(FONT_TYPE_LARGEST);
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});

		// A click listener rather than a checked-change listener, so only a user tap changes the
		// mark. The checkbox can be set programmatically without feeding back into
		// setMarkQuestion.
		markquestion.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				boolean isMarked = markquestion.isChecked();
				// Taps before the countdown starts or before the section has loaded do not reach
				// the fragment.
				if(testResultObjects != null && testResultObjects.length > 0 && testResultObjects[pager.getCurrentItem()] != null && isCountDownStarted && testResultObjects[pager.getCurrentItem()].isLoaded){
					testResultObjects[pager.getCurrentItem()].setMarkQuestion(isMarked);
				}
			}
		});
		markquestion.setOnCheckedChangeListener(null);


		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);

		studentId = SessionManager.getInstance(this).getStudentId();
		testId = getIntent().getStringExtra("testId");
		// The duration comes from the default preferences, not from the TestQuestions file.
		TestDuration = settings.getString("TotalDuration", "");
		// Pads minute and second values to two digits, so 5 shows as "05".
		mNumberFormat = new DecimalFormat("00");
		testname = getIntent().getStringExtra("TestName");
		setTitle(testname);
		isCountDownStarted = false;
		// In a section-wise test the dropdown is locked, so sections change only when the section
		// timer ends.
		if(SessionManager.getInstance(this).getissectionwisetest(testId)){
			tabsdropdown.setEnabled(false);
		}
		tabsdropdown.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
									   int arg2, long arg3) {
				pager.setCurrentItem(arg2);
				isPreviousButtonPressed = false;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});


		// Downloads images under this test's id and reports each finished image to loadedComplete.
		downLoader = new ImageDownLoader(this, this, true,""+testId);
		popupMenuDialog = new CustomPopupMenuDialog(this, this);
		image_filter.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(popupMenuDialog != null){
					popupMenuDialog.showPopup(image_filter,2);
				}
			}
		});

		// Runs getSection off the main thread; setData then runs on the main thread once it
		// returns, or for sections asked of the server once their image URL lookups answered.
		new getSectionFromServer().execute();

		// Section-wise and whole tests keep their remaining time under different keys; both return
		// -1 when nothing has been saved.
		if(SessionManager.getInstance(this).getissectionwisetest(testId)){
			totalmiliseconds = getSectionwiseTestTime();
		}else{
			totalmiliseconds = getTestTime();
		}
	}

	/**setting default values for font size onClick event below**/

	public void setDefaultView(int fontSize)
	{
		smallest.setBackgroundResource(R.drawable.roundcorner_edittext);
		smaller.setBackgroundResource(R.drawable.roundcorner_edittext);
		normal.setBackgroundResource(R.drawable.roundcorner_edittext);
		larger.setBackgroundResource(R.drawable.roundcorner_edittext);
		largest.setBackgroundResource(R.drawable.roundcorner_edittext);
		switch (fontSize) {
			case FONT_TYPE_SMALLEST:

				smallest.setBackgroundResource(R.drawable.roundcorner_fontsize);
				smallest.setTextColor(Color.WHITE);
				break;

			case FONT_TYPE_SMALLER:

				smaller.setBackgroundResource(R.drawable.roundcorner_fontsize);
				smaller.setTextColor(Color.WHITE);
				break;

			case FONT_TYPE_NORMAL:

				normal.setBackgroundResource(R.drawable.roundcorner_fontsize);
				normal.setTextColor(Color.WHITE);
				break;

			case FONT_TYPE_LARGER:

				larger.setBackgroundResource(R.drawable.roundcorner_fontsize);
				larger.setTextColor(Color.WHITE);
				break;

			case FONT_TYPE_LARGEST:

				largest.setBackgroundResource(R.drawable.roundcorner_fontsize);
				largest.setTextColor(Color.WHITE);
				break;
			default:
				break;
		}
	}

	/**
	 * Stores the chosen size in the fragment class's static fontType, refreshes the highlight, and
	 * redraws the current question at its index so the new size shows at once. The length check
	 * covers the case where no section array exists yet.
	 */
	public void setFontIncrease(int fontSize)
	{
		SuperAwesomeCardFragment.fontType = fontSize;
		setDefaultView(SuperAwesomeCardFragment.fontType);
		if(testResultObjects != null && testResultObjects.length > pager.getCurrentItem() && testResultObjects[pager.getCurrentItem()] != null)
			testResultObjects[pager.getCurrentItem()].setQA(testResultObjects[pager.getCurrentItem()].questionIndex, 0);
	}




	/**
	 * Marks the countdown as started and, if the remaining time is unknown (-1), computes it from
	 * minutes. Section-wise tests use the running section's SecTimeInMin; others use TestDuration,
	 * so "30" becomes 1,800,000 ms. The timer ticks once per second from the remaining time.
	 */
	public void startCountDown() {
		isCountDownStarted = true;
		if (totalmiliseconds == -1) {

			if (SessionManager.getInstance(this).getissectionwisetest(testId)) {
				totalmiliseconds = TimeUnit.MINUTES.toMillis(Long.parseLong(arrayList.get(sectioncount).getSectiontime()));
			} else {
				totalmiliseconds = TimeUnit.MINUTES.toMillis(Long.parseLong(TestDuration));
			}
		}

		mCountDownTimer = new CountDownTimer(totalmiliseconds, 1000) {
			@SuppressLint("SetTextI18n")
			public void onTick(long millisUntilFinished) {
				// Keeping the remaining time here lets onPause, onResume and onStop continue or
				// save from the exact point.
				totalmiliseconds = millisUntilFinished;
				try {
					// Adds one second to the time spent on the question now shown, but only when
					// its index lies within the status list.
					if(testResultObjects[pager.getCurrentItem()] != null && testResultObjects[pager.getCurrentItem()].questionIndex >= 0 && testResultObjects[pager.getCurrentItem()].questionAnswerStatus.size() > testResultObjects[pager.getCurrentItem()].questionIndex)
						testResultObjects[pager.getCurrentItem()].questionAnswerStatus.get(testResultObjects[pager.getCurrentItem()].questionIndex).timeinSecondsperQues++;

					// Minutes are whole minutes left, and seconds are the remainder. For example,
					// 125,000 ms gives 2 minutes and 125 - 120 = 5 seconds, shown as "02 : 05".
					tvTime.setText(mNumberFormat.format(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)) + " : "
							+ mNumberFormat.format(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
				}catch (IndexOutOfBoundsException e) {
				}
			}

			@Override
			public void onFinish() {
				tvTime.setText("00:00");
				// Advanced in both modes, but only the section-wise branch reads it. With 3
				// sections, the first expiry gives 1 (the dialog appears) and the third gives 3
				// (the test is submitted).
				sectioncount++;
				if(SessionManager.getInstance(Online_ExamActivity.this).getissectionwisetest(testId)){
					if (sectioncount < arrayList.size()) {
						// Reset to -1 so the next startCountDown reads the next section's minutes
						// instead of resuming at zero.
						totalmiliseconds = -1;
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(Online_ExamActivity.this);
						// Not cancelable, so the user can only go forward. YES restarts the timer,
						// moves the pager and persists the new index.
						alertDialog.setCancelable(false);
						alertDialog.setMessage("Your Section Time is over click Yes to move towards next Section.");
						alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								startCountDown();
								pager.setCurrentItem(sectioncount);
								saveSectionCount();
							}
						});
						alertDialog.show();
					}else{
						tvTime.setText("Done!");
						testResultObjects[pager.getCurrentItem()].submitAnswer(true);
					}
				}else {
					// In a whole test, the submission is posted to run one second after the timer
					// ends.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							testResultObjects[pager.getCurrentItem()].submitAnswer(true);
						}
					}, 1000);
					tvTime.setText("Done!");
					//Timer is over so submit test
				}
			}
		};
		mCountDownTimer.start();
	}


	@Override
	protected void onResume() {
		super.onResume();
		if(isCountDownStarted && totalmiliseconds != 0 && mCountDownTimer != null)
			startCountDown();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(isCountDownStarted && mCountDownTimer != null)
			mCountDownTimer.cancel();
	}

	/**
	 * Returning false keeps the options menu from being shown, even though it is inflated.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.video_list, menu);
		return false;
	}

	@Override
	protected void onStop() {
		super.onStop();
		if(testResultObjects != null && !TestList.isTestSubmitted){
			saveTest(testResultObjects,testId,arrayList);
			if(testResultObjects[pager.getCurrentItem()] != null) {
				new SynchTestResponseTimeBwTest().synchMiddleDataToserver(this);
			}
			if(SessionManager.getInstance(this).getissectionwisetest(testId)){
				saveSectionwiseTestTime(totalmiliseconds);
				saveSectionCount();
			}else{
				saveTestTime(totalmiliseconds);
			}

		}
	}


	/**
	 * Pairs fragment j with section j of the list; null fragments and empty status lists are
	 * skipped, so they keep whatever was saved before.
	 */
	private void saveTest(SuperAwesomeCardFragment[] testResultObjects,String testId,ArrayList<TestSectionBean> sectionlist){
		for (int j = 0; j < testResultObjects.length; j++) {
			if (testResultObjects[j] != null && testResultObjects[j].questionAnswerStatus.size() > 0) {
				saveTestStatus(testResultObjects[j].questionAnswerStatus
						, sectionlist.get(j).getId());
			}
		}
	}



	@Override
	protected void onDestroy() {
		// Stops pending image downloads before the activity is torn down.
		downLoader.stopdownDownloading();
		super.onDestroy();
	}



	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// The test closes only after confirmation. Yes resets the static filter so the next test
		// opens on all questions; No keeps the test and its timer running.
		new AlertDialog.Builder(this)
				.setTitle("Alert")
				.setMessage("Do you want to cancel your current test?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						currentViewType = ALLQUESTIONS;
						finish();
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.setIcon(R.drawable.alert)
				.show();
	}

	/**
	 * Writes through CommonUtils into a test-data file named by testId plus key, not into the
	 * preferences.
	 */
	public void saveTest(String data,String key){
		CommonUtils.setTestFileData(Online_ExamActivity.this,testId + key, data);
	}


	/**
	 * Serializes the status list to a string and stores it under "SectionTest" + testId +
	 * sectionId. Null data or a null serialization writes nothing, so the earlier value stays.
	 */
	public void saveTestStatus(ArrayList<QuestionAnswerStatusData> data, String sectionId) {

		String serializeObject = null;
		if (data != null) {
			serializeObject = ObjectSerializer.serialize(data);
		}

		if (serializeObject != null) {
			SharedPreferences.Editor editor = mprePreferences.edit();
			editor.putString("SectionTest" + testId + sectionId, serializeObject);
			editor.apply();
		}
	}

	/**
	 * Reads back what saveTestStatus stored; returns null when nothing is saved for that section.
	 */
	public ArrayList<QuestionAnswerStatusData> getTestStatus(String sectionId) {
		String deSerializeObject = mprePreferences.getString("SectionTest" + testId
				+ sectionId, null);

		ArrayList<QuestionAnswerStatusData> statusDatas = null;

		if (deSerializeObject != null) {
			statusDatas = (ArrayList<QuestionAnswerStatusData>) ObjectSerializer.deserialize(deSerializeObject);
		}
		return statusDatas;
	}
	private String getSavedSection() {
		return CommonUtils.getTestFileData(this, "Section"+testId);
	}

	/**
	 * Runs on getSectionFromServer's background thread, which is why toasts go through
	 * runOnUiThread. Offline, only the saved section JSON is used. Online, a test that is not new
	 * tries the saved copy first and goes to the server if the copy is missing or fails to parse.
	 * A new test always goes to the server.
	 */
	private void getSection() {
		if(!(Connection.getInstance(this).isOnline())){
			String data = getSavedSection();
			if(data != null){
				try {
					setSectionValues(data);
				} catch (JSONException e) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(Online_ExamActivity.this,"No data stored locally!",Toast.LENGTH_LONG).show();
						}
					});
					e.printStackTrace();

				}

			}else{
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(Online_ExamActivity.this,"No data stored locally!",Toast.LENGTH_LONG).show();
					}
				});
			}
		}else {
			if(!isNew) {
				String data = getSavedSection();
				if (data != null) {
					try {
						setSectionValues(data);
					} catch (Exception e) {
						getTestSection();
						e.printStackTrace();
					}

				} else {
					getTestSection();
				}
			}else{
				getTestSection();
			}
		}
	}

	/**
	 * Counts loadedComplete callbacks; when it reaches the number of queued URLs, the pager is
	 * rebuilt.
	 */
	private  int totalDownloaded = 0;
	/**
	 * Shows a progress dialog, then downloads the queued URLs one after another in the background.
	 * An exception on one URL is caught, so the loop goes on. Completion is reported through
	 * loadedComplete, not through this task.
	 */
	private class downloadImages extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {

			progressDialog = new ProgressDialog(Online_ExamActivity.this);
			progressDialog.setMessage("Please Wait....");
			progressDialog.show();
		}

		@Override
		protected String doInBackground(Void... params) {

			for (String url : imageList) {

				try {
					downLoader.downloadImage(url,testId);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return null;
		}
	}


	/**
	 * onPostExecute builds the pager only when no server fetch was started, that is, when saved
	 * data was used. After a server fetch, the request callbacks call setData instead.
	 */
	private class getSectionFromServer extends AsyncTask<Void,Void,Void>{
		@Override
		protected Void doInBackground(Void... voids) {
			getSection();
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			if(!isFetchImages)
				setData();
		}
	}

	/**
	 * URLs gathered by the per-section lookups; cleared each time sections are parsed while
	 * online.
	 */
	ArrayList<String> imageList = new ArrayList<String>();
	private boolean isFetchImages = false;
	/**
	 * Starts the image downloads when there are URLs and builds the pager right away;
	 * loadedComplete builds it again once the downloads are done.
	 */
	private void setData() {
		// Images are queued when the section lookups have added URLs; the pager is built either
		// way.
		if (imageList.size() > 0) {
			new downloadImages().execute();
		}

		setAdopterdata();

	}

	/**
	 * Sets isFetchImages before the request, so getSectionFromServer skips setData and
	 * setSectionValues asks for image URLs. With zero sections, no lookup will ever answer, so
	 * setData runs here and shows the no-data message. An error also runs setData with whatever
	 * sections are present.
	 */
	private void getTestSection() {
		isFetchImages = true;
		// No dialog: this runs on getSectionFromServer's background thread.
		RestApiController.getInstance(this).get("http://api.testportal.example/api/GetTestSection"
						+"?PartnerId="+"YOUR_PARTNER_ID"
						+"&TestID="+testId.trim()+"&StudentId="+studentId,
				new IResponseListener() {
					@Override
					public void onSuccessResponse(JSONArray response) {
						try {
							setSectionValues(response.toString());
						} catch (Exception e) {
							e.printStackTrace();
						}
						// No section to look up images for: the pager shows there is no data.
						if(arrayList.size() == 0)
							setData();
					}
					@Override
					public void onErrorResponse(String message) {
						setData();
					}
				});
	}

	/**
	 * Counts answered per-section lookups, failures included. setData runs when it equals the
	 * section count; with 3 sections, the third answer triggers it.
	 */
	int answeredImageLookups = 0;
	private  void getImagesURLBySectionID(String sectionID) {
		RestApiController.getInstance(getApplicationContext()).get(this,"http://api.testportal.example/api/GetImageUrlBySectionId"
						+"?PartnerId="+"YOUR_PARTNER_ID"
						+"&SectionId="+ sectionID,
				new IResponseListener() {
					@Override
					public void onSuccessResponse(JSONArray response) {
						try {
							// Counts answered section lookups; each success adds its URLs to the
							// shared imageList, and the last one runs setData.
							answeredImageLookups++;
							// Each success adds its URLs to the shared imageList, so the list is
							// complete when the last lookup answers.
							for (int i=0;i<response.length();i++){
								JSONObject jsonObject = response.getJSONObject(i);
								if(jsonObject.getString("ImgUrl") != null)
									imageList.add(jsonObject.getString("ImgUrl"));
							}
							if(answeredImageLookups == arrayList.size())
								setData();
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onErrorResponse(String message) {
						// A failed lookup counts as answered, so the pager is still built.
						if(++answeredImageLookups == arrayList.size())
							setData();
					}
				});
	}

	/**
	 * Parses a JSON array of sections. Each needs ID, Name and Instruction, or getString throws
	 * JSONException; SecTimeInMin is optional and becomes "" when absent. arrayList is cleared
	 * first, so a retry replaces the sections rather than adding to them. When online and at least
	 * one section exists, the raw JSON is saved again (even when it came from the saved file), and
	 * server loads start one image lookup per section.
	 */
	public void setSectionValues(String response) throws JSONException {
		JSONArray courseArray = new JSONArray(response);
		arrayList.clear();
		for (int i = 0; i < courseArray.length(); i++) {
			JSONObject courseObject = courseArray.getJSONObject(i);
			TestSectionBean testSection = new TestSectionBean();

			String sectionID = courseObject.getString("ID");
			String sectionName = courseObject.getString("Name");
			String sectionInstr = courseObject.getString("Instruction");
			String sectionTimeMin = courseObject.optString("SecTimeInMin");
			testSection.setSectiontime(sectionTimeMin);
			testSection.setId(sectionID);
			testSection.setName(sectionName);
			testSection.setInstruction(sectionInstr);
			arrayList.add(testSection);

		}
		if (arrayList.size() > 0 && Connection.getInstance(this).isOnline()) {
			imageList.clear();
			setSaveSection(response);
			if(isFetchImages){
				for (int i = 0; i < arrayList.size(); i++) {
					getImagesURLBySectionID(arrayList.get(i).getId());
				}
			}
		}
	}
	/**
	 * Saves into the file that getSavedSection reads back.
	 */
	public void setSaveSection(String alldata) {
		CommonUtils.setTestFileData(Online_ExamActivity.this,"Section" + testId, alldata);
	}

	/**
	 * The remaining whole-test time is stored under "TestTime" + testId; getTestTime returns -1
	 * when absent.
	 */
	public void saveTestTime(long milliseconds){
		SharedPreferences.Editor editor = mprePreferences.edit();
		editor.putLong("TestTime" + testId, milliseconds);
		editor.apply();
	}

	public long getTestTime(){
		return mprePreferences.getLong("TestTime" + testId, -1);
	}

	/**
	 * The remaining section time is stored under "SectionTestTime" + testId;
	 * getSectionwiseTestTime returns -1 when absent.
	 */
	public void saveSectionwiseTestTime(long milliseconds){
		SharedPreferences.Editor editor = mprePreferences.edit();
		editor.putLong("SectionTestTime" + testId, milliseconds);
		editor.apply();
	}

	/**
	 * The section index is stored under "sectioncount" + testId; getSectionCount returns 0 when
	 * absent, so an unsaved test starts at the first section.
	 */
	public void saveSectionCount() {
		SharedPreferences.Editor editor = mprePreferences.edit();
		editor.putInt("sectioncount" + testId, sectioncount);
		editor.apply();
	}

	public long getSectionwiseTestTime() {
		return mprePreferences.getLong("SectionTestTime" + testId, -1);
	}

	public int getSectionCount(){
		return mprePreferences.getInt("sectioncount" + testId, 0);
	}

	/**
	 * Clears this test's entries from the TestQuestions preferences with a single apply. The
	 * section time, the section count and each per-section entry are removed inside the section
	 * loop, so with no sections loaded those keys stay.
	 */
	public void removeTestInstandTime(){
		SharedPreferences.Editor editor = mprePreferences.edit();

		if(mprePreferences.contains("Section" + testId))
			editor.remove("Section" + testId);
		if(mprePreferences.contains("TestTime" + testId))
			editor.remove("TestTime" + testId);

		for (TestSectionBean testSectionBean : arrayList) {
			if(mprePreferences.contains("SectionTestTime"+ testId))
				editor.remove("SectionTestTime"+ testId);
			if(mprePreferences.contains("sectioncount"+ testId))
				editor.remove("sectioncount"+ testId);


			if(mprePreferences.contains(testId + testSectionBean.getId()))
				editor.remove(testId + testSectionBean.getId());
			if(mprePreferences.contains("SectionTest" + testId
					+ testSectionBean.getId()))
				editor.remove("SectionTest" + testId
						+ testSectionBean.getId());
		}
		if(mprePreferences.contains(testId + "Instr"))
			editor.remove(testId + "Instr");

		editor.apply();
	}

	@Override
	public void onRefresh() {
		testResultObjects[pager.getCurrentItem()].setQA(testResultObjects[pager.getCurrentItem()].questionIndex, 0);
		if (Connection.getInstance(this).isOnline()) {
			refreshonline.setVisibility(View.GONE);
		} else {
			refreshonline.setVisibility(View.VISIBLE);
		}
		swipeonline.setRefreshing(false);
	}




	public ArrayList<TestSectionBean> arrayList;
	private MyPagerAdapter adapter;
	@Override
	public void loadedComplete(String imageUrl) {
		totalDownloaded++;
		if(totalDownloaded == imageList.size()){
			if(progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();
			setAdopterdata();
		}
	}

	private ProgressDialog progressDialog;

	@Override
	public void onSelected(String data) {
		if(data.equalsIgnoreCase("Language")){
			final Dialog mPopUpDialog = new Dialog(this);
			mPopUpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			mPopUpDialog.setContentView(R.layout.language_filter_radio);
			final RadioButton english =(RadioButton)mPopUpDialog.findViewById(R.id.english_radio_button);
			final  RadioButton hindi=(RadioButton)mPopUpDialog.findViewById(R.id.hindi_radio_button);
			if(SuperAwesomeCardFragment.isTextinHindi){
				hindi.setChecked(true);
			}else {
				english.setChecked(true);
			}
			english.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
					english.setSelected(true);
					// The language changes only when Hindi is supported, the countdown is running
					// and the section is loaded; otherwise the dialog just closes.
					if(testResultObjects != null && testResultObjects.length > 0 && testResultObjects[pager.getCurrentItem()] != null && language != null && SuperAwesomeCardFragment.isTextinHindiSupported && isCountDownStarted && testResultObjects[pager.getCurrentItem()].isLoaded){
						SuperAwesomeCardFragment.isTextinHindi = false;
						testResultObjects[pager.getCurrentItem()].setQA(testResultObjects[pager.getCurrentItem()].questionIndex, 0);
					}
					mPopUpDialog.dismiss();
				}
			});
			hindi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
					hindi.setSelected(true);
					if(testResultObjects != null && testResultObjects.length > 0 && testResultObjects[pager.getCurrentItem()] != null && language != null && SuperAwesomeCardFragment.isTextinHindiSupported && isCountDownStarted && testResultObjects[pager.getCurrentItem()].isLoaded){
						SuperAwesomeCardFragment.isTextinHindi = true;
						testResultObjects[pager.getCurrentItem()].setQA(testResultObjects[pager.getCurrentItem()].questionIndex, 0);
					}
					mPopUpDialog.dismiss();
				}
			});
			// The dialog spans the full display width and is as tall as its content.
			mPopUpDialog.getWindow().setLayout(getWindowManager().getDefaultDisplay().getWidth(), android.app.ActionBar.LayoutParams.WRAP_CONTENT);
			mPopUpDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
			mPopUpDialog.show();

		}else if(data.equalsIgnoreCase("Calculator")){
			openCalculator();
		}else if(data.equalsIgnoreCase("All Questions")){
			if(testResultObjects != null && testResultObjects.length > 0 && testResultObjects[pager.getCurrentItem()] != null && isCountDownStarted && testResultObjects[pager.getCurrentItem()].isLoaded){
				testResultObjects[pager.getCurrentItem()].selectedTypeHeader = "All Questions";
				testResultObjects[pager.getCurrentItem()].popupQuesList(ALLQUESTIONS,false);
			}
		}else if(data.equalsIgnoreCase("Marked Questions")){
			if(testResultObjects != null && testResultObjects.length > 0 && testResultObjects[pager.getCurrentItem()] != null && isCountDownStarted && testResultObjects[pager.getCurrentItem()].isLoaded){
				testResultObjects[pager.getCurrentItem()].selectedTypeHeader = "Marked Questions";
				testResultObjects[pager.getCurrentItem()].popupQuesList(MARKED,false);
			}
		}else if(data.equalsIgnoreCase("Skipped")){
			if(testResultObjects != null && testResultObjects.length > 0 && testResultObjects[pager.getCurrentItem()] != null && isCountDownStarted && testResultObjects[pager.getCurrentItem()].isLoaded){
				testResultObjects[pager.getCurrentItem()].selectedTypeHeader = "Skipped Questions";
				testResultObjects[pager.getCurrentItem()].popupQuesList(SKIPPED,false);
			}
		}else if(data.equalsIgnoreCase("UnAttempted")){
			if(testResultObjects != null && testResultObjects.length > 0 && testResultObjects[pager.getCurrentItem()] != null && isCountDownStarted && testResultObjects[pager.getCurrentItem()].isLoaded){
				testResultObjects[pager.getCurrentItem()].selectedTypeHeader = "UnAttempted Questions";
				testResultObjects[pager.getCurrentItem()].popupQuesList(UNATTEMPT,false);
			}
		}else if(data.equalsIgnoreCase("Attempted")){
			if(testResultObjects != null && testResultObjects.length > 0 && testResultObjects[pager.getCurrentItem()] != null && isCountDownStarted && testResultObjects[pager.getCurrentItem()].isLoaded){
				testResultObjects[pager.getCurrentItem()].selectedTypeHeader = "Attempted Questions";
				testResultObjects[pager.getCurrentItem()].popupQuesList(ATTEMPTED,false);
			}
		}
	}

	/**
	 * Collects installed packages whose lowercase name contains "calculato" and launches the first
	 * one in the order the package manager returns them. A toast appears when none is found or the
	 * launch throws.
	 */
	public void openCalculator() {
		ArrayList<HashMap<String,Object>> listofCalc = new ArrayList<>();
		PackageManager packageManager = getPackageManager();
		List<PackageInfo> packageList = packageManager.getInstalledPackages(0);
		for (PackageInfo packageInfo : packageList) {
			if(packageInfo.packageName.toLowerCase().contains("calculato")){
				HashMap<String,Object> calcMap = new HashMap<>();
				calcMap.put("appName",packageInfo.applicationInfo.loadLabel(packageManager));
				calcMap.put("packageName",packageInfo.packageName);
				listofCalc.add(calcMap);
			}
		}
		try {
			if(listofCalc.size() >= 1){
				Intent intent = packageManager.getLaunchIntentForPackage((String) listofCalc.get(0).get("packageName"));
				if (intent != null) {
					startActivity(intent);
				}
			}else {
				Toast.makeText(this,"No Application found!",Toast.LENGTH_LONG).show();
			}
		}catch (Exception e){
			Toast.makeText(this,"No Application found!",Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Shows the filter icon for the current view type; any other value leaves the icon unchanged.
	 */
	public void setViewSelected(){
		switch (currentViewType){
			case SKIPPED:
				image_filter.setImageResource(R.drawable.skip_menu);
				break;
			case UNATTEMPT:
				image_filter.setImageResource(R.drawable.unmark_menu);
				break;
			case MARKED:
				image_filter.setImageResource(R.drawable.marked_menu);
				break;
			case ATTEMPTED:
				image_filter.setImageResource(R.drawable.attempted_menu);
				break;
			case ALLQUESTIONS:
				image_filter.setImageResource(R.drawable.filter_question);
				break;
			default:
				break;
		}
	}


	/**
	 * Builds a new, all-null fragment array and a dropdown label for each section. Blank names
	 * become numbered labels, so a blank third name shows as "Section 3". Then it attaches a new
	 * adapter and page listener. Any exception only shows a toast.
	 */
	private void setAdopterdata() {
		try {
			if(arrayList != null && arrayList.size() > 0) {
				testResultObjects = new SuperAwesomeCardFragment[arrayList.size()];
				sectionNames = new String[arrayList.size()];
				for (int i = 0; i < arrayList.size(); i++) {
					sectionNames[i] = arrayList.get(i).getName();
					if(sectionNames[i] == null || sectionNames[i].trim().equalsIgnoreCase("")){
						sectionNames[i] = "Section "+(i+1);
					}
				}
				// With the limit set to the section count, every section page stays in memory, so
				// the fragments cached in testResultObjects remain the ones shown.
				pager.setOffscreenPageLimit(arrayList.size());
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_item, sectionNames);
				dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				tabsdropdown.setAdapter(dataAdapter);
				adapter = new MyPagerAdapter(getSupportFragmentManager(), arrayList);

				pager.setAdapter(adapter);

				// 4 dp converted to pixels for the current screen; at density 2.0 that is 8 px.
				final int pageMargin = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
								.getDisplayMetrics());
				pager.setPageMargin(pageMargin);
				// Rebuilt once the images are in: the listener is added once.
				pager.removeOnPageChangeListener(onPageChangeListener);
				pager.addOnPageChangeListener(onPageChangeListener);
				// Restores the saved section and moves the pager there after a 200 ms delay posted
				// through a Handler.
				if(	SessionManager.getInstance(this).getissectionwisetest(testId)){
					sectioncount = getSectionCount();
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							pager.setCurrentItem(sectioncount);
						}
					},200);
				}
			}else{
				if(arrayList != null)
					Toast.makeText(getApplicationContext(),"No Data Found. Please try again!",Toast.LENGTH_LONG).show();
			}
		}catch (Exception e){
			Toast.makeText(getApplicationContext(),"No Internet Connection Found!",Toast.LENGTH_LONG).show();

		}
	}

	/**
	 * Creates each section's fragment lazily and caches it in testResultObjects, so the pager and
	 * the activity share the same instance. The list it holds is arrayList itself, so the page
	 * count follows arrayList.
	 */
	public class MyPagerAdapter extends FragmentStatePagerAdapter {

		ArrayList<TestSectionBean> arrayValue;

		MyPagerAdapter(FragmentManager fragmentManager,
					   ArrayList<TestSectionBean> list) {
			super(fragmentManager);
			arrayValue = list;
		}

		@Override
		public int getCount() {
			return arrayValue.size();
		}

		@Override
		public Fragment getItem(int position) {

			TestSectionBean sectionBean = arrayValue.get(position);
			// An instruction that is null, empty or under 10 characters is replaced in the bean
			// with "NA"; "Read all" (8 characters) becomes "NA".
			if(sectionBean.getInstruction() == null || sectionBean.getInstruction().equalsIgnoreCase("") || sectionBean.getInstruction().length() < 10)
				sectionBean.setInstruction("NA");
			if (testResultObjects[position] == null) {
				testResultObjects[position] = SuperAwesomeCardFragment.newInstance(sectionBean.getId(),position,sectionBean.getInstruction());
			}
			return testResultObjects[position];
		}
	}

}
