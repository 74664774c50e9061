/*
 * Lists tests and, on a tap, either opens a test's instructions from files already on the device
 * or downloads the test first. getView binds each row and tags the row's main layout with its
 * position. An online tap goes to getTestVersion, which compares the server's version with the one
 * stored in the TestResultQuestions preferences and then calls setLocalData or setData; an offline
 * tap goes straight to setLocalData. Both paths gate on getTestCurrentStatus, which also fills the
 * message shown in the alerts. FetchImages callbacks share currentposition, Dialog and the static
 * TestList.isRunning and testStatus with this adapter.
 */
package com.zalvitec.Adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tech.engineersadda.FetchImages;
import com.tech.engineersadda.IResponseListener;
import com.tech.engineersadda.R;
import com.tech.internetconnection.Connection;
import com.tech.restapi.RestApiController;
import com.zalvitec.Activity.TestInstruction_Activity;
import com.zalvitec.Activity.TestList;
import com.zalvitec.Bean.Eaxm_db_bean;
import com.zalvitec.util.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;

public class TestListAdapter extends BaseAdapter {
	private ArrayList<Eaxm_db_bean> testItems;
	private Context context;
	/**
	 * Codes returned by getTestCurrentStatus and switched on by setLocalData and setData: GOTOTEST
	 * opens or downloads the test, and the other two show message in an alert.
	 */
	public static final int GOTOTEST = 0;
	public static final int CONTACTYOURADMIN = 1;
	public static final int TIMELEFT = 2;
	/**
	 * Row index of the latest tap, stored before a download starts; the download callbacks read it
	 * later to pick the test to open.
	 */
	private int currentposition = 0;
	/**
	 * Filled from the session only when a row is inflated, and passed to FetchImages as the
	 * student for the download.
	 */
	private String studentID;
	private ProgressDialog Dialog;
	private SharedPreferences mprePreferences;
	/**
	 * Written by getTestCurrentStatus and read right after by the alert popups, so the status call
	 * must come before setMessage.
	 */
	String message = "";
	/**
	 * Private preferences file that holds one stored version per test, under the key Version
	 * followed by the test id.
	 */
	public static final String QuestionsPrefName = "TestResultQuestions";

	public TestListAdapter(ArrayList<Eaxm_db_bean> testItems, Context context) {
		super();
		this.testItems = testItems;
		this.context = context;
		if (context != null) {
			// With a null context no preferences are opened, so saveTestVersion and
			// getTestVersion(String) need a non-null context at construction.
			mprePreferences = context.getSharedPreferences(QuestionsPrefName,
					Context.MODE_PRIVATE);
		}
	}

	/**
	 * Replaces the backing list without calling notifyDataSetChanged, so the caller must do that;
	 * download callbacks that run afterwards index into the new list.
	 */
	public void setList(ArrayList<Eaxm_db_bean> testItems) {
		this.testItems = testItems;
	}

	@Override
	public int getCount() {
		return testItems.size();
	}

	@Override
	public Object getItem(int position) {

		return testItems.get(position);
	}

	static class ViewHolder {
		TextView tvTestName;
		TextView tvExam;
		TextView tvDuration;
		TextView tvMaxMarks;
		TextView tvAction;
		TextView tvScore;
		TextView tvRank;
		TextView tvProgres;
		LinearLayout mainlayout, questionLayout;
		TextView questionTextView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// The view lookups run once per inflated view; a recycled view already carries its holder
		// in the tag set below.
		if (convertView == null) {
			LayoutInflater li = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = li.inflate(R.layout.test_list_item, null);
			// Read only when a row is inflated; rows bound from recycled views reuse the last
			// value read.
			studentID = com.zalvitec.prefrence.SessionManager.getInstance(context).getStudentId();
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.tvTestName = (TextView) view
					.findViewById(R.id.tv_test_name1);
			viewHolder.tvExam = (TextView) view.findViewById(R.id.tv_test_exam1);
			viewHolder.tvDuration = (TextView) view
					.findViewById(R.id.tv_test_duration1);
			viewHolder.tvMaxMarks = (TextView) view
					.findViewById(R.id.test_max_marks1);
			viewHolder.tvAction = (TextView) view.findViewById(R.id.tv_action1);
			viewHolder.tvScore = (TextView) view.findViewById(R.id.txtScore);
			viewHolder.tvRank = (TextView) view.findViewById(R.id.txtRank);
			viewHolder.tvProgres = (TextView) view.findViewById(R.id.txtProgress);
			viewHolder.mainlayout = (LinearLayout) view
					.findViewById(R.id.mainlayout);
			viewHolder.questionLayout = (LinearLayout) view
					.findViewById(R.id.question_layout);
			viewHolder.questionTextView = (TextView) view
					.findViewById(R.id.question_text_view);
			view.setTag(viewHolder);
		}

