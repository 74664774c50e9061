/*
 * Shows one question-of-the-day stored in the local database for a tab, renders its question,
 * group text, options and explanation into layouts, and decides whether the user may still answer
 * and whether the correct answer and explanation are revealed. onCreateView reads the tab bean
 * from the arguments, then setOncreate loads the rows, lets databasegetvalue fill the views,
 * option ids, selectedid and isSubmitVisible, and applies the tab's display-time rules. The submit
 * button belongs to the parent fragment, and setSubmitBtnVisible copies isSubmitVisible onto it.
 * submitAnswerofQOD collects the answer and sends it with a GET request. On a status of "1" it
 * locks the options, saves the selection locally and shows a dialog. Clock times are compared as
 * hours.minutes decimals.
 */
package com.zalvitec.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tech.customImageView.ZoomView;
import com.tech.database.Database;
import com.tech.engineersadda.R;
import com.tech.internetconnection.Connection;
import com.tech.restapi.IResponseListener;
import com.tech.restapi.RestApiController;
import com.zalvitec.Bean.QuestionList_db_bean;
import com.zalvitec.Bean.TabList_db_bean;
import com.zalvitec.prefrence.SessionManager;
import com.zalvitec.util.CommonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionListFragment extends Fragment {
	
	/**
	 * Container the explanation HTML is rendered into; it falls back to "Not Available" when the
	 * row has no explanation.
	 */
	private LinearLayout txt_explation_web;
	/**
	 * One container per option, filled in JSON order with that option's OptionText.
	 */
	private LinearLayout webView_opt1;
	private LinearLayout webView_opt2;
	private LinearLayout webView_opt3;
	private LinearLayout webView_opt4;
	private LinearLayout webView_opt5;
	
	private LinearLayout text_question = null;
	private LinearLayout group_text_question = null;
	/**
	 * The check boxes are the option selectors; setSelectedChoice makes them act as single choice
	 * unless the row is multi-choice.
	 */
	private CheckBox txt_option1, txt_option2, txt_option3, txt_option4,
			txt_option5;
	private EditText subjective;
	private TextView txt_youranswer, txt_correctAns, urAnswer;
	private LinearLayout ll1, ll2, ll3, ll4, ll5;
	private LinearLayout explanation_layouut, Linear_yourAnswer,
			linear_info, Linear_correct;
	/**
	 * OptId to OptId4 hold the server ids of options one to five in JSON order; getSelectedAnswers
	 * joins them into the value that is submitted.
	 */
	private String QuestionId, OptId, OptId1, OptId2, OptId3, OptId4, tabid;
	private Database db;
	/**
	 * Rows read for this tab and today's date; only index 0 is ever used.
	 */
	private ArrayList<QuestionList_db_bean> arrayList = null;
	/**
	 * radioPosition is the answer sent to the server, either comma-joined option ids or subjective
	 * text; null means nothing was chosen.
	 */
	private String radioPosition = null, endTime, AnswerDisplayTime,
			ExplDisplayTime;
	/**
	 * Both hold times as hours.minutes, so 21:30 becomes 21.3. Because minutes are zero-padded,
	 * numeric order matches clock order: 21.05 < 21.3.
	 */
	double curretTime, endTime2;
	/**
	 * selectedid holds the stored answer: "-1" for an unanswered objective question, "" for an
	 * unanswered subjective one, otherwise option indexes "0" to "4" (comma-joined) or the
	 * subjective text. youranswer is the letter form, such as "(a), (c)".
	 */
	String youranswer = "", selectedid = "-1";
	/**
	 * Compared as the string "2" against the row's questiontype.
	 */
	public static int QUESTIONTYPE_SUBJECTIVE = 2;
	private TabList_db_bean tabListDbBean;
	private String currentDate;
	private TextView info, correct_static_text;
	
	/**
	 * Read by setSubmitBtnVisible; it stays false until setOncreate or databasegetvalue sets it.
	 */
	public boolean isSubmitVisible;


	/**
	 * A position of 0 or less sets isShow, so only the first page pushes its submit state as soon
	 * as it is built. Other pages wait for setUserVisibleHint.
	 */
	public static QuestionListFragment newInstance(TabList_db_bean list_db_bean, int postion) {
		QuestionListFragment questionListFragment = new QuestionListFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("currenttab", list_db_bean);
		System.out.println("QuestionListFragment.newInstance" + postion);
		bundle.putBoolean("isShow", postion <= 0);
		questionListFragment.setArguments(bundle);

		return questionListFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the ZoomView wrapper, not this layout, is returned and
		// attached.
		View layout = inflater.inflate(R.layout.question_list_fragment, container, false);

		text_question = (LinearLayout) layout.findViewById(R.id.text_question);
		info = (TextView) layout.findViewById(R.id.infocontact);
		ll1 = (LinearLayout) layout.findViewById(R.id.ll1);
		ll2 = (LinearLayout) layout.findViewById(R.id.ll2);
		ll3 = (LinearLayout) layout.findViewById(R.id.ll3);
		ll4 = (LinearLayout) layout.findViewById(R.id.ll4);
		ll5 = (LinearLayout) layout.findViewById(R.id.ll5);
		webView_opt1 = (LinearLayout) layout.findViewById(R.id.webView_opt1);
		webView_opt2 = (LinearLayout) layout.findViewById(R.id.webView_opt2);
		webView_opt3 = (LinearLayout) layout.findViewById(R.id.webView_opt3);
		webView_opt4 = (LinearLayout) layout.findViewById(R.id.webView_opt4);
		webView_opt5 = (LinearLayout) layout.findViewById(R.id.webView_opt5);
		txt_explation_web = (LinearLayout) layout.findViewById(R.id.txt_explation);
		txt_correctAns = (TextView) layout.findViewById(R.id.txt_correctAns);
		urAnswer = (TextView) layout.findViewById(R.id.yourAnswer);
		txt_option1 = (CheckBox) layout.findViewById(R.id.text_option1);
		txt_option2 = (CheckBox) layout.findViewById(R.id.text_option2);
		txt_option3 = (CheckBox) layout.findViewById(R.id.text_option3);
		txt_option4 = (CheckBox) layout.findViewById(R.id.text_option4);
		txt_option5 = (CheckBox) layout.findViewById(R.id.text_option5);
		subjective = (EditText) layout.findViewById(R.id.subjective_text);
		group_text_question = (LinearLayout) layout.findViewById(R.id.group_text_question);
		txt_youranswer = (TextView) layout.findViewById(R.id.txt_youranswer);
		explanation_layouut = (LinearLayout) layout.findViewById(R.id.explanation_layouut);
		Linear_yourAnswer = (LinearLayout) layout.findViewById(R.id.Linear_yourAnswer);
		linear_info = (LinearLayout) layout.findViewById(R.id.Linear_info);
		Linear_correct = (LinearLayout) layout.findViewById(R.id.Linear_correct);

		correct_static_text = (TextView) layout.findViewById(R.id.correct_static_text);

		// Expects arguments set by newInstance; without them getArguments returns null and the
		// next line throws.
		Bundle bundle = getArguments();

		this.tabListDbBean = (TabList_db_bean) bundle.getSerializable("currenttab");

		// get current date
		Calendar calendar = Calendar.getInstance();
		// The pattern uses the default locale's month names; this string must equal the tab's
		// stored currentDate for the time rules in setOncreate to run.
		SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
		formatter.format(calendar.getTime());
		this.currentDate = formatter.format(calendar.getTime());
		// Starts empty so later size checks see no rows when no tab bean was passed.
		arrayList = new ArrayList<>();

		// With no tab bean, nothing is loaded, no listeners are set and isSubmitVisible stays
		// false.
		if (tabListDbBean != null) {
			setOncreate();
		}

		// The inflated layout is wrapped in a ZoomView, which becomes the fragment's root view.
		ZoomView zv = new ZoomView(getActivity());
		zv.addView(layout);

		return zv;
	}

	/**
	 * Each time this page becomes visible, its own isSubmitVisible is applied to the shared parent
	 * button, so the button follows the question on screen.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			setSubmitBtnVisible();
		}
	}

	/**
	 * Order matters here: the clock values are set first, then the rows are loaded, then
	 * databasegetvalue runs, because it compares curretTime with endTime2 and sets selectedid,
	 * which the rules below read.
	 */
	public void setOncreate() {
		tabid = tabListDbBean.questoinofday;
		this.endTime = tabListDbBean.endtime;
		String date = tabListDbBean.currentDate;
		AnswerDisplayTime = tabListDbBean.AnswerDisplayTime;
		ExplDisplayTime = tabListDbBean.ExplDisplayTime;

		txt_youranswer.setVisibility(View.VISIBLE);

		// current time as hours.minutes, e.g. 21.30
		SimpleDateFormat dateFormat = new SimpleDateFormat("H:mm");
		Date date1 = new Date();
		String currenttimeString = dateFormat.format(date1).replace(":", ".");
		curretTime = Double.parseDouble(currenttimeString);
		// With no end time, endTime2 keeps its default 0.0, so every current time counts as past
		// the end.
		if (this.endTime != null) {
			endTime2 = Double.parseDouble(this.endTime);
		}

		// The database is opened only for the query and closed at once; the same instance is
		// reopened after a successful submit.
		db = new Database(getActivity());
		db.open();
		arrayList = db.getQuestionDetailData(this.tabid, this.currentDate);
		db.close();
		databasegetvalue();


		// These rules run only when the tab's date is today. Otherwise isSubmitVisible keeps
		// whatever databasegetvalue set.
		if (this.currentDate.equalsIgnoreCase(date)) {
			// Submit is hidden for an attempted question, or for an unanswered one once the end
			// time has passed. Otherwise it is shown.
			if (!selectedid.equalsIgnoreCase("-1") && (!selectedid.equalsIgnoreCase("") || curretTime >= endTime2)) {
				isSubmitVisible = false;
				// Display mode "1"/"1" reveals the correct answer and explanation as soon as the
				// question has been answered.
				if (AnswerDisplayTime.equalsIgnoreCase("1") && ExplDisplayTime.equalsIgnoreCase("1") && !selectedid.equals("-1")) {

					explanation_layouut.setVisibility(View.VISIBLE);
					Linear_correct.setVisibility(View.VISIBLE);
					linear_info.setVisibility(View.GONE);

				} else if (AnswerDisplayTime.equalsIgnoreCase("1") && ExplDisplayTime.equalsIgnoreCase("1") && !selectedid.equals("")) {

					explanation_layouut.setVisibility(View.VISIBLE);
					Linear_correct.setVisibility(View.VISIBLE);
					linear_info.setVisibility(View.GONE);
				}

				// Display mode "2"/"2" reveals them only once the current time reaches endTime2.
				// Until then the info line shows the reveal time.
				if (AnswerDisplayTime.equalsIgnoreCase("2") && ExplDisplayTime.equalsIgnoreCase("2")
						&& !selectedid.equalsIgnoreCase("-1")) {
					// endTime2 prints with two decimals, so 21.3 reads "21.30 pm" and 9.05 "9.05 pm".
					info.setText("You will get the correct answer and solutions after " + String.format(Locale.US, "%.2f", endTime2) + " pm");
					if (curretTime >= endTime2) {
						linear_info.setVisibility(View.GONE);
						explanation_layouut.setVisibility(View.VISIBLE);
						Linear_correct.setVisibility(View.VISIBLE);
					} else {
						linear_info.setVisibility(View.VISIBLE);
					}
				} else if (AnswerDisplayTime.equalsIgnoreCase("2") && ExplDisplayTime.equalsIgnoreCase("2")
						&& !selectedid.equalsIgnoreCase("")) {
					info.setText("You will get the correct answer and solutions after " + String.format(Locale.US, "%.2f", endTime2) + " pm");
					if (curretTime >= endTime2) {
						linear_info.setVisibility(View.GONE);
						explanation_layouut.setVisibility(View.VISIBLE);
						Linear_correct.setVisibility(View.VISIBLE);
					} else {
						linear_info.setVisibility(View.VISIBLE);
					}
				}
			} else {
				// This branch covers an unanswered objective question ("-1") or an unanswered
				// subjective one before the end time. Submit stays visible while curretTime <=
				// endTime2: with an end of 21.3, a time of 21.3 still shows it.
				isSubmitVisible = !(curretTime > endTime2);
			}
		}

		// Every box routes through setSelectedChoice, which enforces single choice when needed.
		txt_option1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				setSelectedChoice(txt_option1, isChecked);
			}
		});
		txt_option2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				setSelectedChoice(txt_option2, isChecked);
			}
		});
		txt_option3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				setSelectedChoice(txt_option3, isChecked);
			}
		});
		txt_option4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				setSelectedChoice(txt_option4, isChecked);
			}
		});
		txt_option5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				setSelectedChoice(txt_option5, isChecked);
			}
		});

		// For the first page, the submit state is pushed right after setup.
		if (getArguments().getBoolean("isShow", false)) {
			setSubmitBtnVisible();
		}

	}

	/**
	 * Returns early when the fragment has no activity. It acts only when the parent is a
	 * QuestionListFragmentparent and sets that parent's btn_submit from isSubmitVisible.
	 */
	public void setSubmitBtnVisible() {
		// set the visibility of the parent's submit button.
		if (getActivity() == null)
				return;

		if (getParentFragment() != null && getParentFragment() instanceof QuestionListFragmentparent) {
			if (isSubmitVisible) {
				((QuestionListFragmentparent) getParentFragment()).btn_submit.setVisibility(View.VISIBLE);
			} else {
				((QuestionListFragmentparent) getParentFragment()).btn_submit.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * For a subjective question, the typed text becomes both the submitted value and selectedid.
	 * Blank text stops with a toast. For other types, getSelectedAnswers rebuilds both from the
	 * boxes. With no rows, radioPosition keeps its earlier value, which starts as null.
	 */
	public void submitAnswerofQOD() {
		if (arrayList != null && arrayList.size() > 0) {
			if (arrayList.get(0).questiontype
					.equalsIgnoreCase("" + QUESTIONTYPE_SUBJECTIVE)) {
				radioPosition = subjective.getText().toString();
				if (radioPosition.trim().length() == 0) {
					Toast.makeText(getActivity(),
							"Please enter your answer first!", Toast.LENGTH_LONG)
							.show();
					return;
				}
				selectedid = radioPosition;

			} else {
				getSelectedAnswers();
			}
		}

		if (radioPosition == null)
			Toast.makeText(getActivity(), "Please select one option",
					Toast.LENGTH_LONG).show();
		else {
            // A detached fragment has no activity for the toast or the request.
            if (getActivity() == null)
                return;
			// The request is sent only when Connection reports the device online.
			if (Connection.getInstance(getActivity()).isOnline()) {
				// api call
				insertQODResponse();
			} else {
				Toast.makeText(getActivity(),
						"No Internet Connection Available", Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	/**
	 * For a single-choice row, every box is cleared and then the tapped box gets its new state
	 * back, so at most one stays checked. Multi-choice boxes change on their own. Nothing happens
	 * when no rows are loaded.
	 */
	private void setSelectedChoice(CheckBox childChkRb, boolean isChecked) {
		if (arrayList != null && arrayList.size() > 0) {
			if (!arrayList.get(0).ismultichoice.equalsIgnoreCase("true")) {
				txt_option1.setChecked(false);
				txt_option2.setChecked(false);
				txt_option3.setChecked(false);
				txt_option4.setChecked(false);
				txt_option5.setChecked(false);
			}
			childChkRb.setChecked(isChecked);
		}
	}

	/**
	 * Builds both values in box order. For example, with boxes 1 and 3 checked, radioPosition is
	 * OptId + "," + OptId2 and selectedid is "0,2". With none checked, both stay null.
	 */
	private void getSelectedAnswers() {
		radioPosition = null;
		selectedid = null;
		if (txt_option1.isChecked()) {
			radioPosition = OptId;
			selectedid = "0";
		}

		if (txt_option2.isChecked()) {
			if (radioPosition == null) {
				radioPosition = OptId1;

				selectedid = "1";
			} else {
				radioPosition = radioPosition + "," + OptId1;
				selectedid = selectedid + "," + "1";
			}
		}
		if (txt_option3.isChecked()) {
			if (radioPosition == null) {
				radioPosition = OptId2;
				selectedid = "2";
			} else {
				radioPosition = radioPosition + "," + OptId2;
				selectedid = selectedid + "," + "2";
			}
		}
		if (txt_option4.isChecked()) {
			if (radioPosition == null) {
				radioPosition = OptId3;
				selectedid = "3";
			} else {
				radioPosition = radioPosition + "," + OptId3;
				selectedid = selectedid + "," + "3";
			}
		}

		if (txt_option5.isChecked()) {
			if (radioPosition == null) {
				radioPosition = OptId4;
				selectedid = "4";
			} else {
				radioPosition = radioPosition + "," + OptId4;
				selectedid = selectedid + "," + "4";
			}
		}
	}

	/**
	 * Locks every input; databasegetvalue calls this first and re-enables inputs only for an
	 * unanswered question that is still open.
	 */
	private void setDisabledValues() {
		txt_option1.setEnabled(false);
		txt_option2.setEnabled(false);
		txt_option3.setEnabled(false);
		txt_option4.setEnabled(false);
		txt_option5.setEnabled(false);
		subjective.setEnabled(false);
	}

	private void setEnabledValues() {
		txt_option1.setEnabled(true);
		txt_option2.setEnabled(true);
		txt_option3.setEnabled(true);
		txt_option4.setEnabled(true);
		txt_option5.setEnabled(true);
		subjective.setEnabled(true);
	}

	/**
	 * Fills the whole screen from the first row, and sets selectedid, youranswer, the option ids
	 * and isSubmitVisible as it goes.
	 */
	public void databasegetvalue() {
		String[] Ansselect = null;
		try {
			if (arrayList.size() > 0) {
				if (arrayList.get(0).questiontype
						.equalsIgnoreCase("" + QUESTIONTYPE_SUBJECTIVE)) {
					selectedid = "";
				} else {
					selectedid = "-1";
				}
				// The fifth option starts hidden and is shown only if the JSON has a fifth entry
				// with real text.
				ll5.setVisibility(View.GONE);

				QuestionId = arrayList.get(0).getQuestionId();
				String options = arrayList.get(0).getOptions();
				// The stored answer overwrites the default just chosen; it uses the same
				// conventions ("-1", "" or indexes) described for selectedid.
				String Answer_Select = selectedid = arrayList.get(0).getAnsSelected();
				String explanation = arrayList.get(0).getExplain();
				String grouptext = arrayList.get(0).grouptext;
				youranswer = "";

				setDisabledValues();

				CommonUtils.loadwebviewinlinearlayout(getActivity(), text_question, arrayList.get(0).getBodyText());
				// Group text of five characters or fewer is treated as absent.
				if (grouptext != null && grouptext.length() > 5) {
					group_text_question.setVisibility(View.VISIBLE);
					CommonUtils.loadwebviewinlinearlayout(getActivity(),group_text_question, grouptext);
				} else {
					group_text_question.setVisibility(View.GONE);
				}
				if (!arrayList.get(0).questiontype
						.equalsIgnoreCase("" + QUESTIONTYPE_SUBJECTIVE)) {
					// A multi-choice answer is split on commas. For example, "0,2" checks boxes 1
					// and 3 and yields youranswer "(a), (c)". A single-choice answer is always
					// treated as one value.
					if (arrayList.get(0).ismultichoice.equalsIgnoreCase("true")) {
						if (!Answer_Select.contains(",")) {
							Ansselect = new String[1];
							Ansselect[0] = Answer_Select;
						} else {
							Ansselect = Answer_Select.split(",");
						}
					} else {
						Ansselect = new String[1];
						Ansselect[0] = Answer_Select;
					}
					for (String selected : Ansselect) {

						if (selected.equalsIgnoreCase("0")) {
							txt_option1.setChecked(true);
							if (!youranswer.equalsIgnoreCase("")) {
								youranswer = youranswer + ", (a)";
							} else {
								youranswer = "(a)";
							}
						}
						if (selected.equalsIgnoreCase("1")) {
							txt_option2.setChecked(true);
							if (!youranswer.equalsIgnoreCase("")) {
								youranswer = youranswer + ", (b)";
							} else {
								youranswer = "(b)";
							}
						}
						if (selected.equalsIgnoreCase("2")) {
							txt_option3.setChecked(true);
							if (!youranswer.equalsIgnoreCase("")) {
								youranswer = youranswer + ", (c)";
							} else {
								youranswer = "(c)";
							}
						}
						if (selected.equalsIgnoreCase("3")) {
							txt_option4.setChecked(true);
							if (!youranswer.equalsIgnoreCase("")) {
								youranswer = youranswer + ", (d)";
							} else {
								youranswer = "(d)";
							}
						}
						if (selected.equalsIgnoreCase("4")) {
							txt_option5.setChecked(true);
							if (!youranswer.equalsIgnoreCase("")) {
								youranswer = youranswer + ", (e)";
							} else {
								youranswer = "(e)";
							}
						}

						// not attempted yet
						if (selected.equalsIgnoreCase("-1")) {
							// The comparison is strict, so at exactly the end time the question is
							// still open. The break ends the loop because "-1" means nothing else
							// was stored.
							if (curretTime > endTime2
									&& selectedid.equalsIgnoreCase("-1")) {
								info.setText(R.string.your_time_isover);
								linear_info.setVisibility(View.VISIBLE);
								txt_youranswer.setVisibility(View.GONE);
								isSubmitVisible = false;
							} else {
								setEnabledValues();
								txt_youranswer.setVisibility(View.GONE);
								isSubmitVisible = true;

								info.setText(R.string.not_attempet_this_question);
								linear_info
										.setVisibility(View.VISIBLE);
							}
							break;
						}
					}
					// A non-empty letter list means the stored selection matched at least one
					// option index.
					if (!youranswer.trim().equalsIgnoreCase("")) {
						urAnswer.setText(youranswer);
						if (AnswerDisplayTime.equalsIgnoreCase("1") && ExplDisplayTime.equalsIgnoreCase("1")
								&& !Answer_Select.equals("-1")) {
							linear_info.setVisibility(View.GONE);
							explanation_layouut.setVisibility(View.VISIBLE);
							Linear_correct.setVisibility(View.VISIBLE);
							isSubmitVisible = false;
							subjective.setVisibility(View.GONE);

						} else if (AnswerDisplayTime.equalsIgnoreCase("2") && ExplDisplayTime.equalsIgnoreCase("2")
								&& !Answer_Select.equals("-1")) {
							if (curretTime > endTime2) {
								linear_info.setVisibility(View.GONE);
								explanation_layouut.setVisibility(View.VISIBLE);
								Linear_correct.setVisibility(View.VISIBLE);
								isSubmitVisible = false;
							} else {
								// Here endTime2 is added unformatted, so 21.3 shows as "21.3". The
								// other messages use "%.2f".
								info.setText(getString(R.string.get_correct_answer_exp) + endTime2);
								linear_info.setVisibility(View.VISIBLE);
								explanation_layouut.setVisibility(View.GONE);
								Linear_correct.setVisibility(View.GONE);
							}
						}
					}
					// k is the 1-based position (always i + 1). Only the first five entries are
					// used; getString throws on a missing key, and the outer catch then stops the
					// rest of the rendering.
					JSONArray jsonArray = new JSONArray(options);
					int k = 1;
					JSONObject jsonObj;
					for (int i = 0; i < jsonArray.length(); i++) {
						jsonObj = jsonArray.getJSONObject(i);
						jsonObj.getString("IsAnswer");

						// For options one to four, only the check box's visibility is set; their
						// rows keep their layout visibility.
						if (k == 1) {
							txt_option1.setVisibility(View.VISIBLE);
							String optionText = jsonObj
									.getString("OptionText");
							OptId = jsonObj.getString("OptId");
							CommonUtils.loadwebviewinlinearlayout(getActivity(), webView_opt1, optionText);
						}

						if (k == 2) {
							txt_option2.setVisibility(View.VISIBLE);
							String optionText = jsonObj
									.getString("OptionText");
							OptId1 = jsonObj.getString("OptId");
							CommonUtils.loadwebviewinlinearlayout(getActivity(), webView_opt2, optionText);
						}
						if (k == 3) {
							txt_option3.setVisibility(View.VISIBLE);
							String optionText = jsonObj
									.getString("OptionText");
							OptId2 = jsonObj.getString("OptId");
							CommonUtils
									.loadwebviewinlinearlayout(getActivity(), webView_opt3, optionText);
						}
						if (k == 4) {
							txt_option4.setVisibility(View.VISIBLE);
							String optionText = jsonObj
									.getString("OptionText");
							OptId3 = jsonObj.getString("OptId");
							CommonUtils.loadwebviewinlinearlayout(getActivity(), webView_opt4, optionText);
						}
						if (k == 5) {
							ll5.setVisibility(View.VISIBLE);
							String optionText = jsonObj
									.getString("OptionText");
							OptId4 = jsonObj.getString("OptId");
							// A fifth option whose text is empty or the literal "null" keeps its
							// row hidden.
							if (optionText == null
									|| optionText.equalsIgnoreCase("")
									|| optionText.equalsIgnoreCase("null")) {
								ll5.setVisibility(View.GONE);

							} else {
								ll5.setVisibility(View.VISIBLE);
							}
							CommonUtils.loadwebviewinlinearlayout(getActivity(), webView_opt5, optionText);
						}
						k++;
					}
					txt_correctAns.setText(arrayList.get(0).getCorrectans());
					// The correct-answer text is compared with the letter list. For example, "(b)"
					// against "(b)" hides the "your answer" row because it would repeat the
					// correct one.
					if (arrayList.get(0).getCorrectans().equalsIgnoreCase(youranswer)) {
						Linear_yourAnswer.setVisibility(View.GONE);
					} else {
						Linear_yourAnswer.setVisibility(View.VISIBLE);
					}
				} else {
					// Subjective questions hide all five option rows and use the text field
					// instead.
					subjective.setVisibility(View.VISIBLE);
					ll1.setVisibility(View.GONE);
					ll2.setVisibility(View.GONE);
					ll3.setVisibility(View.GONE);
					ll4.setVisibility(View.GONE);
					ll5.setVisibility(View.GONE);
					// An empty stored answer means the subjective question was not attempted.
					if (selectedid.equalsIgnoreCase("")) {
						if (curretTime > endTime2) {
							info.setText(R.string.your_time_isover);
							linear_info.setVisibility(View.VISIBLE);
							Linear_yourAnswer.setVisibility(View.GONE);
							isSubmitVisible = false;
						} else {
							setEnabledValues();
							Linear_yourAnswer.setVisibility(View.GONE);
							linear_info.setVisibility(View.VISIBLE);
							isSubmitVisible = true;
							info.setText(R.string.not_attempet_this_question);
						}
					} else {
						if (AnswerDisplayTime.equalsIgnoreCase("1") && ExplDisplayTime.equalsIgnoreCase("1") && !selectedid.equals("")) {
							linear_info.setVisibility(View.GONE);
							explanation_layouut.setVisibility(View.VISIBLE);
							isSubmitVisible = false;
						}
						// A stored subjective answer is shown read-only, with the correct answer
						// beside it.
						subjective.setText(selectedid);
						subjective.setEnabled(false);
						txt_correctAns.setText(arrayList.get(0).getCorrectans());
						Linear_correct.setVisibility(View.VISIBLE);
						Linear_yourAnswer.setVisibility(View.GONE);
						linear_info.setVisibility(View.GONE);
					}
				}
				// A blank or whitespace-only explanation is replaced with "Not Available".
				if ((explanation != null)
						&& (!explanation.trim().equalsIgnoreCase(""))) {

					CommonUtils.loadwebviewinlinearlayout(getActivity(), txt_explation_web, explanation);
				} else {
					CommonUtils.loadwebviewinlinearlayout(getActivity(), txt_explation_web, "Not Available");
				}


			}
		} catch (Exception e) {
			// Any failure, such as bad JSON or a null field, is only logged, and the screen is
			// left as far as it got.
			e.printStackTrace();
		}
	}

	/**
	 * Runs after a successful submit. Only a single index "0" to "4" matches a branch, which
	 * disables the other four boxes and shows its letter. A comma-joined or subjective selectedid
	 * matches none and leaves urAnswer as it was.
	 */
	public void setselectedoptions() {
		String correctans = "";
		if (arrayList.get(0).questiontype
				.equalsIgnoreCase("" + QUESTIONTYPE_SUBJECTIVE)) {
			subjective.setEnabled(false);
		}

		if (arrayList.size() > 0) {
			correctans = arrayList.get(0).getCorrectans();
		}
		if (selectedid.equalsIgnoreCase("0")) {

			txt_option2.setEnabled(false);
			txt_option3.setEnabled(false);
			txt_option4.setEnabled(false);
			txt_option5.setEnabled(false);
			urAnswer.setText("(a)");
			linear_info.setVisibility(View.VISIBLE);

		} else if (selectedid.equalsIgnoreCase("1")) {

			txt_option3.setEnabled(false);
			txt_option4.setEnabled(false);
			txt_option1.setEnabled(false);
			txt_option5.setEnabled(false);
			urAnswer.setText("(b)");
			linear_info.setVisibility(View.VISIBLE);

		} else if (selectedid.equalsIgnoreCase("2")) {
			txt_option1.setEnabled(false);
			txt_option2.setEnabled(false);
			txt_option4.setEnabled(false);
			txt_option5.setEnabled(false);
			urAnswer.setText("(c)");
			linear_info.setVisibility(View.VISIBLE);

		} else if (selectedid.equalsIgnoreCase("3")) {

			txt_option1.setEnabled(false);
			txt_option2.setEnabled(false);
			txt_option3.setEnabled(false);
			txt_option5.setEnabled(false);
			urAnswer.setText("(d)");
			linear_info.setVisibility(View.VISIBLE);

		} else if (selectedid.equalsIgnoreCase("4")) {

			txt_option1.setEnabled(false);
			txt_option2.setEnabled(false);
			txt_option3.setEnabled(false);
			txt_option4.setEnabled(false);
			urAnswer.setText("(e)");
			linear_info.setVisibility(View.VISIBLE);
		}
		// If the shown letter equals the correct answer, the separate "your answer" row is hidden
		// and the correct row is relabelled.
		if (correctans.equalsIgnoreCase(urAnswer.getText().toString())) {

			Linear_yourAnswer.setVisibility(View.GONE);
			correct_static_text.setText("Your Answer :");
		} else {

			txt_youranswer.setVisibility(View.VISIBLE);
		}
		// This is cleared here so that the setSubmitBtnVisible call that follows hides the
		// parent's button.
		isSubmitVisible = false;
	}

	@SuppressLint("MissingPermission")
	private void insertQODResponse() {
		RestApiController restApiController = RestApiController.getInstance(getActivity());
        String studentId = SessionManager.getInstance(getActivity()).getStudentId();
        TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId;
        try {
            deviceId = tm.getDeviceId();
        } catch (Exception e) {
            deviceId = CommonUtils.getMacAddress(getActivity());
        }

		// the answer may be free text, so it is encoded for the query string
		String optionId;
		try {
			// The answer may be free subjective text, so it is URL-encoded. Java requires UTF-8
			// support, so the fallback to the raw value is not expected to run.
			optionId = URLEncoder.encode(radioPosition, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			optionId = radioPosition;
		}

		String url = "http://api.dailyquiz.example/api/InsertQODResponce";
		String responseFormat = "?TabID=" + tabid + "&QID=" + QuestionId + "&OptionId=" + optionId + "&StudentId=" + studentId + "&DeviceId=" + deviceId;

		restApiController.get(getActivity(), url + responseFormat,
				new IResponseListener() {

					@Override
					public void onSuccessResponse(JSONArray jsonArray) {
                        try {
                            String result = "";
                            // Only the last element's Status is kept. An empty array leaves "",
                            // which takes the "already submitted" branch.
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                result = jsonObject.getString("Status");
                            }
                            // Order matters: setselectedoptions clears isSubmitVisible before
                            // setSubmitBtnVisible reads it. The selection is then saved so a
                            // reload shows the question as answered. The db instance must already
                            // exist from setOncreate.
                            if (result.equalsIgnoreCase("1")) {
                                linear_info.setVisibility(View.GONE);
                                setselectedoptions();
                                setSubmitBtnVisible();
                                db.open();
                                db.setQuestionAnswerSelected("" + selectedid, QuestionId);
                                db.close();

                                // Mode "1"/"1" reveals the answer and explanation once the dialog
                                // is confirmed.
                                if (AnswerDisplayTime.equalsIgnoreCase("1") && ExplDisplayTime.equalsIgnoreCase("1")) {
                                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                                            .setTitle("Success")
                                            .setMessage("Thank You for your response.")
                                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    linear_info.setVisibility(View.GONE);
                                                    explanation_layouut.setVisibility(View.VISIBLE);
                                                    Linear_correct.setVisibility(View.VISIBLE);
                                                    txt_youranswer.setVisibility(View.VISIBLE);
                                                }
                                            })
                                            .setIcon(android.R.drawable.ic_dialog_info)
                                            .show();
                                } else if (AnswerDisplayTime.equalsIgnoreCase("2")
                                        && ExplDisplayTime.equalsIgnoreCase("2")) {
                                    // Mode "2"/"2" reveals only if curretTime has passed the end.
                                    // curretTime was taken in setOncreate and is not refreshed
                                    // here.
                                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                                            .setTitle("Success")
                                            .setMessage("Thank You for your response, you will get the correct answer after" + String.format(Locale.US, "%.2f", endTime2) + "pm")
                                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    info.setText("You will get the correct answer and solutions after " + String.format(Locale.US, "%.2f", endTime2) + " pm");
                                                    linear_info.setVisibility(View.VISIBLE);
                                                    if (curretTime >= endTime2) {
                                                        linear_info.setVisibility(View.GONE);
                                                        explanation_layouut.setVisibility(View.VISIBLE);
                                                        Linear_correct.setVisibility(View.VISIBLE);
                                                        txt_youranswer.setVisibility(View.GONE);
                                                    }
                                                }
                                            })
                                            .setIcon(android.R.drawable.ic_dialog_info)
                                            .show();
                                }
                            } else {
                                // Any status other than "1" is reported as an earlier submission.
                                AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                                        .setTitle("Alert")
                                        .setMessage("You have already submited your response for this Question.")
                                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        })
                                        .setIcon(android.R.drawable.ic_dialog_info)
                                        .show();
                            }

                        }catch (Exception e)
                        {
                            // Exceptions while reading the response or updating the views end with
                            // a generic toast.
                            Toast.makeText(getActivity(),"Something went wrong....",Toast.LENGTH_LONG).show();
                        }
					}

					// Request errors are ignored, so no message is shown and the views do not
					// change.
					@Override
					public void onErrorResponse(String volleyError) {

					}

				});
	}

}