		 ViewHolder viewHolder = (ViewHolder) view.getTag();
		viewHolder.tvTestName.setText(testItems.get(position).getTestName());
		viewHolder.tvExam.setText(testItems.get(position).getTestID());
		viewHolder.tvDuration.setText((testItems.get(position).getTestDuration()));
		viewHolder.tvMaxMarks.setText(testItems.get(position).getMaximumMarks());
		viewHolder.tvAction.setVisibility(View.GONE);
		viewHolder.questionLayout.setVisibility(View.VISIBLE);
		viewHolder.questionTextView.setText(testItems.get(position).totalQuestion);
		viewHolder.tvProgres.setVisibility(View.GONE);
		// These two labels are fixed text; the row's values go into the other text views.
		viewHolder.tvScore.setText(("Duration " ));
		viewHolder.tvRank.setText(("Marks " ));

		// setLocalData and setData read this tag to find the tapped test, so it is set on every
		// bind, since a recycled layout still carries its old position.
		viewHolder.mainlayout.setTag(position);
		viewHolder.mainlayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Online taps check the server version first; offline taps can only use what
				// testStatus says is already downloaded.
				if (Connection.getInstance(context).isOnline()) {
					getTestVersion(testItems.get(position).getTestID(), v);
				} else
					setLocalData(v);

			}
		});
		return view;
	}

	private void setLocalData(View v) {
		// While a download started from either path is running, every tap only shows the wait
		// toast in the else branch.
		if (!TestList.isRunning) {
			// A new dialog replaces the field on each call that may download. The callbacks
			// dismiss whatever Dialog holds when they run.
			Dialog = new ProgressDialog(context);
			// Stored for the download callbacks, which run later and read the test from this
			// index.
			currentposition = (Integer) v.getTag();
			Eaxm_db_bean data = testItems.get((Integer) v.getTag());
			final String testId = data.getTestID();
			System.out.println( "TestListAdapter.setLocalData" + testId);
			// Must run before the alert uses message, because this call is what sets it.
			int scheduleStatus = getTestCurrentStatus(data.scheduletypeid,
					data.selectedslotid, data.schedulestarttime,
					data.scheduleendtime, data.createddatetime);
			AlertDialog.Builder CompletePopup = new AlertDialog.Builder(context);
			CompletePopup.setTitle("Alert");
			CompletePopup.setIcon(R.drawable.alert);
			CompletePopup.setCancelable(false);
			CompletePopup.setPositiveButton("Close",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
			switch (scheduleStatus) {
				case GOTOTEST:
					// testStatus holds true only after an earlier FetchImages success for this id;
					// a missing entry or false sends the tap to the download branch.
					if (TestList.testStatus.get(testId) != null
							&& TestList.testStatus.get(testId)) {
						String totalDuration = testItems.get(
								(Integer) v.getTag()).getTestDuration();
						String testId1 = testItems.get((Integer) v.getTag())
								.getTestID();
						String testName = testItems.get((Integer) v.getTag())
								.getTestName();
						// These keys go to the default preferences, not to the TestResultQuestions
						// file used for versions.
						SharedPreferences.Editor editor = PreferenceManager
								.getDefaultSharedPreferences(context).edit();
						editor.putString("TotalDuration", totalDuration);
						editor.putString("testId", testId1);
						editor.apply();
						Intent instructionPage = new Intent(context,
								TestInstruction_Activity.class);
						instructionPage.putExtra("testId", testId1);
						instructionPage.putExtra("TotalDuration", totalDuration);
						instructionPage.putExtra("testName", testName);
						context.startActivity(instructionPage);
						// The instructions open first; the toast only tells an offline user that
						// local files are being used.
						if (!Connection.getInstance(context).isOnline()) {
							Toast.makeText(
									context,
									"No Internet Connection Available, We are showing offline Data!",
									Toast.LENGTH_LONG).show();
						}
					} else {
						if (!Connection.getInstance(context).isOnline()) {
							Toast.makeText(context,
									"No Internet Connection Available. Try Again!",
									Toast.LENGTH_LONG).show();
						} else {
							Dialog.setMessage("Please wait your Test is loading...");
							Dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
							Dialog.show();
							Dialog.setCanceledOnTouchOutside(false);
							// Set before the download starts, so any tap until onSuccess or
							// onError clears it gets the wait toast.
							TestList.isRunning = true;
							new FetchImages(
									context,
									testId,
									studentID,
									testItems.get((Integer) v.getTag()).version
											+ "",
									new IResponseListener() {
										@Override
										public void onSuccess(
												String reportedTestId) {
											// Keyed by the reportedTestId value the listener
											// reports, not by testId.
											TestList.testStatus.put(
													reportedTestId, true);
											TestList.isRunning = false;
											if (Dialog != null) {
												Dialog.dismiss();
											}
											// Reads the test at currentposition from whatever list
											// testItems holds when the callback runs.
											String totalDuration = testItems
													.get(currentposition)
													.getTestDuration();
											String testId = testItems
													.get(currentposition)
													.getTestID();
											String testName = testItems
													.get(currentposition)
													.getTestName();
											SharedPreferences.Editor editor = PreferenceManager
													.getDefaultSharedPreferences(context).edit();
											editor.putString("TotalDuration",
													totalDuration);
											editor.putString("testId", testId);
											editor.apply();
											Intent intent = new Intent(context,
													TestInstruction_Activity.class);
											intent.putExtra("testId", testId);
											intent.putExtra("TotalDuration",
													totalDuration);
											intent.putExtra("testName",
													testName);
											context.startActivity(intent);
										}

										@Override
										public void onError(String reportedTestId) {
											TestList.testStatus.put(
													reportedTestId, false);
											TestList.isRunning = false;
											if (Dialog != null) {
												Dialog.dismiss();
											}
											Toast.makeText(
													context,
													"Test is not downloaded completely. Please check your Internet!",
													Toast.LENGTH_LONG).show();
										}

										@Override
										public void progressUpdate(
												float progress) {
											// Progress may arrive after the dialog was dismissed
											// or replaced; only a showing dialog is updated, and
											// the float is truncated, so 42.9 becomes 42.
											if (Dialog != null
													&& Dialog.isShowing()) {
												Dialog.setProgress((int) progress);
											}
										}
									});
						}
					}
					break;
				case CONTACTYOURADMIN:
					// TIMELEFT carries the start and end text, CONTACTYOURADMIN the fixed admin
					// text, both set by getTestCurrentStatus above.
					CompletePopup.setMessage(message);
					CompletePopup.create().show();
					break;
				case TIMELEFT:
					CompletePopup.setMessage(message);
					CompletePopup.create().show();
					break;

				default:
					break;
			}
		}else {
			Toast.makeText(context,"Test is downloading in background please wait for some moment !",Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Unlike setLocalData, this always downloads when the schedule allows it, without checking
	 * testStatus. While TestList.isRunning is set, a tap only shows the wait toast.
	 */
	private void setData(View v) {
		if (TestList.isRunning) {
			Toast.makeText(context,"Test is downloading in background please wait for some moment !",Toast.LENGTH_LONG).show();
			return;
		}
		// Created before the online check, so Dialog is replaced even when the offline toast is
		// all that follows.
		Dialog = new ProgressDialog(context);
		currentposition = (Integer) v.getTag();
		// Offline, nothing can be fetched, so this path stops here whatever the schedule says.
		if (!Connection.getInstance(context).isOnline()) {
			Toast.makeText(context, "Test not Downloaded. Connect to internet!",
					Toast.LENGTH_LONG).show();
		} else {
			Eaxm_db_bean data = testItems.get((Integer) v.getTag());
			final String testId = data.getTestID();
			int scheduleStatus = getTestCurrentStatus(data.scheduletypeid,
					data.selectedslotid, data.schedulestarttime,
					data.scheduleendtime, data.createddatetime);
			AlertDialog.Builder CompletePopup = new AlertDialog.Builder(context);
			CompletePopup.setTitle("Alert");
			CompletePopup.setIcon(R.drawable.alert);
			CompletePopup.setCancelable(false);
			CompletePopup.setPositiveButton("Close",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
			switch (scheduleStatus) {
				case GOTOTEST:
					Dialog.setMessage("Please wait your Test is loading...");
					Dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					Dialog.show();
					Dialog.setCanceledOnTouchOutside(false);
					// Set before FetchImages starts, so every tap until a callback clears it only
					// shows the wait toast.
					TestList.isRunning = true;
					System.out.println("TestListAdapter.setLocalData" + testId);
					new FetchImages(
							context,
							testId,
							studentID,
							testItems.get((Integer) v.getTag()).version + "",
							new IResponseListener() {
								@Override
								public void onSuccess(
										String reportedTestId) {
									// Same handling as in setLocalData: record success, release
									// the running flag, close the dialog and open the instructions
									// for the item at currentposition.
									TestList.testStatus.put(reportedTestId,
											true);
									TestList.isRunning = false;
									if (Dialog != null) {
										Dialog.dismiss();
									}
									String totalDuration = testItems.get(
											currentposition).getTestDuration();
									String testId = testItems.get(
											currentposition).getTestID();
									String testName = testItems.get(
											currentposition).getTestName();
									SharedPreferences.Editor editor = PreferenceManager
											.getDefaultSharedPreferences(context).edit();
									editor.putString("TotalDuration",
											totalDuration);
									editor.putString("testId", testId);
									editor.apply();
									Intent intent = new Intent(context,
											TestInstruction_Activity.class);
									intent.putExtra("testId", testId);
									intent.putExtra("TotalDuration",
											totalDuration);
									intent.putExtra("testName", testName);
									context.startActivity(intent);
								}

								@Override
								public void onError(String reportedTestId) {
									// Marking false means a later offline tap in setLocalData
									// takes the download branch and gets the no-internet toast.
									TestList.testStatus.put(reportedTestId,
											false);
									TestList.isRunning = false;
									if (Dialog != null) {
										Dialog.dismiss();
									}
									Toast.makeText(
											context,
											"Test is not downloaded completely. Please check your Internet!",
											Toast.LENGTH_LONG).show();
								}

								@Override
								public void progressUpdate(
										float progress) {
									if (Dialog != null
											&& Dialog.isShowing()) {
										Dialog.setProgress((int) progress);
									}
								}
							});

					break;

				case CONTACTYOURADMIN:
					CompletePopup.setMessage(message);
					CompletePopup.create().show();
					break;
				case TIMELEFT:
					CompletePopup.setMessage(message);
					CompletePopup.create().show();
					break;

				default:
					break;
			}
		}
	}

	/**
	 * Starts the version request and lets its listener choose between setLocalData and setData.
	 * The method returns testVersion[0] as it stands when get returns, and getView ignores that
	 * result.
	 */
	private String getTestVersion(final String testId, final View v) {
		// One-element array so the anonymous listener can write a value the enclosing method can
		// read.
		final String testVersion[] = { "" };
		RestApiController.getInstance(context).get(
				context,
				"http://serviceapi.example/api/GetTestVersion?TestId="
						+ testId.trim(), new com.tech.restapi.IResponseListener() {

					@Override
					public void onErrorResponse(String jsonString) {
						// On a server error no download starts; the user has to tap again.
						testVersion[0] = "NA";
						Toast.makeText(context, "Server Error, Try Again",
								Toast.LENGTH_SHORT).show();

					}

					@Override
					public void onSuccessResponse(JSONArray jsonArray) {
						// A null array ends the tap with no action and no message.
						if (jsonArray != null) {
							try {
								// check version of test
								testVersion[0] = jsonArray.toString();
								// The stored value defaults to NA, which never equals a JSONArray
								// string because that text begins with a bracket, so the first
								// online tap for a test always reaches setData.
								if (getTestVersion(testId).equalsIgnoreCase(
										jsonArray.toString())) {
									// A matching version still needs one of the test's files on
									// the device: testId plus Instr, or Section plus testId.
									if (CommonUtils.isTestFileExist(context,
											testId + "Instr")
											|| CommonUtils.isTestFileExist(
											context, "Section" + testId)) {

										setLocalData(v);
									} else {
										setData(v);
									}

								} else {
									// save new test version
										setData(v);
									// The server's version is stored once setData returns, before
									// the download it started has finished.
									saveTestVersion(jsonArray.toString(),
											testId);

								}
							} catch (Exception ex) {
								ex.printStackTrace();
								testVersion[0] = "NA";
										// Any failure in the comparison still falls back to a
										// fresh download.
										setData(v);

							}
						}
					}
				});
		return testVersion[0];
	}

	/**
	 * Stores the version under Version plus testId in the TestResultQuestions file, so a later
	 * getTestVersion(String) finds it.
	 */
	public void saveTestVersion(String currentversion, String testId) {
		SharedPreferences.Editor mEditor = mprePreferences.edit();
		mEditor.putString("Version" + testId, currentversion);
		mEditor.apply();
	}

	/**
	 * Returns NA when no version has been stored for the test.
	 */
	public String getTestVersion(String testId) {
		return mprePreferences.getString("Version" + testId, "NA");
	}


	/**
	 * For any type other than 4 the result is GOTOTEST inside the inclusive start to end window,
	 * TIMELEFT before a parsed start, and CONTACTYOURADMIN otherwise. For type 4 it is GOTOTEST
	 * only when the start time does not parse, otherwise CONTACTYOURADMIN. Every TIMELEFT and
	 * CONTACTYOURADMIN result also sets message, while GOTOTEST leaves it unchanged.
	 */
	public int getTestCurrentStatus(int scheduletypeid, String selectedslotid,
			String schedulestarttime, String scheduleendtime,
			String createddatetime) {
		Calendar currentdate = Calendar.getInstance();
		Calendar startdate = Calendar.getInstance();
		try {
			// Times are epoch milliseconds held as strings; null or non-numeric text throws
			// NumberFormatException and the date becomes null.
			startdate.setTimeInMillis(Long.parseLong(schedulestarttime));
		} catch (Exception ex) {
			startdate = null;
		}
		Calendar enddate = Calendar.getInstance();
		try {
			enddate.setTimeInMillis(Long.parseLong(scheduleendtime));
		} catch (Exception ex) {
			enddate = null;
		}
		// For type 2 with start 1000 and end 5000, now 3000 gives GOTOTEST, now 500 gives
		// TIMELEFT, and now 6000 falls through to CONTACTYOURADMIN.
		if (scheduletypeid != 4
				&& startdate != null
				&& enddate != null
				&& currentdate.getTimeInMillis() >= startdate.getTimeInMillis()
				&& currentdate.getTimeInMillis() <= enddate.getTimeInMillis()) {
			return GOTOTEST;
		} else if (scheduletypeid != 4 && startdate != null
				&& currentdate.getTimeInMillis() < startdate.getTimeInMillis()) {
			// A test with no end time says only when it starts.
			SimpleDateFormat sdf = new SimpleDateFormat(
					"dd-MMM-yyyy  hh:mm:ss a");
			// The pattern puts two spaces between the date and the 12-hour time with its AM/PM
			// marker, formatted in the device's default time zone.
			message = " Test will start on "
					+ sdf.format(startdate.getTimeInMillis()) + (enddate == null ? "" : " and end on "
					+ sdf.format(enddate.getTimeInMillis()));

			return TIMELEFT;
		} else {
			// For any type other than 4, each branch from here on ends in CONTACTYOURADMIN; only
			// the type 4 branches can differ.
			if (scheduletypeid != 4
					&& "-1".equalsIgnoreCase(selectedslotid)) {
				message = "Contact Your Admin";
				return CONTACTYOURADMIN;
			} else if (scheduletypeid != 4
					&& (enddate == null || currentdate.getTimeInMillis() > enddate
					.getTimeInMillis())
					&& (selectedslotid == null || !selectedslotid
					.equalsIgnoreCase("0"))) {
				message = "Contact Your Admin";
				return CONTACTYOURADMIN;
			} else if (startdate != null && scheduletypeid == 1) {
				message = "Contact Your Admin";
				return CONTACTYOURADMIN;
			} else if (startdate != null && scheduletypeid == 4) {
				message = "Contact Your Admin";
				return CONTACTYOURADMIN;
			} else if (scheduletypeid == 4) {

				// Reached only for type 4 with a start time that did not parse.
				return GOTOTEST;
			} else {
				message = "Contact Your Admin";
				return CONTACTYOURADMIN;
			}
		}
	}
}
