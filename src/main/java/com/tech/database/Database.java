/*
 * Stores the app's exam, test-package, profile, result, notification, booklet,
 * question-of-the-day, bookmark and schedule data in one on-device SQLite database whose sixteen
 * tables the nested OpenHelper creates or upgrades. A caller constructs the class with a Context
 * and calls open() to get the writable handle, then uses the insert, query, update and delete
 * methods, and finally calls close(). Every method shares the single db field. Each insert
 * compiles a parameterised statement on every call, binds values by position in its INSERT
 * string's column order, and reports 1 or -1 instead of the new row id. Queries copy a Cursor
 * column by column into bean objects and close it before returning. Some text columns pack extra
 * values after a "####" separator, and the readers split these out.
 */
package com.tech.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.zalvitec.Bean.Booklet_bean;
import com.zalvitec.Bean.ChapterContent_Bean;
import com.zalvitec.Bean.ChapterList;
import com.zalvitec.Bean.Db_Bean;
import com.zalvitec.Bean.Eaxm_db_bean;
import com.zalvitec.Bean.Notification_db_bean;
import com.zalvitec.Bean.PreviousQuestionBean;
import com.zalvitec.Bean.Profile_bd_bean;
import com.zalvitec.Bean.QuestionAnswerBean;
import com.zalvitec.Bean.QuestionList_db_bean;
import com.zalvitec.Bean.Result_db_bean;
import com.zalvitec.Bean.Schedulemodel;
import com.zalvitec.Bean.SectionWise_bean;
import com.zalvitec.Bean.TabList_db_bean;
import com.zalvitec.Bean.Testpackage_bean;

import java.util.ArrayList;

/**
 * Apart from the two readers that assign db from the helper themselves, every method works through
 * the db field set by open(). open() must therefore run first, and close() ends use of that handle
 * for all methods at once.
 */
public class Database {

	private static final String TAG = "DataHelper";
	private static final String DATABASE_NAME = "engineersadda.db";
	/**
	 * SQLiteOpenHelper compares this number with the version stored in the database file and calls
	 * onUpgrade when the file is older. Raising it needs a matching oldVersion branch in
	 * onUpgrade, or existing installs keep their old tables.
	 */
	private static final int DATABASE_VERSION = 4;

	private static final String TP_TABLE = "zalvitec";
	private static final String SCHEDULE_TABLE = "schedule_table";
	private static final String BOOKMARKED_QUESTION_TABLE = "bookmarkquestiontable";
	private static final String EAXM_TABLE = "examList";
	private static final String NOTIFICATION_TABLE = "notificationList";
	private static final String PROFILE_TABLE = "profileList";
	private static final String RESULT_TABLE = "resultList";
	private static final String RESULT_SUMMARY_TABLE = "resultsummary";
	private static final String RESULT_ANALYSIS_TABLE = "resultanalysis";
	private static final String TABID_TABLE = "tabid_table";
	public static final String QUESTIONLIST_TABLE = "questionlist";
	private static final String BOOKLET_LIST_TABLE = "Booklet_tbl";
	private static final String BOOKLET_CHAPTERLIST_TABLE = "Booklet_chaptertbl";
	private static final String BOOKLET_CHAPTERCONTENT_TABLE = "Booklet_chptrcontenttbl";
	private static final String PREVIOUS_QUESTIONLIST_TABLE = "previousquestionlist";
	private static final String TESTPACKAGE_TABLE = "testpackagetbl";

	/**
	 * The CREATE strings spell out table names as literals rather than using the constants above.
	 * A renamed constant needs the matching CREATE string, and the names in onUpgrade, changed
	 * with it, or inserts and queries will hit tables that do not exist. The AUTOINCREMENT ID is
	 * filled by SQLite, which is why INSERT_TRAVELSTATION_TP_LIST binds only DEVICE_ID.
	 */
	private static final String tourTbl = "CREATE TABLE zalvitec(ID INTEGER PRIMARY KEY   AUTOINCREMENT, DEVICE_ID TEXT)";
	/**
	 * examList has no primary key, so inserting the same TESTID twice keeps both rows. Readers
	 * such as getTestData then see several matches. Only deleteTestFromTable or
	 * deleteEaxmProgramList removes the extra rows.
	 */
	private static final String EaxmTbl = "CREATE TABLE examList(SUDENTID TEXT, TESTID TEXT, TESTNAME TEXT, TESTDURATIONMIMUM TEXT,TESTDURATIONMAX TEXT, TOTALQUSTON TEXT, PARTENERID TEXT, URL TEXT, SelectedSlotId TEXT , AllotedSetId TEXT, ScheduleStartDateTime TEXT, ScheduleEndDateTime TEXT, ScheduleTypeId INTEGER, CreatedDateTime TEXT, Version INTEGER)";
	/**
	 * TestPackageId is an INTEGER PRIMARY KEY. A second insert with the same id fails the
	 * constraint, and insertTestPackageList returns -1 instead of replacing the row. PackageCost
	 * is TEXT even though the bean holds a double; see insertTestPackageList and
	 * getPackageListData for the round trip.
	 */
	private static final String TestPackageTbl = "CREATE TABLE testpackagetbl(TestPackageId INTEGER PRIMARY KEY, PackageName TEXT, ExamGroupId INTEGER, ExamGroupName TEXT,Description TEXT, PackageCost TEXT, CurrencyCode TEXT, TestList TEXT)";
	/**
	 * STUDENTID is the primary key, so at most one profile row exists per student id, and
	 * re-inserting an existing id fails with -1. deleteSingleProfile removes a single row by this
	 * key.
	 */
	private static final String profileTbl = "CREATE TABLE profileList(STUDENTID TEXT PRIMARY KEY, FULLNAME TEXT, EMIAL TEXT, PHOTO TEXT, BATCHNAME TEXT, UNIQUESTUDENTID TEXT, MOBILENO TEXT, PARTNERID TEXT,STUDNETSTUS TEXT,ADDRESS TEXT,GENDER TEXT)";
	/**
	 * resultList has no key, so duplicate TESTIDs accumulate until deleteResultTable or deleteAll
	 * runs. The three Show flags default to 0 when omitted, and getResultListdata reads back only
	 * the value 1 as true.
	 */
	private static final String resultTbl = "CREATE TABLE resultList(TESTID TEXT, TESTNAME TEXT, MARKS TEXT, RANK TEXT, PERCENTILE TEXT, CORRECT TEXT, INCORRECT TEXT, UNATTAMPT TEXT,MAXMARK TEXT, URL TEXT,ShowSummary INTEGER DEFAULT 0,ShowTopicAnalysis INTEGER DEFAULT 0,ShowQuestionAnalysis INTEGER DEFAULT 0)";
	/**
	 * Every notificationList column is TEXT and there is no key, so repeated downloads of the same
	 * ID add duplicate rows unless the caller first deletes by NOTIFICATIONTYPEID. EXPIRYDATE is
	 * compared as text in deleteEntryFrmNotificationTable.
	 */
	private static final String notificationTbl = "CREATE TABLE notificationList(ID TEXT, NAME TEXT, DESCRIPTION TEXT, FILEPATH TEXT, FILENAME TEXT, CREATEDATE TEXT, EXPIRYDATE TEXT, ISACTIVE TEXT, ISDELETE TEXT, ISNEW TEXT, NOTIFICATIONTYPEID TEXT, CONCERNDATE TEXT, PUBLISHDATE TEXT, EDITEDON TEXT)";
	/**
	 * SECTIONID alone is the primary key, not the pair (TESTID, SECTIONID). A section id that
	 * already exists under one test therefore makes insertResultAnalysisList return -1 for every
	 * other test that reuses it.
	 */
	private static final String resultanalysisTbl = "CREATE TABLE resultanalysis(TESTID TEXT, SECTIONID TEXT PRIMARY KEY, NAME TEXT, CORRECT TEXT, INCORRECT TEXT, PARTIALCORRECT TEXT, LEFT TEXT, TOTAL TEXT,HIGH TEXT, AVERAGE TEXT, YOUR TEXT, CUTOFF TEXT, RANK TEXT, PERCENTILE TEXT, APTITUDE TEXT)";
	/**
	 * TESTID is the key here, so each test has at most one summary row, and
	 * getResultSummaryListdata returns a single bean or null.
	 */
	private static final String resultsummaryTbl = "CREATE TABLE resultsummary(TESTID TEXT PRIMARY KEY, TOTALQUES TEXT, MAXMARKS TEXT, TOTALDURINMIN TEXT, MARKS TEXT, PERCENTAGE TEXT, OVERALLRANK TEXT, CUTTOFF TEXT,"
			+ "CORRECTANS TEXT, PARTIALCORECTANS TEXT, "
			+ " INCORRECTANS TEXT, "
			+ " WEIGHTEDATTEMPT TEXT, "
			+ " WEIGHTEDUNATTEMPT TEXT, PERCENTILE TEXT, ATTEMPTED TEXT)";

	/**
	 * questoinofday is the key of each tab row, so re-inserting a known tab returns -1 from
	 * insertTabList. deleteAllTabData clears all rows before a fresh set is stored.
	 */
	private static final String tabidtable = "CREATE TABLE tabid_table(questoinofday TEXT PRIMARY KEY, tabname TEXT, starttime TEXT,endtime TEXT, AnswerDisplayTime TEXT, ExplDisplayTime TEXT, currentDate TEXT)";

	/**
	 * QuestionId is the primary key across all tabs. The same question id cannot be stored under
	 * two tabids, and a second insert returns -1. The column literally named option holds the
	 * combined options string, separate from option1 to option4.
	 */
	private static final String questionlisttbl = "CREATE TABLE questionlist( QuestionId TEXT PRIMARY KEY, BodyText TEXT, option1 TEXT, option2 TEXT, option3 TEXT, option4 TEXT, option TEXT,correctans TEXT, AnswerId TEXT, VedioUrl TEXT, QUrl TEXT, currentDate TEXT, explain TEXT, selected_ans TEXT, ismultichoice TEXT, questiontype TEXT, grouptext TEXT, tabid TEXT)";

	/**
	 * The booklet tables use IF NOT EXISTS, so repeating their CREATE statements on an existing
	 * database does nothing. Tables created without that clause would fail if executed twice.
	 */
	private static final String bookletcreatetable = "CREATE TABLE IF NOT EXISTS Booklet_tbl(bookletid TEXT PRIMARY KEY, bookletname TEXT, bookletimage TEXT, createdate TEXT,Totalhtml TEXT, Totalfile TEXT,Totalvideo TEXT, descrip TEXT)";

	/**
	 * chapterid is an INTEGER PRIMARY KEY, which SQLite uses as the rowid, so inserting a chapter
	 * id already present fails. The isActive text may carry a content version after "####", which
	 * getBookletChapterListdata splits off.
	 */
	private static final String bookletchptrcrtetbl = "CREATE TABLE IF NOT EXISTS Booklet_chaptertbl(chapterid INTEGER PRIMARY KEY, bookletid TEXT, chaptername TEXT, chaptDesc TEXT, createDate TEXT,activeTill TEXT, examGroupName TEXT,chapterNotesLink TEXT, chapterimage TEXT, totalRead INTEGER,totalUnread INTEGER,totalVideo INTEGER,totalHtml INTEGER,totalFile INTEGER,fileSizes INTEGER,totalAssign INTEGER,isActive TEXT)";

	/**
	 * contentid is the key. The contenttype text may carry a content version after "####", split
	 * off by getChapterContentListdata. The content column is the one that
	 * updateChapterContentDesc rewrites and getContentDataOfContent reads.
	 */
	private static final String bookletchptrcontentcrtetbl = "CREATE TABLE IF NOT EXISTS Booklet_chptrcontenttbl(contentid INTEGER PRIMARY KEY, chapterid INTEGER, contenttitle TEXT, content TEXT, contenttype TEXT, contenttypeid INTEGER,downloadlink TEXT, "
			+ "videourl TEXT,embededcode TEXT, fileNameLink TEXT,createDate TEXT, contentimage TEXT, contentdescription TEXT)";

	/**
	 * The composite primary key (questionid, testid, sectionid) lets one question be bookmarked in
	 * several tests or sections. The same triple a second time fails, so insertBookMrkListData
	 * returns -1. isMarked and isHindiSupported are stored as text and read back as true only when
	 * they equal "true" ignoring case.
	 */
	private static final String bookmarkedquestiontbl = "CREATE TABLE IF NOT EXISTS bookmarkquestiontable(questionid TEXT, testid TEXT, sectionid TEXT, bodytext TEXT," +
			"type INTEGER, Hindibodytext TEXT, HindiGrouptxt TEXT, GroupText TEXT," +
			"IsMultiChoice TEXT, questiontypeid INTEGER," +
			"Options TEXT, status INTEGER, question_stat INTEGER, isMarked TEXT, selAnswers TEXT, Anstext TEXT,"+
			"explanation TEXT,explain_hindi TEXT,questNumber INTEGER,isHindiSupported TEXT, timestamp TEXT, sectionName TEXT, testName TEXT, "
			+ "PRIMARY KEY (questionid, testid, sectionid))";

	/**
	 * The table mirrors questionlist but names the explanation column explanation instead of
	 * explain, and adds pageNo. Readers of each table must use that table's own column name.
	 * QuestionId is again the key across all pages.
	 */
	private static final String previous_questionlisttbl = "CREATE TABLE previousquestionlist( QuestionId TEXT PRIMARY KEY, BodyText TEXT, option1 TEXT, option2 TEXT, option3 TEXT, option4 TEXT, option TEXT,correctans TEXT, AnswerId TEXT, VedioUrl TEXT, QUrl TEXT, currentDate TEXT, explanation TEXT, selected_ans TEXT, ismultichoice TEXT, questiontype TEXT, grouptext TEXT, tabid TEXT, pageNo INTEGER)";

	/**
	 * Id is the primary key. getScheduleData selects rows by an exact text match on TimeTableDate,
	 * so the stored date string must use the same format as the one passed to the query.
	 */
	private static final String schedulecreatetbl = "CREATE TABLE IF NOT EXISTS schedule_table(Id TEXT PRIMARY KEY, status TEXT, name TEXT, Location TEXT, LastNode TEXT,StartTimeOnly TEXT,EndTimeOnly TEXT,"
			+ " AttendanceStatus TEXT, FacultyName TEXT, FacultyImagePath TEXT, TimeTableDate TEXT)";

	/**
	 * Each INSERT names its columns explicitly. The bind index in the matching insert method
	 * follows the order of this column list, not the column order of the CREATE statement, so both
	 * must change together.
	 */
	private static final String INSERT_TRAVELSTATION_TP_LIST = "insert into "
			+ TP_TABLE
			+ "(DEVICE_ID) values (?)";

	private static final String INSERT_SCHEDULEDATA = "insert into "
			+ SCHEDULE_TABLE
			+ "(Id, status, name , Location, LastNode,StartTimeOnly,EndTimeOnly, AttendanceStatus, FacultyName, FacultyImagePath, TimeTableDate) values (?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Fifteen columns and fifteen placeholders. ScheduleTypeId and Version are bound with
	 * bindLong, and every other value with bindString, in insertEaxmProgramList.
	 */
	private static final String INSERT_TRAVELSTATION_EAXM_LIST = "insert into "
			+ EAXM_TABLE
			+ "(SUDENTID,TESTID,TESTNAME,TESTDURATIONMIMUM,TESTDURATIONMAX,TOTALQUSTON,PARTENERID,URL,SelectedSlotId,AllotedSetId, ScheduleStartDateTime, ScheduleEndDateTime,ScheduleTypeId,CreatedDateTime,Version) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	private static final String INSERT_PACKAGE_LIST = "insert into "
			+ TESTPACKAGE_TABLE
			+ "(TestPackageId,PackageName,ExamGroupId,ExamGroupName,Description,PackageCost,CurrencyCode,TestList) values (?,?,?,?,?,?,?,?)";

	private static final String INSERT_RESULT_LIST = "insert into "
			+ RESULT_TABLE
			+ "(TESTID,TESTNAME,MARKS,RANK,PERCENTILE,CORRECT,INCORRECT,UNATTAMPT,MAXMARK,URL,ShowSummary,ShowTopicAnalysis,ShowQuestionAnalysis) values (?,?,?,?,?,?,?,?,?,?,?,?,?)";

	private static final String INSERT_RESULT_SUMMARY = "insert into "
			+ RESULT_SUMMARY_TABLE
			+ "(TESTID,TOTALQUES,MAXMARKS,TOTALDURINMIN,MARKS,PERCENTAGE,OVERALLRANK,CUTTOFF,CORRECTANS,PARTIALCORECTANS,INCORRECTANS,WEIGHTEDATTEMPT,WEIGHTEDUNATTEMPT,PERCENTILE,ATTEMPTED) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	private static final String INSERT_RESULT_ANALYSIS = "insert into "
			+ RESULT_ANALYSIS_TABLE
			+ "(TESTID,SECTIONID,NAME,CORRECT,INCORRECT,PARTIALCORRECT,LEFT,TOTAL,HIGH,AVERAGE,YOUR,CUTOFF,RANK,PERCENTILE,APTITUDE) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Eighteen placeholders. selected_ans comes seventeenth and tabid eighteenth here, although in
	 * the table selected_ans sits before ismultichoice, so bind positions must follow this list.
	 */
	public static final String INSERT_QUESTION_LIST = "insert into "
			+ QUESTIONLIST_TABLE
			+ "(QuestionId,BodyText,option1,option2,option3,option4,option,correctans,AnswerId,VedioUrl,QUrl,currentDate,explain,ismultichoice,questiontype,grouptext,selected_ans,tabid) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	public static final String INSERT_PREIOUS_QUESTION_LIST = "insert into "
			+ PREVIOUS_QUESTIONLIST_TABLE
			+ "(QuestionId,BodyText,option1,option2,option3,option4,option,correctans,AnswerId,VedioUrl,QUrl,currentDate,explanation,ismultichoice,questiontype,grouptext,selected_ans,tabid,pageNo) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String INSERT_TABID_LIST = "insert into "
			+ TABID_TABLE
			+ "(questoinofday,tabname,starttime,endtime,AnswerDisplayTime,ExplDisplayTime,currentDate) values (?,?,?,?,?,?,?)";
	private static final String INSERT_BOOKLETLIST = "insert into "
			+ BOOKLET_LIST_TABLE
			+ "(bookletid,bookletname,bookletimage,createdate,Totalhtml,Totalfile,Totalvideo,descrip) values (?,?,?,?,?,?,?,?)";
	private static final String INSERT_BOOKLETCHTPRLIST = "insert into "
			+ BOOKLET_CHAPTERLIST_TABLE
			+ "(chapterid,bookletid,chaptername,chaptDesc,createDate,activeTill,examGroupName,chapterNotesLink,chapterimage,totalRead,totalUnread,totalVideo,totalHtml,totalFile,fileSizes,totalAssign,isActive) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String INSERT_BOOKLETCHPTRCONTENTLIST = "insert into "
			+ BOOKLET_CHAPTERCONTENT_TABLE
			+ "(contentid,chapterid,contenttitle,content,contenttype,contenttypeid,downloadlink,videourl,embededcode,fileNameLink,createDate,contentimage, contentdescription) values (?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String INSERT_NOTIFICATION_LIST = "insert into "
			+ NOTIFICATION_TABLE
			+ "(ID, NAME, DESCRIPTION, FILEPATH, FILENAME, CREATEDATE, EXPIRYDATE, ISACTIVE, ISDELETE, ISNEW, NOTIFICATIONTYPEID, CONCERNDATE, PUBLISHDATE, EDITEDON) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * The bookmark column list puts type last as placeholder 23, even though type is the fifth
	 * column of the table. insertBookMrkListData binds type at index 23 to match.
	 */
	private static final String INSERT_BOOKMARKDATA = "insert into "
			+ BOOKMARKED_QUESTION_TABLE
			+ "(questionid, testid, sectionid, bodytext, Hindibodytext, HindiGrouptxt, GroupText,IsMultiChoice, questiontypeid,Options, status, question_stat, isMarked, selAnswers, Anstext,"
			+ "explanation,explain_hindi,questNumber,isHindiSupported, timestamp, sectionName, testName, type) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	private static final String INSERT_PORFILEE_LIST = "insert into "
			+ PROFILE_TABLE
			+ "(STUDENTID,FULLNAME,EMIAL,PHOTO,BATCHNAME,UNIQUESTUDENTID,MOBILENO,PARTNERID,STUDNETSTUS,ADDRESS,GENDER) values (?,?,?,?,?,?,?,?,?,?,?)";

	public static final String DEFAULT_TAB_ID = "abc@123";
	/**
	 * Each insert method compiles its SQL into one of these fields on every call and closes it
	 * before it returns. Several
	 * unrelated inserts reuse stmtInsertnotificationList, so that field holds only the statement
	 * compiled most recently.
	 */
	OpenHelper openHelper;
	/**
	 * Statement fields kept per table. Each is recompiled from db on every insert call and closed
	 * before the method returns, so none carries a usable statement between calls.
	 */
	private SQLiteStatement stmtInsertTpProgramList;
	private SQLiteStatement stmtInsertEaxmProgramList;
	private SQLiteStatement stmtInsertProfileList;
	private SQLiteStatement stmtInsertresultList;
	private SQLiteStatement stmtInsertResultSummary;
	private SQLiteStatement stmtInsertTabidList;
	private SQLiteStatement stmtInsertQuestionList;
	private SQLiteStatement stmtInsertResultAnalysis;
	private SQLiteStatement stmtInsertnotificationList;
	private SQLiteStatement stmtInsertPackageProgramList;
	private Context context = null;
	/**
	 * Set by open(). getQuestionListData(int) and getNotificationListdata replace it with the
	 * helper's readable database, and later calls on this instance then use that handle.
	 */
	private SQLiteDatabase db;

	/**
	 * The helper constructor only records the name and version; the file is opened or created
	 * later, in open(). If construction throws, the error is logged and openHelper stays null, so
	 * a later open() fails.
	 */
	public Database(Context context) {
		try {
			this.context = context;
			openHelper = new OpenHelper(this.context);
			Log.i("DB created succesfully", "=============================");
		} catch (Exception err) {
			Log.e(TAG, "================================" + err);
		}
	}

	/**
	 * The first call triggers OpenHelper.onCreate on a new install or onUpgrade when the stored
	 * version is below DATABASE_VERSION, before returning the handle.
	 */
	public void open() {
		db = openHelper.getWritableDatabase();
	}

	/**
	 * Closes the handle from open() or from the readers that reassign db. Methods called
	 * afterwards on this instance need open() again.
	 */
	public void close() {
		db.close();
	}

	/** insert the new schedule data into database table */

	public long insertScheduleData(String Id, String status, String name,
			String Location, String LastNode, String StartTimeOnly,
			String EndTimeOnly, String AttendanceStatus, String FacultyName,
			String FacultyImagePath, String TimeTableDate) {
		// The schedule insert reuses stmtInsertnotificationList. Id is the primary key, so
		// inserting an existing schedule Id fails and returns -1 rather than updating the row.
		stmtInsertnotificationList = db.compileStatement(INSERT_SCHEDULEDATA);

		// The result starts at -1 and becomes 1 only after executeInsert succeeds. The new row id
		// that executeInsert returns is discarded, so callers can only distinguish success from
		// failure.
		long returnValue = -1;

		try {
			// Android's bindString throws on a null value. A null in any of these eleven arguments
			// therefore jumps to the catch block, nothing is inserted, and the method returns -1.
			stmtInsertnotificationList.bindString(1, Id);
			stmtInsertnotificationList.bindString(2, status);
			stmtInsertnotificationList.bindString(3, name);
			stmtInsertnotificationList.bindString(4, Location);
			stmtInsertnotificationList.bindString(5, LastNode);
			stmtInsertnotificationList.bindString(6, StartTimeOnly);
			stmtInsertnotificationList.bindString(7, EndTimeOnly);
			stmtInsertnotificationList.bindString(8, AttendanceStatus);
			stmtInsertnotificationList.bindString(9, FacultyName);
			stmtInsertnotificationList.bindString(10, FacultyImagePath);
			stmtInsertnotificationList.bindString(11, TimeTableDate);

			stmtInsertnotificationList.executeInsert();
			Log.i(TAG, "notification database insert==========================");

			returnValue = 1;

		} catch (Exception err) {
			Log.i(TAG, "EXCEPTION ON insertDcrStation....." + err);
			returnValue = -1;
		}
		// Closing after the try/catch releases the compiled statement on both the success and the
		// failure path. An exception from compileStatement itself happens before the try, so it
		// propagates to the caller.
		stmtInsertnotificationList.close();
		return returnValue;
	}

	public boolean checkBookmarkStatus(String qid) {

		// A null id returns false without a query, because it could not be bound as a selection
		// argument.
		if (qid == null) {
			return false;
		}

		String whereClause = "questionid" + " = ?";
		String[] columns = null;
		String groupBy = null;
		String having = null;
		String orderBy = null;

		// Matches on questionid alone, so a question bookmarked under any test or section counts.
		// For example, a bookmark with testid "7" makes checkBookmarkStatus(qid) true even when
		// the current test is "8".
		Cursor results = db.query(BOOKMARKED_QUESTION_TABLE, columns, whereClause,
				new String[] { qid }, groupBy, having, orderBy, null);

		Log.v("results length :", " " + results.getCount());

		// Only the row count matters; no column is read. The cursor is closed on both return
		// paths.
		if (results.getCount() > 0) {
			results.close();
			return true;

		}

		results.close();
		results = null;

		return false;

	}

	/**************** insertion into bookmark database **********************************/
	public long insertBookMrkListData(String qid, String test_id,
			String sec_id, String bdytxt, String hindi_bdytxt,
			String hindi_grpText, String grpTxt, String isMultiChoice,
			int qID, String options, int status, int q_stat,
			String isMarked, String selAns, String Anstext_i,
			String expln_i, String expln_hi, int q_num,
			String is_hindisup, String time, String secName,
			String testName, int type) {

		// All 23 values are bound in the INSERT_BOOKMARKDATA order. A failure to bind or insert,
		// including a duplicate (questionid, testid, sectionid), returns -1 and leaves the table
		// unchanged.
		stmtInsertnotificationList = db
				.compileStatement(INSERT_BOOKMARKDATA);

		long returnValue = -1;

		try {
			stmtInsertnotificationList.bindString(1, qid);
			stmtInsertnotificationList.bindString(2, test_id);
			stmtInsertnotificationList.bindString(3, sec_id);
			stmtInsertnotificationList.bindString(4, bdytxt);
			stmtInsertnotificationList.bindString(5, hindi_bdytxt);
			stmtInsertnotificationList.bindString(6, hindi_grpText);
			stmtInsertnotificationList.bindString(7, grpTxt);
			stmtInsertnotificationList.bindString(8, isMultiChoice);
			// Position 9 is the questiontypeid column, so the int passed as qID is stored there.
			// The question id itself is the first argument, qid.
			stmtInsertnotificationList.bindLong(9, qID);
			stmtInsertnotificationList.bindString(10, options);
			stmtInsertnotificationList.bindLong(11, status);
			stmtInsertnotificationList.bindLong(12, q_stat);
			stmtInsertnotificationList.bindString(13, isMarked);
			// Selected answers, answer text and both explanations may arrive as null or as the
			// literal text "null" in any case. Both become "" so bindString does not throw; for
			// example "NULL" is stored as "".
			if (selAns != null && !selAns.equalsIgnoreCase("null")) {
				stmtInsertnotificationList.bindString(14, selAns);
			} else {
				stmtInsertnotificationList.bindString(14, "");
			}
			if (Anstext_i != null && !Anstext_i.equalsIgnoreCase("null")) {
				stmtInsertnotificationList.bindString(15, Anstext_i);
			} else {
				stmtInsertnotificationList.bindString(15, "");
			}
			if (expln_i != null && !expln_i.equalsIgnoreCase("null")) {
				stmtInsertnotificationList.bindString(16, expln_i);
			} else {
				stmtInsertnotificationList.bindString(16, "");
			}
			if (expln_hi != null && !expln_hi.equalsIgnoreCase("null")) {
				stmtInsertnotificationList.bindString(17, expln_hi);
			} else {
				stmtInsertnotificationList.bindString(17, "");
			}

			stmtInsertnotificationList.bindLong(18, q_num);
			// The remaining strings are not normalised, so a null is_hindisup, time, secName or
			// testName makes the insert return -1.
			stmtInsertnotificationList.bindString(19, is_hindisup);
			stmtInsertnotificationList.bindString(20, time);
			stmtInsertnotificationList.bindString(21, secName);
			stmtInsertnotificationList.bindString(22, testName);
			stmtInsertnotificationList.bindLong(23, type);

			stmtInsertnotificationList.executeInsert();
			Log.i(TAG, "notification database insert==========================");

			returnValue = 1;

		} catch (Exception err) {
			Log.i(TAG, "EXCEPTION ON insertDcrStation....." + err);
			returnValue = -1;
		}

		stmtInsertnotificationList.close();
		return returnValue;

	}

	/**
	 * A null where clause deletes every row of the device-id table; there is no per-id delete.
	 */
	public void deletedeviceID() {

		String whereClause = null;
		String[] whereArgs = null;
		db.delete(TP_TABLE, whereClause, whereArgs);
	}

	public long insertBookletList(String bid, String bname, String bimg,
			String createdate, String html, String file, String video,
			String descrip) {
		// bookletid is the primary key, so storing an already present booklet returns -1. Callers
		// refreshing booklets have deleteBookletList to clear the table first.
		stmtInsertnotificationList = db
				.compileStatement(INSERT_BOOKLETLIST);

		long returnValue = -1;

		try {
			stmtInsertnotificationList.bindString(1, bid);
			stmtInsertnotificationList.bindString(2, bname);
			stmtInsertnotificationList.bindString(3, bimg);
			stmtInsertnotificationList.bindString(4, createdate);
			stmtInsertnotificationList.bindString(5, html);
			stmtInsertnotificationList.bindString(6, file);
			stmtInsertnotificationList.bindString(7, video);
			stmtInsertnotificationList.bindString(8, descrip);

			stmtInsertnotificationList.executeInsert();
			Log.i(TAG, "notification database insert==========================");

			returnValue = 1;

		} catch (Exception err) {
			Log.i(TAG, "EXCEPTION ON insertDcrStation....." + err);
			returnValue = -1;
		}
		stmtInsertnotificationList.close();
		return returnValue;

	}

	public long insertBookletChapterList(int chapterid, String bookletid,
			String chaptername, String chaptertype, String chaptereatedate,
			String activetill, String examgroupname, String Linkpdf,
			String chapterimg, int totalread, int totalunread, int totalvideo,
			int totalhtml, int totalfile, int filesizeinmb, int totalassign,
			String isActive) {

		// Values bind in INSERT_BOOKLETCHTPRLIST order. The argument named chaptertype fills
		// chaptDesc and chaptereatedate fills createDate. The int counters go through bindLong
		// into INTEGER columns, and isActive may include a "####" suffix that the reader splits
		// off.
		stmtInsertnotificationList = db
				.compileStatement(INSERT_BOOKLETCHTPRLIST);

		long returnValue = -1;

		try {
			stmtInsertnotificationList.bindLong(1, chapterid);
			stmtInsertnotificationList.bindString(2, bookletid);
			stmtInsertnotificationList.bindString(3, chaptername);
			stmtInsertnotificationList.bindString(4, chaptertype);
			stmtInsertnotificationList.bindString(5, chaptereatedate);
			stmtInsertnotificationList.bindString(6, activetill);
			stmtInsertnotificationList.bindString(7, examgroupname);
			stmtInsertnotificationList.bindString(8, Linkpdf);
			stmtInsertnotificationList.bindString(9, chapterimg);
			stmtInsertnotificationList.bindLong(10, totalread);
			stmtInsertnotificationList.bindLong(11, totalunread);
			stmtInsertnotificationList.bindLong(12, totalvideo);
			stmtInsertnotificationList.bindLong(13, totalhtml);
			stmtInsertnotificationList.bindLong(14, totalfile);
			stmtInsertnotificationList.bindLong(15, filesizeinmb);
			stmtInsertnotificationList.bindLong(16, totalassign);
			stmtInsertnotificationList.bindString(17, isActive);

			stmtInsertnotificationList.executeInsert();
			System.out.println("1989Chapter list inserted = ");
			Log.i(TAG, "notification database insert==========================");

			returnValue = 1;

		} catch (Exception err) {
			Log.i(TAG, "EXCEPTION ON insertDcrStation chpter list....." + err);
			returnValue = -1;
		}
		stmtInsertnotificationList.close();
		return returnValue;

	}

	/**
	 * get the previous questions of the given page from database
	 */
	public ArrayList<PreviousQuestionBean> getQuestionListData(int pageid) {
		// Assigns db from getReadableDatabase. From here on, the other methods of this instance
		// use this handle too.
		db = openHelper.getReadableDatabase();

		// pageid is an int, so concatenating it into the selection cannot produce quoting
		// problems. A page with no stored rows yields an empty list, not null.
		Cursor results = db.query(PREVIOUS_QUESTIONLIST_TABLE, null, "pageNo"
				+ " = " + pageid, null, null, null, null, null);
		Log.v("results record length :", " " + results.getCount());
		ArrayList<PreviousQuestionBean> questionlist1 = new ArrayList<PreviousQuestionBean>();
		// The count test only skips the loop for an empty cursor; moveToNext would return false
		// immediately anyway.
		if (results.getCount() > 0
				&& results.getCount() > 0) {
			while (results.moveToNext()) {
				PreviousQuestionBean profile_bd_bean = new PreviousQuestionBean();
				profile_bd_bean.questId = results.getString(results
						.getColumnIndex("QuestionId"));
				profile_bd_bean.setQuestion(results.getString(results
						.getColumnIndex("BodyText")));
				profile_bd_bean.opt1 = results.getString(results
						.getColumnIndex("option1"));

				profile_bd_bean.opt2 = results.getString(results
						.getColumnIndex("option2"));

				profile_bd_bean.opt3 = results.getString(results
						.getColumnIndex("option3"));

				profile_bd_bean.opt4 = results.getString(results
						.getColumnIndex("option4"));

				profile_bd_bean.Options = results.getString(results
						.getColumnIndex("option"));

				profile_bd_bean.ansID = results.getString(results
						.getColumnIndex("correctans"));

				profile_bd_bean.AnswerId = results.getString(results
						.getColumnIndex("AnswerId"));

				profile_bd_bean.VedioURL = results.getString(results
						.getColumnIndex("VedioUrl"));

				profile_bd_bean.url = results.getString(results
						.getColumnIndex("QUrl"));

				profile_bd_bean.currentDate = results.getString(results
						.getColumnIndex("currentDate"));

				// This table calls the column explanation. Using the questionlist name explain
				// here would make getColumnIndex return -1.
				profile_bd_bean.explation = results.getString(results
						.getColumnIndex("explanation"));

				profile_bd_bean.selId = results.getString(results
						.getColumnIndex("selected_ans"));
				profile_bd_bean.GroupText = results.getString(results
						.getColumnIndex("grouptext"));
				profile_bd_bean.isMultiChoice = results.getString(results
						.getColumnIndex("ismultichoice"));
				profile_bd_bean.questionType = results.getString(results
						.getColumnIndex("questiontype"));
				profile_bd_bean.tabid = results.getString(results
						.getColumnIndex("tabid"));

				// Inserting at index 0 reverses the cursor order. Rows returned as A, B, C give
				// the list [C, B, A].
				questionlist1.add(0, profile_bd_bean);

			}

		}
		Log.i("data in database", "" + questionlist1.size());

		results.close();
		return questionlist1;

	}

	/*****************************************************/
	/*
	 * ********************* INSERTION DATA IN PREVIOUS QUESTION LIST TABLE.
	 * ***************
	 */
	/*****************************************************/

	public long insertpreviousQuestionList(String questionId, String bodyText,
			String option1, String option2, String option3, String option4,
			String option, String correctans, String answerId,
			String vediourl, String qurl, String currentdate,
			String explanation, String ismultichoice, String questiontype,
			String grouptext, String selected_ans, String tabid, int pageNo) {

		// This insert uses stmtInsertQuestionList, the same field as insertQuestionList, but
		// compiles INSERT_PREIOUS_QUESTION_LIST into it, so the two never share a compiled
		// statement.
		stmtInsertQuestionList = db
				.compileStatement(INSERT_PREIOUS_QUESTION_LIST);

		long returnValue = -1;

		try {
			stmtInsertQuestionList.bindString(1, questionId);
			stmtInsertQuestionList.bindString(2, bodyText);
			stmtInsertQuestionList.bindString(3, option1);
			stmtInsertQuestionList.bindString(4, option2);
			stmtInsertQuestionList.bindString(5, option3);
			stmtInsertQuestionList.bindString(6, option4);
			stmtInsertQuestionList.bindString(7, option);
			stmtInsertQuestionList.bindString(8, correctans);
			stmtInsertQuestionList.bindString(9, answerId);
			stmtInsertQuestionList.bindString(10, vediourl);
			stmtInsertQuestionList.bindString(11, qurl);
			stmtInsertQuestionList.bindString(12, currentdate);
			stmtInsertQuestionList.bindString(13, explanation);
			stmtInsertQuestionList.bindString(14, ismultichoice);
			stmtInsertQuestionList.bindString(15, questiontype);
			stmtInsertQuestionList.bindString(16, grouptext);
			stmtInsertQuestionList.bindString(17, selected_ans);
			stmtInsertQuestionList.bindString(18, tabid);
			// pageNo is bound as a double. The INTEGER affinity of the pageNo column stores a
			// whole value such as 3.0 as the integer 3, so the "pageNo = 3" selection in the
			// reader and in deletePreviousQODData still matches.
			stmtInsertQuestionList.bindDouble(19, pageNo);

			stmtInsertQuestionList.executeInsert();
			Log.i(TAG, "Question in database insert==========================");
			returnValue = 1;

		} catch (Exception err) {
			Log.i(TAG, "EXCEPTION ON insertDcrStation....." + err);
			returnValue = -1;
		}
		stmtInsertQuestionList.close();
		return returnValue;

	}

	public void deletePreviousQODData(int tabid) {

		// Despite the parameter name tabid, this deletes by pageNo, removing every stored previous
		// question of that page number.
		db.delete(PREVIOUS_QUESTIONLIST_TABLE, "pageNo" + " = " + tabid, null);
	}

	public long insertBookletChapterContentList(int contentid, int chapterid,
			String contenttitle, String contentdescription,
			String contenttype, int contenttypeid, String downloadlink,
			String videourl, String embededcode, String fileNameLink,
			String createDate, String content, String contentdescript) {

		// Binding follows INSERT_BOOKLETCHPTRCONTENTLIST. The argument contentdescription goes
		// into the content column, the argument content into contentimage, and contentdescript
		// into contentdescription. A change to the argument order must keep these positions.
		stmtInsertnotificationList = db
				.compileStatement(INSERT_BOOKLETCHPTRCONTENTLIST);

		long returnValue = -1;

		try {
			stmtInsertnotificationList.bindLong(1, contentid);
			stmtInsertnotificationList.bindLong(2, chapterid);
			stmtInsertnotificationList.bindString(3, contenttitle);
			stmtInsertnotificationList.bindString(4, contentdescription);
			stmtInsertnotificationList.bindString(5, contenttype);
			stmtInsertnotificationList.bindLong(6, contenttypeid);
			stmtInsertnotificationList.bindString(7, downloadlink);
			stmtInsertnotificationList.bindString(8, videourl);
			stmtInsertnotificationList.bindString(9, embededcode);
			stmtInsertnotificationList.bindString(10, fileNameLink);
			stmtInsertnotificationList.bindString(11, createDate);
			stmtInsertnotificationList.bindString(12, content);
			stmtInsertnotificationList.bindString(13, contentdescript);

			stmtInsertnotificationList.executeInsert();
			Log.i(TAG, "notification database insert==========================");

			returnValue = 1;

		} catch (Exception err) {
			Log.i(TAG, "EXCEPTION ON insertDcrStation....." + err);
			returnValue = -1;
		}
		stmtInsertnotificationList.close();
		return returnValue;

	}

	public long insertTpProgramList(String deviceid) {

		// Only DEVICE_ID is bound; SQLite assigns the AUTOINCREMENT ID. Repeated calls add one row
		// each, so getTpProgramListdata can return several device ids until deletedeviceID clears
		// them.
		stmtInsertTpProgramList = db
				.compileStatement(INSERT_TRAVELSTATION_TP_LIST);

		long returnValue = -1;

		try {

			stmtInsertTpProgramList.bindString(1, deviceid);

			stmtInsertTpProgramList.executeInsert();
			Log.i(TAG, "punya database insert==========================");

			returnValue = 1;

		} catch (Exception err) {
			Log.i(TAG, "EXCEPTION ON insertDcrStation....." + err);
			returnValue = -1;
		}
		stmtInsertTpProgramList.close();
		return returnValue;

	}

	public long insertNotificationList(String ID, String NAME,
			String DESCRIPTION, String FILEPATH, String FILENAME,
			String CREATEDATE, String EXPIRYDATE, String ISACTIVE,
			String ISDELETE, String ISNEW, String NOTIFICATIONTYPEID,
			String CONCERNDATE, String PUBLISHDATE, String EDITEDON) {

		// Optional text fields map null to "", but ID, NAME, ISACTIVE, ISDELETE, ISNEW and
		// NOTIFICATIONTYPEID are bound as given. A null in any of those six makes bindString
		// throw, and the method returns -1.
		stmtInsertnotificationList = db
				.compileStatement(INSERT_NOTIFICATION_LIST);

		long returnValue = -1;

		try {
			stmtInsertnotificationList.bindString(1, ID);
			stmtInsertnotificationList.bindString(2, NAME);
			stmtInsertnotificationList.bindString(3, DESCRIPTION == null ? ""
					: DESCRIPTION);
			stmtInsertnotificationList.bindString(4, FILEPATH == null ? ""
					: FILEPATH);
			stmtInsertnotificationList.bindString(5, FILENAME == null ? ""
					: FILENAME);
			stmtInsertnotificationList.bindString(6, CREATEDATE == null ? ""
					: CREATEDATE);
			// A null EXPIRYDATE is stored as "", which sorts below any non-empty text.
			// deleteEntryFrmNotificationTable therefore removes such rows for their type whenever
			// currenttime is non-empty.
			stmtInsertnotificationList.bindString(7, EXPIRYDATE == null ? ""
					: EXPIRYDATE);
			stmtInsertnotificationList.bindString(8, ISACTIVE);
			stmtInsertnotificationList.bindString(9, ISDELETE);
			stmtInsertnotificationList.bindString(10, ISNEW);
			stmtInsertnotificationList.bindString(11, NOTIFICATIONTYPEID);
			stmtInsertnotificationList
					.bindString(12, CONCERNDATE == null ? "" : CONCERNDATE);
			stmtInsertnotificationList.bindString(13, PUBLISHDATE == null ? ""
					: PUBLISHDATE);
			stmtInsertnotificationList.bindString(14, EDITEDON == null ? ""
					: EDITEDON);

			stmtInsertnotificationList.executeInsert();
			Log.i(TAG, "notification database insert==========================");

			returnValue = 1;

		} catch (Exception err) {
			Log.i(TAG, "EXCEPTION ON insertDcrStation....." + err);
			returnValue = -1;
		}
		stmtInsertnotificationList.close();
		return returnValue;

	}

	public long insertTestPackageList(Testpackage_bean testpackage_bean) {

		// The package fields come straight from the bean. Its int ids go through bindLong, and a
		// null packagename, ExamGroupName, description, currencycode or TestList makes the insert
		// return -1.
		stmtInsertPackageProgramList = db.compileStatement(INSERT_PACKAGE_LIST);

		long returnValue = -1;

		try {

			stmtInsertPackageProgramList.bindLong(1,
					testpackage_bean.testpackageid);
			stmtInsertPackageProgramList.bindString(2,
					testpackage_bean.packagename);
			stmtInsertPackageProgramList.bindLong(3,
					testpackage_bean.ExamGroupId);
			stmtInsertPackageProgramList.bindString(4,
					testpackage_bean.ExamGroupName);
			stmtInsertPackageProgramList.bindString(5,
					testpackage_bean.description);
			// The double cost is stored as its Java text form. For example, 499.0 is stored as
			// "499.0", and getPackageListData converts that text back with getDouble.
			stmtInsertPackageProgramList.bindString(6, ""
					+ testpackage_bean.packageCost);
			stmtInsertPackageProgramList.bindString(7,
					testpackage_bean.currencycode);
			stmtInsertPackageProgramList.bindString(8,
					testpackage_bean.TestList);

			stmtInsertPackageProgramList.executeInsert();
			Log.i(TAG, "details database insert==========================");

			returnValue = 1;

		} catch (Exception err) {
			Log.i(TAG, "EXCEPTION ON insertDcrStation....." + err);
			returnValue = -1;
		}
		stmtInsertPackageProgramList.close();
		return returnValue;

	}

	public long insertEaxmProgramList(String SUDENTID, String TESTID,
			String TESTNAME, String TESTDURATIONMIMUM, String TESTDURATIONMAX,
			String TOTALQUSTON, String PARTENERID, String URL,
			String SelectedSlotId, String AllotedSetId,
			String ScheduleStartDateTime, String ScheduleEndDateTime,
			int ScheduleTypeId, String CreatedDateTime, int Version) {

		// Every call adds a row, because examList has no key. A null among the thirteen string
		// arguments aborts the insert with -1.
		stmtInsertEaxmProgramList = db
				.compileStatement(INSERT_TRAVELSTATION_EAXM_LIST);

		long returnValue = -1;

		try {

			stmtInsertEaxmProgramList.bindString(1, SUDENTID);
			stmtInsertEaxmProgramList.bindString(2, TESTID);
			stmtInsertEaxmProgramList.bindString(3, TESTNAME);
			stmtInsertEaxmProgramList.bindString(4, TESTDURATIONMIMUM);
			stmtInsertEaxmProgramList.bindString(5, TESTDURATIONMAX);
			stmtInsertEaxmProgramList.bindString(6, TOTALQUSTON);
			stmtInsertEaxmProgramList.bindString(7, PARTENERID);
			stmtInsertEaxmProgramList.bindString(8, URL);
			stmtInsertEaxmProgramList.bindString(9, SelectedSlotId);
			stmtInsertEaxmProgramList.bindString(10, AllotedSetId);
			stmtInsertEaxmProgramList.bindString(11, ScheduleStartDateTime);
			stmtInsertEaxmProgramList.bindString(12, ScheduleEndDateTime);
			stmtInsertEaxmProgramList.bindLong(13, ScheduleTypeId);
			stmtInsertEaxmProgramList.bindString(14, CreatedDateTime);
			stmtInsertEaxmProgramList.bindLong(15, Version);

			stmtInsertEaxmProgramList.executeInsert();
			Log.i(TAG, "details database insert==========================");

			returnValue = 1;

		} catch (Exception err) {
			Log.i(TAG, "EXCEPTION ON insertDcrStation....." + err);
			returnValue = -1;
		}
		stmtInsertEaxmProgramList.close();
		return returnValue;

	}

	public long insertProfileList(String STUDENTID, String FULLNAME,
			String EMIAL, String PHOTO, String BATCHNAME,
			String UNIQUESTUDENTID, String MOBILENO, String PARTNERID,
			String STUDNETSTUS, String ADDRESS, String GENDER) {

		// All eleven values are strings bound in column order. STUDENTID is the primary key, so a
		// second profile for the same id returns -1 until deleteSingleProfile or deleteProfileList
		// removes the first.
		stmtInsertProfileList = db.compileStatement(INSERT_PORFILEE_LIST);

		long returnValue = -1;

		try {

			stmtInsertProfileList.bindString(1, STUDENTID);
			stmtInsertProfileList.bindString(2, FULLNAME);
			stmtInsertProfileList.bindString(3, EMIAL);
			stmtInsertProfileList.bindString(4, PHOTO);
			stmtInsertProfileList.bindString(5, BATCHNAME);
			stmtInsertProfileList.bindString(6, UNIQUESTUDENTID);
			stmtInsertProfileList.bindString(7, MOBILENO);
			stmtInsertProfileList.bindString(8, PARTNERID);
			stmtInsertProfileList.bindString(9, STUDNETSTUS);
			stmtInsertProfileList.bindString(10, ADDRESS);
			stmtInsertProfileList.bindString(11, GENDER);

			stmtInsertProfileList.executeInsert();
			Log.i(TAG, "profile database insert==========================");

			returnValue = 1;

		} catch (Exception err) {
			Log.i(TAG, "EXCEPTION ON insertDcrStation....." + err);
			returnValue = -1;
		}
		stmtInsertProfileList.close();
		return returnValue;

	}

	public long insertResultList(String TESTID, String TESTNAME,
			String MARKS, String RANK, String PERCENTILE, String CORRECT,
			String INCORRECT, String UNATTAMPT, String MAXMARK, String URL,
			long ShowSummary, long ShowTopicAnalysis, long ShowQuestionAnalysis) {

		// The three Show flags are longs. getResultListdata treats only the stored value 1 as
		// true, so passing 2, for example, reads back as false.
		stmtInsertresultList = db.compileStatement(INSERT_RESULT_LIST);

		long returnValue = -1;

		try {

			stmtInsertresultList.bindString(1, TESTID);
			stmtInsertresultList.bindString(2, TESTNAME);
			stmtInsertresultList.bindString(3, MARKS);
			stmtInsertresultList.bindString(4, RANK);
			stmtInsertresultList.bindString(5, PERCENTILE);
			stmtInsertresultList.bindString(6, CORRECT);
			stmtInsertresultList.bindString(7, INCORRECT);
			stmtInsertresultList.bindString(8, UNATTAMPT);
			stmtInsertresultList.bindString(9, MAXMARK);
			stmtInsertresultList.bindString(10, URL);
			stmtInsertresultList.bindLong(11, ShowSummary);
			stmtInsertresultList.bindLong(12, ShowTopicAnalysis);
			stmtInsertresultList.bindLong(13, ShowQuestionAnalysis);

			stmtInsertresultList.executeInsert();
			Log.i(TAG, "results database insert==========================");

			returnValue = 1;

		} catch (Exception err) {
			Log.i(TAG, "EXCEPTION ON insertDcrStation....." + err);
			returnValue = -1;
		}
		stmtInsertresultList.close();
		return returnValue;

	}

	public long insertResultSummaryList(String TESTID, String TOTALQUES,
			String MAXMARKS, String TOTALDURINMIN, String MARKS,
			String PERCENTAGE, String OVERALLRANK, String CUTTOFF,
			String CORRECTANS, String PARTIALCORECTANS, String INCORRECTANS,
			String WEIGHTEDATTEMPT, String WEIGHTEDUNATTEMPT,
			String PERCENTILE, String ATTEMPTED) {

		// TESTID is the summary table's primary key, so a second summary for one test returns -1
		// and the first stays in place.
		stmtInsertResultSummary = db.compileStatement(INSERT_RESULT_SUMMARY);

		long returnValue = -1;

		try {

			stmtInsertResultSummary.bindString(1, TESTID);
			stmtInsertResultSummary.bindString(2, TOTALQUES);
			stmtInsertResultSummary.bindString(3, MAXMARKS);
			stmtInsertResultSummary.bindString(4, TOTALDURINMIN);
			stmtInsertResultSummary.bindString(5, MARKS);
			stmtInsertResultSummary.bindString(6, PERCENTAGE);
			stmtInsertResultSummary.bindString(7, OVERALLRANK);
			stmtInsertResultSummary.bindString(8, CUTTOFF);
			stmtInsertResultSummary.bindString(9, CORRECTANS);
			stmtInsertResultSummary.bindString(10, PARTIALCORECTANS);
			stmtInsertResultSummary.bindString(11, INCORRECTANS);
			stmtInsertResultSummary.bindString(12, WEIGHTEDATTEMPT);
			stmtInsertResultSummary.bindString(13, WEIGHTEDUNATTEMPT);
			stmtInsertResultSummary.bindString(14, PERCENTILE);
			stmtInsertResultSummary.bindString(15, ATTEMPTED);

			stmtInsertResultSummary.executeInsert();
			Log.i(TAG,
					"stmtInsertResultSummary database insert==========================");

			returnValue = 1;

		} catch (Exception err) {
			Log.i(TAG, "EXCEPTION ON insertDcrStation....." + err);
			returnValue = -1;
		}
		stmtInsertResultSummary.close();
		return returnValue;

	}

	public long insertResultAnalysisList(String TESTID, String SECTIONID,
			String NAME, String CORRECT, String INCORRECT,
			String PARTIALCORRECT, String LEFT, String TOTAL, String HIGH,
			String AVERAGE, String YOUR, String CUTOFF, String RANK,
			String PERCENTILE, String APTITUDE) {

		// SECTIONID alone is the key, so the insert fails with -1 when that section id already
		// exists for any test.
		stmtInsertResultAnalysis = db.compileStatement(INSERT_RESULT_ANALYSIS);

		long returnValue = -1;

		try {

			stmtInsertResultAnalysis.bindString(1, TESTID);
			stmtInsertResultAnalysis.bindString(2, SECTIONID);
			stmtInsertResultAnalysis.bindString(3, NAME);
			stmtInsertResultAnalysis.bindString(4, CORRECT);
			stmtInsertResultAnalysis.bindString(5, INCORRECT);
			stmtInsertResultAnalysis.bindString(6, PARTIALCORRECT);
			stmtInsertResultAnalysis.bindString(7, LEFT);
			stmtInsertResultAnalysis.bindString(8, TOTAL);
			stmtInsertResultAnalysis.bindString(9, HIGH);
			stmtInsertResultAnalysis.bindString(10, AVERAGE);
			stmtInsertResultAnalysis.bindString(11, YOUR);
			stmtInsertResultAnalysis.bindString(12, CUTOFF);
			stmtInsertResultAnalysis.bindString(13, RANK);
			stmtInsertResultAnalysis.bindString(14, PERCENTILE);
			stmtInsertResultAnalysis.bindString(15, APTITUDE);

			stmtInsertResultAnalysis.executeInsert();
			Log.i(TAG,
					"stmtInsertResultAnalysis database insert==========================");

			returnValue = 1;

		} catch (Exception err) {
			Log.i(TAG, "EXCEPTION ON insertDcrStation....." + err);
			returnValue = -1;
		}
		stmtInsertResultAnalysis.close();
		return returnValue;

	}

	/*****************************************************/
	/*
	 * ********************* FUNCTION TO DELETE EXISTING DATA.
	 * ***************
	 */
	/*****************************************************/

	public void deleteAll() {
		// The deletes run one after another without a transaction. If one throws, the tables after
		// it keep their rows. The device id, notification, package, bookmark, schedule, result
		// summary and result analysis tables are left untouched.
		deleteBookletList();
		deleteAllBookChapterList();
		deleteAllChapterContentList();

		String whereClause_sp = null;
		String[] whereArgs_sp = null;
		// Null where clauses delete all rows of each of these tables.
		db.delete(QUESTIONLIST_TABLE, whereClause_sp, whereArgs_sp);
		db.delete(TABID_TABLE, whereClause_sp, whereArgs_sp);

		db.delete(PREVIOUS_QUESTIONLIST_TABLE, whereClause_sp, whereArgs_sp);

		db.delete(RESULT_TABLE, whereClause_sp, whereArgs_sp);

		deleteEaxmProgramList();
		deleteProfileList();

	}

	/**
	 * QuestionId is the primary key, so this removes at most one question, whichever tab it
	 * belongs to.
	 */
	public void deleteSingleQuestionDate(String questionid) {

		String whereClause_sp = "QuestionId" + " = ?";
		String[] whereArgs_sp = { questionid };
		db.delete(QUESTIONLIST_TABLE, whereClause_sp, whereArgs_sp);

	}

	/**
	 * Clears every tab row, which lets insertTabList store a new set without primary-key
	 * conflicts.
	 */
	public void deleteAllTabData() {

		String whereClause_sp1 = null;
		String[] whereArgs_sp = null;
		db.delete(TABID_TABLE, whereClause_sp1, whereArgs_sp);

	}

	public void deleteNotificationTable(String NEWS_TYPE_ID) {
		// Removes all notifications of one type. The type id is bound as text, matching the TEXT
		// column.
		db.delete(NOTIFICATION_TABLE, "NOTIFICATIONTYPEID" + " = ?",
				new String[] { NEWS_TYPE_ID });
	}

	public void deleteEntryFrmNotificationTable(String NEWS_TYPE_ID,
			String currenttime) {
		// EXPIRYDATE and currenttime are compared as text. The result is chronological only when
		// both strings use the same zero-padded format with the largest unit first. For example,
		// "09" compares greater than "10" only in the unpadded form "9" versus "10", so mixed
		// formats give wrong results.
		db.delete(NOTIFICATION_TABLE, "NOTIFICATIONTYPEID" + " = ? AND "
				+ "EXPIRYDATE" + " < ?",
				new String[] { NEWS_TYPE_ID, currenttime });
	}

	public void deleteTestFromTable(String TESTID) {

		// Deletes every exam row with this TESTID, including duplicates, since examList has no
		// key.
		db.delete(EAXM_TABLE, "TESTID" + " = ?", new String[] { TESTID });

	}

	public void updateSingleQuestionDate(String currentDate, String questionid) {

		String whereClause_sp = "QuestionId" + " = ?";
		String[] whereArgs_sp = { questionid };
		ContentValues updateValues = new ContentValues();

		updateValues.put("currentDate", currentDate);
		// update returns the number of rows changed, which is 0 when the question id is not
		// stored. The count is only printed, so callers cannot tell a miss from a success.
		int result = db.update(QUESTIONLIST_TABLE, updateValues, whereClause_sp,
				whereArgs_sp);
		System.out.println("results program record length : " + result);
	}

	public void deleteResultTable() {
		String whereClause_sp1 = null;
		String[] whereArgs_sp = null;
		// Deletes all rows of resultList only. The summary and analysis tables for the same tests
		// keep their rows.
		db.delete(RESULT_TABLE, whereClause_sp1, whereArgs_sp);

	}

	/*****************************************************/
	/*
	 * ********************* TO TAKE DATA FROM ALREADY EXISTS DATABASE.
	 * ***************
	 */
	/*****************************************************/

	public ArrayList<TabList_db_bean> getTabListData() {
		// Select All Query

		String[] columns = null;
		String selection = null;
		String[] selectionArgs = null;
		String groupBy = null;
		String having = null;
		String orderBy = null;

		// All tab rows are returned in cursor order. No ORDER BY is given, so the order is
		// whatever SQLite yields.
		Cursor results = db.query(TABID_TABLE, columns, selection, selectionArgs,
				groupBy, having, orderBy, null);
		Log.v("tabid record length :", " " + results.getCount());

		ArrayList<TabList_db_bean> tablist = new ArrayList<TabList_db_bean>();

		if (results.getCount() > 0
				&& results.getCount() > 0) {
			while (results.moveToNext()) {
				TabList_db_bean profile_bd_bean = new TabList_db_bean();
				profile_bd_bean.questoinofday = results.getString(results
						.getColumnIndex("questoinofday"));
				profile_bd_bean.tabname = results.getString(results
						.getColumnIndex("tabname"));
				profile_bd_bean.starttime = results.getString(results
						.getColumnIndex("starttime"));

				profile_bd_bean.endtime = results.getString(results
						.getColumnIndex("endtime"));

				profile_bd_bean.AnswerDisplayTime = results
						.getString(results.getColumnIndex("AnswerDisplayTime"));

				profile_bd_bean.ExplDisplayTime = results.getString(results
						.getColumnIndex("ExplDisplayTime"));

				profile_bd_bean.currentDate = results.getString(results
						.getColumnIndex("currentDate"));

				tablist.add(profile_bd_bean);

			}

		}
		Log.i("data in database", "" + tablist.size());

		results.close();
		return tablist;
	}

	public long insertTabList(String questionofday
			, String tabname, String starttime, String endtime,
			String answeredtime, String explationdisplaytime, String currentDate) {

		// questoinofday is the key, so each tab can be inserted once. A repeat returns -1 until
		// deleteAllTabData or deleteAll clears the table.
		stmtInsertTabidList = db.compileStatement(INSERT_TABID_LIST);

		long returnValue = -1;

		try {

			stmtInsertTabidList.bindString(1, questionofday);
			stmtInsertTabidList.bindString(2, tabname);
			stmtInsertTabidList.bindString(3, starttime);
			stmtInsertTabidList.bindString(4, endtime);
			stmtInsertTabidList.bindString(5, answeredtime);
			stmtInsertTabidList.bindString(6, explationdisplaytime);
			stmtInsertTabidList.bindString(7, currentDate);

			stmtInsertTabidList.executeInsert();
			Log.i(TAG, "Tab in database insert==========================");

			returnValue = 1;

		} catch (Exception err) {
			Log.i(TAG, "EXCEPTION ON insertDcrStation....." + err);
			returnValue = -1;
		}
		stmtInsertTabidList.close();
		return returnValue;

	}

	/*****************************************************/
	/*
	 * ********************* INSERTION DATA IN QUESTION LIST TABLE.
	 * ***************
	 */
	/*****************************************************/

	public long insertQuestionList(String QuestionId, String BodyText,
								   String option1, String option2, String option3, String option4,
								   String option, String correctans, String AnswerId, String VedioUrl,
								   String QUrl, String currentDate, String explain, String ismultichoice,
								   String questiontype, String grouptext, String selected_ans, String tabid) {

		// The values bind in INSERT_QUESTION_LIST order, which puts selected_ans at 17 and tabid
		// at 18. A null among the eighteen strings, or an existing QuestionId, returns -1.
		stmtInsertQuestionList = db.compileStatement(INSERT_QUESTION_LIST);

		long returnValue = -1;

		try {

			stmtInsertQuestionList.bindString(1, QuestionId);
			stmtInsertQuestionList.bindString(2, BodyText);
			stmtInsertQuestionList.bindString(3, option1);
			stmtInsertQuestionList.bindString(4, option2);
			stmtInsertQuestionList.bindString(5, option3);
			stmtInsertQuestionList.bindString(6, option4);
			stmtInsertQuestionList.bindString(7, option);
			stmtInsertQuestionList.bindString(8, correctans);
			stmtInsertQuestionList.bindString(9, AnswerId);
			stmtInsertQuestionList.bindString(10, VedioUrl);
			stmtInsertQuestionList.bindString(11, QUrl);
			stmtInsertQuestionList.bindString(12, currentDate);
			stmtInsertQuestionList.bindString(13, explain);
			stmtInsertQuestionList.bindString(14, ismultichoice);
			stmtInsertQuestionList.bindString(15, questiontype);
			stmtInsertQuestionList.bindString(16, grouptext);
			stmtInsertQuestionList.bindString(17, selected_ans);
			stmtInsertQuestionList.bindString(18, tabid);

			stmtInsertQuestionList.executeInsert();
			Log.i(TAG, "Question in database insert==========================");

			returnValue = 1;

		} catch (Exception err) {
			Log.i(TAG, "EXCEPTION ON insertDcrStation....." + err);
			returnValue = -1;
		}
		stmtInsertQuestionList.close();
		return returnValue;

	}

	/**
	 * get the Tp Program list data from databse
	 */
	public ArrayList<Db_Bean> getTpProgramListdata() {
		// Select All Query

		Cursor results = db.query(TP_TABLE, null, null, null, null, null, null,
				null);
		// Every stored device-id row is read, so repeated insertTpProgramList calls without
		// deletedeviceID yield several entries.
		Log.v("zalvitec program recor :", " " + results.getCount());

		ArrayList<Db_Bean> youctel = new ArrayList<Db_Bean>();

		if (results.getCount() > 0
				&& results.getCount() > 0) {
			while (results.moveToNext()) {
				Db_Bean yoctelbean = new Db_Bean();

				yoctelbean.setDeviceid(results.getString(results
						.getColumnIndex("DEVICE_ID")));

				youctel.add(yoctelbean);
			}

		}

		// return youctel list
		results.close();
		return youctel;

	}

	/**
	 * Query the schedule entries of the given timetable date.
	 */
	public ArrayList<Schedulemodel> getScheduleData(String datetxt) {

		// The date is bound as a selection argument and compared exactly as text. "5" and "05",
		// for example, do not match each other.
		Cursor results = db.query(SCHEDULE_TABLE, null, "TimeTableDate = ?",
				new String[] { datetxt }, null, null, null, null);

		Log.v("results length :", " " + results.getCount());

		ArrayList<Schedulemodel> scheduleList = new ArrayList<Schedulemodel>();

		if (results.getCount() > 0
				&& results.getCount() > 0) {
			while (results.moveToNext()) {
				Schedulemodel profile_mk_bean = new Schedulemodel();
				profile_mk_bean.Id = results.getString(results
						.getColumnIndex("Id"));

				profile_mk_bean.status = results.getString(results
						.getColumnIndex("status"));

				profile_mk_bean.name = results.getString(results
						.getColumnIndex("name"));

				profile_mk_bean.Location = results.getString(results
						.getColumnIndex("Location"));

				profile_mk_bean.LastNode = results.getString(results
						.getColumnIndex("LastNode"));

				profile_mk_bean.StartTimeOnly = results.getString(results
						.getColumnIndex("StartTimeOnly"));

				profile_mk_bean.EndTimeOnly = results.getString(results
						.getColumnIndex("EndTimeOnly"));

				profile_mk_bean.AttendanceStatus = results.getString(results
						.getColumnIndex("AttendanceStatus"));

				profile_mk_bean.facultyName = results.getString(results
						.getColumnIndex("FacultyName"));

				profile_mk_bean.FacultyImagePath = results.getString(results
						.getColumnIndex("FacultyImagePath"));

				profile_mk_bean.TimeTableDate = results.getString(results
						.getColumnIndex("TimeTableDate"));

				scheduleList.add(profile_mk_bean);

			}
		}
		// The whole list is logged through the beans' toString, not just its size.
		Log.i("data in database", "" + scheduleList);

		results.close();
		return scheduleList;

	}

	/**
	 * QUERY FULL DATA OF Booklet TABLE List
	 */
	public ArrayList<Booklet_bean> getBookletListdata() {
		// Select All Query

		Cursor results = db.query(BOOKLET_LIST_TABLE, null, null, null, null,
				null, null, null);

		System.out.println("zalvitec program record length : "
				+ results.getCount());

		ArrayList<Booklet_bean> BookletList = new ArrayList<Booklet_bean>();

		if (results.getCount() > 0
				&& results.getCount() > 0) {
			while (results.moveToNext()) {
				Booklet_bean profile_mk_bean = new Booklet_bean();
				profile_mk_bean.setBookletid(results.getString(results
						.getColumnIndex("bookletid")));

				profile_mk_bean.setBookletname(results.getString(results
						.getColumnIndex("bookletname")));

				profile_mk_bean.setBookletimage(results.getString(results
						.getColumnIndex("bookletimage")));

				profile_mk_bean.setCreatedate(results.getString(results
						.getColumnIndex("createdate")));

				profile_mk_bean.setTotalhtml(results.getString(results
						.getColumnIndex("Totalhtml")));

				profile_mk_bean.setTotalfile(results.getString(results
						.getColumnIndex("Totalfile")));

				// The raw Totalvideo text is kept separately so it can be split before anything is
				// set on the bean.
				String btdata = results.getString(results
						.getColumnIndex("Totalvideo"));

				// Totalvideo may also carry the chapter count and chapter version, separated by "####"
				if (btdata.contains("####")) {
					// Worked example: "12####8####3" splits into ["12", "8", "3"], giving video
					// count 12, chapter count 8 and chapter version 3. "12####8" sets only the
					// first two. Text with no "####" goes to setTotalvideo unchanged, and the
					// chapters and version stay at their bean defaults.
					String[] splitdata = btdata.split("####");
					profile_mk_bean.setTotalvideo(splitdata[0]);
					profile_mk_bean.setTotalchapters(splitdata[1]);
					// The version is optional, so the third part is read only when it exists,
					// which avoids an index error for two-part values.
					if (splitdata.length > 2) {
						profile_mk_bean.setChapterversion(splitdata[2]);
					}
				} else {
					profile_mk_bean.setTotalvideo(btdata);
				}

				profile_mk_bean.setDescrip(results.getString(results
						.getColumnIndex("descrip")));

				BookletList.add(profile_mk_bean);

			}
		}

		results.close();
		return BookletList;

	}

	public ArrayList<ChapterList> getBookletChapterListdata(String bkid) {

		// A null booklet id returns an empty list without querying, because a null selection
		// argument cannot be bound.
		if (bkid == null) {
			return new ArrayList<ChapterList>();
		}

		Cursor results = db.query(BOOKLET_CHAPTERLIST_TABLE, null,
				"bookletid" + " = ?", new String[] { bkid }, null,
				null, null, null);

		System.out.println("zalvitec program record length : "
				+ results.getCount());

		ArrayList<ChapterList> BookletChapterList = new ArrayList<ChapterList>();

		if (results.getCount() > 0
				&& results.getCount() > 0) {
			while (results.moveToNext()) {
				ChapterList chapterlist = new ChapterList();
				// chapterid is the rowid-backed INTEGER key, so getInt reads it without
				// conversion. The counters below are read the same way from their INTEGER columns.
				chapterlist.setChapterid(results.getInt(results
						.getColumnIndex("chapterid")));

				chapterlist.setChaptername(results.getString(results
						.getColumnIndex("chaptername")));

				chapterlist.chaptDesc = results.getString(results
						.getColumnIndex("chaptDesc"));

				chapterlist.createDate = results.getString(results
						.getColumnIndex("createDate"));

				chapterlist.activeTill = results.getString(results
						.getColumnIndex("activeTill"));

				chapterlist.examGroupName = results.getString(results
						.getColumnIndex("examGroupName"));

				chapterlist.chapterNotesLink = results.getString(results
						.getColumnIndex("chapterNotesLink"));

				chapterlist.chapterimage = results.getString(results
						.getColumnIndex("chapterimage"));
				chapterlist.totalRead = results.getInt(results
						.getColumnIndex("totalRead"));
				chapterlist.totalUnread = results.getInt(results
						.getColumnIndex("totalUnread"));
				chapterlist.totalVideo = results.getInt(results
						.getColumnIndex("totalVideo"));
				chapterlist.totalHtml = results.getInt(results
						.getColumnIndex("totalHtml"));
				chapterlist.totalFile = results.getInt(results
						.getColumnIndex("totalFile"));
				chapterlist.fileSizes = results.getInt(results
						.getColumnIndex("fileSizes"));
				chapterlist.totalAssign = results.getInt(results
						.getColumnIndex("totalAssign"));
				chapterlist.isActive = results.getString(results
						.getColumnIndex("isActive"));

				// isActive may also carry the content version after "####"
				if (chapterlist.isActive.contains("####")) {
					// For example, isActive "true####4" becomes isActive "true" and contentversion
					// "4". Without a separator, isActive keeps the full text and contentversion
					// stays at its bean default.
					String[] splitdata = chapterlist.isActive.split("####");
					chapterlist.isActive = splitdata[0];
					chapterlist.contentversion = splitdata[1];
				}

				BookletChapterList.add(chapterlist);

			}
		}

		results.close();
		return BookletChapterList;

	}

	public void deleteChapterContentList(String cpid) {

		String whereClause = "chapterid" + " = ?";
		String[] whereArgument = { cpid };
		// Deletes all content rows of one chapter; the chapter row itself stays in
		// Booklet_chaptertbl.
		db.delete(BOOKLET_CHAPTERCONTENT_TABLE, whereClause, whereArgument);

	}

	public void deleteAllChapterContentList() {

		String whereClause_sp1 = null;
		String[] whereArgs_sp = null;
		db.delete(BOOKLET_CHAPTERCONTENT_TABLE, whereClause_sp1, whereArgs_sp);

	}

	public void deleteBookChapterList(String bookletid) {

		String whereClause = "bookletid" + " = ?";
		String[] whereArgument = { bookletid };
		// Deletes all chapter rows of one booklet, but not those chapters' content rows, which
		// deleteChapterContentList removes by chapter id.
		db.delete(BOOKLET_CHAPTERLIST_TABLE, whereClause, whereArgument);

	}

	public void deleteAllBookChapterList() {

		String whereClause_sp1 = null;
		String[] whereArgs_sp = null;
		db.delete(BOOKLET_CHAPTERLIST_TABLE, whereClause_sp1, whereArgs_sp);

	}

	public void deleteBookletList() {

		String whereClause_sp1 = null;
		String[] whereArgs_sp = null;
		db.delete(BOOKLET_LIST_TABLE, whereClause_sp1, whereArgs_sp);
	}

	/**
	 * QUERY the content list of the given chapter
	 */
	public ArrayList<ChapterContent_Bean> getChapterContentListdata(
			int chapterid) {

		// chapterid is an int concatenated into the selection. A chapter without content returns
		// an empty list.
		Cursor results = db.query(BOOKLET_CHAPTERCONTENT_TABLE, null,
				"chapterid" + " = "
						+ chapterid, null, null, null, null, null);

		System.out.println("zalvitec program record length : "
				+ results.getCount());

		ArrayList<ChapterContent_Bean> BookletChapterContentList = new ArrayList<ChapterContent_Bean>();

		if (results.getCount() > 0
				&& results.getCount() > 0) {
			while (results.moveToNext()) {
				ChapterContent_Bean profile_mk_bean = new ChapterContent_Bean();
				profile_mk_bean.contentid = results.getInt(results
						.getColumnIndex("contentid"));
				profile_mk_bean.chapterid = results.getInt(results
						.getColumnIndex("chapterid"));

				profile_mk_bean.contenttitle = results.getString(results
						.getColumnIndex("contenttitle"));

				profile_mk_bean.content = results.getString(results
						.getColumnIndex("content"));
				// A failed read of contentdescription is ignored, so the bean keeps its default
				// for that field and the remaining columns are still filled.
				try {
					profile_mk_bean.contentdescription = results
							.getString(results
									.getColumnIndex("contentdescription"));
				} catch (Exception e) {
				}

				profile_mk_bean.contenttype = results.getString(results
						.getColumnIndex("contenttype"));

				profile_mk_bean.contenttypeid = results.getInt(results
						.getColumnIndex("contenttypeid"));

				profile_mk_bean.downloadlink = results.getString(results
						.getColumnIndex("downloadlink"));

				profile_mk_bean.videourl = results.getString(results
						.getColumnIndex("videourl"));

				profile_mk_bean.embededcode = results.getString(results
						.getColumnIndex("embededcode"));
				profile_mk_bean.fileNameLink = results.getString(results
						.getColumnIndex("fileNameLink"));
				profile_mk_bean.createDate = results.getString(results
						.getColumnIndex("createDate"));
				profile_mk_bean.contentimage = results.getString(results
						.getColumnIndex("contentimage"));

				// contenttype may also carry the content version after "####"
				if (profile_mk_bean.contenttype.contains("####")) {
					// For example, contenttype "pdf####2" becomes contenttype "pdf" and
					// contentVersion "2". Text without the separator is left whole.
					String[] data = profile_mk_bean.contenttype.split("####");
					profile_mk_bean.contenttype = data[0];
					profile_mk_bean.contentVersion = data[1];
				}
				BookletChapterContentList.add(profile_mk_bean);

			}
		}

		results.close();
		return BookletChapterContentList;

	}

	/**
	 * QUERY FULL DATA OF NOTIFICATION TABLE List
	 */
	public ArrayList<Notification_db_bean> getNotificationListdata(
			String TypeId) {
		// Like getQuestionListData(int), this assigns db from the helper's readable database, and
		// later calls on this instance reuse that handle.
		db = openHelper.getReadableDatabase();

		Cursor results = db.query(NOTIFICATION_TABLE, null, "NOTIFICATIONTYPEID"
				+ " = ?", new String[] { TypeId }, null, null, null, null);

		System.out.println("zalvitec program record length : "
				+ results.getCount());

		ArrayList<Notification_db_bean> NotificationList = new ArrayList<Notification_db_bean>();

		if (results.getCount() > 0
				&& results.getCount() > 0) {
			while (results.moveToNext()) {
				Notification_db_bean profile_bd_bean = new Notification_db_bean();
				// Only ID, NAME, DESCRIPTION, FILEPATH, FILENAME and CONCERNDATE are copied to the
				// bean; the other stored notification columns are not read here.
				profile_bd_bean.Id = results.getString(results
						.getColumnIndex("ID"));
				profile_bd_bean.Name = results.getString(results
						.getColumnIndex("NAME"));
				profile_bd_bean.Description = results.getString(results
						.getColumnIndex("DESCRIPTION"));

				profile_bd_bean.FilePath = results.getString(results
						.getColumnIndex("FILEPATH"));

				profile_bd_bean.FileName = results.getString(results
						.getColumnIndex("FILENAME"));

				profile_bd_bean.ConcernDate = results.getString(results
						.getColumnIndex("CONCERNDATE"));
				NotificationList.add(profile_bd_bean);

			}
		}

		results.close();
		return NotificationList;

	}

	public void deleteEaxmProgramList() {

		String whereClause_sp1 = null;
		String[] whereArgs_sp = null;
		db.delete(EAXM_TABLE, whereClause_sp1, whereArgs_sp);

	}

	public void deleteTestPackageList() {

		String whereClause_sp1 = null;
		String[] whereArgs_sp = null;
		db.delete(TESTPACKAGE_TABLE, whereClause_sp1, whereArgs_sp);

	}

	public void deleteSingleProfile(String uid) {

		// Any exception from the delete is caught and printed, so a failed delete looks the same
		// to the caller as one that removed nothing.
		try {
			String whereClause_sp1 = "STUDENTID" + " = ?";
			String[] whereArgument = { uid };
			int returnValue = -1;
			returnValue = db.delete(PROFILE_TABLE, whereClause_sp1,
					whereArgument);
			System.out.println("1989Success fully deleted " + returnValue);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void deleteProfileList() {

		String whereClause_sp1 = null;
		String[] whereArgs_sp = null;
		db.delete(PROFILE_TABLE, whereClause_sp1, whereArgs_sp);

	}

	/**
	 * get the Program list data from databse
	 */
	public ArrayList<Eaxm_db_bean> getEaxmProgramListdata() {
		// Select All Query

		Cursor results = db.query(EAXM_TABLE, null, null, null, null, null,
				null, null);

		// Every exam row is returned, including duplicate TESTIDs, in the order the cursor yields
		// them.
		ArrayList<Eaxm_db_bean> programListbean = new ArrayList<Eaxm_db_bean>();
		if (results.getCount() > 0
				&& results.getCount() > 0) {
			while (results.moveToNext()) {
				Eaxm_db_bean edb = new Eaxm_db_bean();

				edb.setStudentID(results.getString(results
						.getColumnIndex("SUDENTID")));
				edb.setTestID(results.getString(results
						.getColumnIndex("TESTID")));

				edb.setTestName(results.getString(results
						.getColumnIndex("TESTNAME")));

				edb.setTestDuration(results.getString(results
						.getColumnIndex("TESTDURATIONMIMUM")));
				// The TESTDURATIONMAX column is what fills setMaximumMarks, both here and in
				// getTestData.
				edb.setMaximumMarks(results.getString(results
						.getColumnIndex("TESTDURATIONMAX")));

				edb.setTotalQuestion(results.getString(results
						.getColumnIndex("TOTALQUSTON")));

				edb.setPartnerId(results.getString(results
						.getColumnIndex("PARTENERID")));

				edb.setMappedUrl(results.getString(results
						.getColumnIndex("URL")));

				edb.selectedslotid = results.getString(results
						.getColumnIndex("SelectedSlotId"));

				edb.allotedsetid = results.getString(results
						.getColumnIndex("AllotedSetId"));

				edb.schedulestarttime = results.getString(results
						.getColumnIndex("ScheduleStartDateTime"));
				edb.scheduleendtime = results.getString(results
						.getColumnIndex("ScheduleEndDateTime"));
				edb.scheduletypeid = results.getInt(results
						.getColumnIndex("ScheduleTypeId"));

				edb.createddatetime = results.getString(results
						.getColumnIndex("CreatedDateTime"));

				edb.version = results.getInt(results.getColumnIndex("Version"));

				programListbean.add(edb);

			}
		}
		results.close();
		results = null;

		return programListbean;

	}

	/**
	 * get the Single Test Data databse
	 */
	public Eaxm_db_bean getTestData(String testid) {

		// The loop overwrites edb for each match, so with duplicate TESTIDs the last row returned
		// wins. With no match the method returns null, not an empty bean.
		Cursor results = db.query(EAXM_TABLE, null, "TESTID" + " = ?",
				new String[] { testid }, null, null, null, null);

		Eaxm_db_bean edb = null;
		if (results.getCount() > 0
				&& results.getCount() > 0) {
			while (results.moveToNext()) {
				edb = new Eaxm_db_bean();

				edb.setStudentID(results.getString(results
						.getColumnIndex("SUDENTID")));
				edb.setTestID(results.getString(results
						.getColumnIndex("TESTID")));

				edb.setTestName(results.getString(results
						.getColumnIndex("TESTNAME")));

				edb.setTestDuration(results.getString(results
						.getColumnIndex("TESTDURATIONMIMUM")));
				edb.setMaximumMarks(results.getString(results
						.getColumnIndex("TESTDURATIONMAX")));

				edb.setTotalQuestion(results.getString(results
						.getColumnIndex("TOTALQUSTON")));

				edb.setPartnerId(results.getString(results
						.getColumnIndex("PARTENERID")));

				edb.setMappedUrl(results.getString(results
						.getColumnIndex("URL")));

				edb.selectedslotid = results.getString(results
						.getColumnIndex("SelectedSlotId"));

				edb.allotedsetid = results.getString(results
						.getColumnIndex("AllotedSetId"));

				edb.schedulestarttime = results.getString(results
						.getColumnIndex("ScheduleStartDateTime"));
				edb.scheduleendtime = results.getString(results
						.getColumnIndex("ScheduleEndDateTime"));
				edb.scheduletypeid = results.getInt(results
						.getColumnIndex("ScheduleTypeId"));

				edb.createddatetime = results.getString(results
						.getColumnIndex("CreatedDateTime"));

				edb.version = results.getInt(results.getColumnIndex("Version"));

			}
		}

		results.close();
		results = null;

		return edb;

	}

	/**
	 * get the Eaxm Booked package list from databse
	 */
	public ArrayList<Testpackage_bean> getPackageListData() {
		// Select All Query

		Cursor results = db.query(TESTPACKAGE_TABLE, null, null, null, null,
				null, null, null);

		ArrayList<Testpackage_bean> testpackagebeanlist = new ArrayList<Testpackage_bean>();
		Testpackage_bean testpackagebean = new Testpackage_bean();
		if (results.getCount() > 0
				&& results.getCount() > 0) {
			while (results.moveToNext()) {
				// A fresh bean is made per row before it is filled, so each list element is a
				// separate object. The bean created before the loop is never added.
				testpackagebean = new Testpackage_bean();

				testpackagebean.testpackageid = results.getInt(results
						.getColumnIndex("TestPackageId"));

				testpackagebean.packagename = results.getString(results
						.getColumnIndex("PackageName"));

				testpackagebean.ExamGroupId = results.getInt(results
						.getColumnIndex("ExamGroupId"));

				testpackagebean.ExamGroupName = results.getString(results
						.getColumnIndex("ExamGroupName"));

				testpackagebean.description = results.getString(results
						.getColumnIndex("Description"));

				// The TEXT value written by insertTestPackageList, for example "499.0", is
				// converted to 499.0 by getDouble. Text that is not numeric converts to 0.0.
				testpackagebean.packageCost = results.getDouble(results
						.getColumnIndex("PackageCost"));

				testpackagebean.currencycode = results.getString(results
						.getColumnIndex("CurrencyCode"));

				testpackagebean.TestList = results.getString(results
						.getColumnIndex("TestList"));

				testpackagebeanlist.add(testpackagebean);
			}
		}

		results.close();
		return testpackagebeanlist;

	}

	/**
	 * get the profile list data from databse
	 */
	public ArrayList<Profile_bd_bean> getProfileListdata() {
		// Select All Query

		Cursor results = db.query(PROFILE_TABLE, null, null, null, null, null,
				null, null);
		Log.v("profile record length :", " " + results.getCount());
		ArrayList<Profile_bd_bean> propfilelist = new ArrayList<Profile_bd_bean>();

		if (results.getCount() > 0
				&& results.getCount() > 0) {
			while (results.moveToNext()) {
				Profile_bd_bean profile_bd_bean = new Profile_bd_bean();

				profile_bd_bean.setSTUDENTID(results.getString(results
						.getColumnIndex("STUDENTID")));

				profile_bd_bean.setFULLNAME(results.getString(results
						.getColumnIndex("FULLNAME")));

				profile_bd_bean.setEMIAL(results.getString(results
						.getColumnIndex("EMIAL")));

				profile_bd_bean.setPHOTO(results.getString(results
						.getColumnIndex("PHOTO")));

				profile_bd_bean.setBATCHNAME(results.getString(results
						.getColumnIndex("BATCHNAME")));

				profile_bd_bean.setUNIQUESTUDENTID(results.getString(results
						.getColumnIndex("UNIQUESTUDENTID")));

				profile_bd_bean.setMOBILENO(results.getString(results
						.getColumnIndex("MOBILENO")));

				profile_bd_bean.setPARTNERID(results.getString(results
						.getColumnIndex("PARTNERID")));

				profile_bd_bean.setSTUDNETSTUS(results.getString(results
						.getColumnIndex("STUDNETSTUS")));

				profile_bd_bean.setADDRESS(results.getString(results
						.getColumnIndex("ADDRESS")));
				profile_bd_bean.setGENDER(results.getString(results
						.getColumnIndex("GENDER")));

				propfilelist.add(profile_bd_bean);
			}
		}

		results.close();
		return propfilelist;

	}

	public ArrayList<Result_db_bean> getResultListdata() {
		// Select All Query

		Cursor results = db.query(RESULT_TABLE, null, null, null, null, null,
				null, null);
		Log.v("results length :", " " + results.getCount());
		ArrayList<Result_db_bean> resultlist3 = new ArrayList<Result_db_bean>();

		if (results.getCount() > 0
				&& results.getCount() > 0) {
			while (results.moveToNext()) {
				Result_db_bean profile_bd_bean = new Result_db_bean();

				profile_bd_bean.setTESTID(results.getString(results
						.getColumnIndex("TESTID")));

				profile_bd_bean.setTESTNAME(results.getString(results
						.getColumnIndex("TESTNAME")));

				profile_bd_bean.setMARKS(results.getString(results
						.getColumnIndex("MARKS")));

				profile_bd_bean.setRANK(results.getString(results
						.getColumnIndex("RANK")));

				profile_bd_bean.setPERCENTILE(results.getString(results
						.getColumnIndex("PERCENTILE")));

				profile_bd_bean.setCORRECT(results.getString(results
						.getColumnIndex("CORRECT")));

				profile_bd_bean.setINCORRECT(results.getString(results
						.getColumnIndex("INCORRECT")));

				profile_bd_bean.setUNATTAMPT(results.getString(results
						.getColumnIndex("UNATTAMPT")));

				profile_bd_bean.setMAXMARK(results.getString(results
						.getColumnIndex("MAXMARK")));

				profile_bd_bean.setURL(results.getString(results
						.getColumnIndex("URL")));

				// Each flag is true only when the stored integer is exactly 1. The column default
				// 0 and any other value give false.
				profile_bd_bean.ShowSummary = (results.getInt(results
						.getColumnIndex("ShowSummary")) == 1);
				profile_bd_bean.ShowTopicAnalysis = (results.getInt(results
						.getColumnIndex("ShowTopicAnalysis")) == 1);
				profile_bd_bean.ShowQuestionAnalysis = (results.getInt(results
						.getColumnIndex("ShowQuestionAnalysis")) == 1);

				resultlist3.add(profile_bd_bean);
			}
		}

		results.close();
		return resultlist3;

	}

	public SectionWise_bean getResultSummaryListdata(String testid) {

		// With TESTID as the key there is at most one row. The bean is created inside the loop, so
		// no stored summary means a null return.
		Cursor results = db.query(RESULT_SUMMARY_TABLE, null, "TESTID" + " = ?",
				new String[] { testid }, null, null, null, null);
		Log.v("results length :", " " + results.getCount());
		SectionWise_bean sectionWise_bean = null;

		if (results.getCount() > 0
				&& results.getCount() > 0) {
			while (results.moveToNext()) {
				sectionWise_bean = new SectionWise_bean();

				sectionWise_bean.testID = results.getString(results
						.getColumnIndex("TESTID"));
				sectionWise_bean.TotalQuestion = results.getString(results
						.getColumnIndex("TOTALQUES"));
				sectionWise_bean.MaximumMarks = results.getString(results
						.getColumnIndex("MAXMARKS"));
				sectionWise_bean.TotalDuration = results.getString(results
						.getColumnIndex("TOTALDURINMIN"));
				sectionWise_bean.Marks = results.getString(results
						.getColumnIndex("MARKS"));
				sectionWise_bean.Percentage = results.getString(results
						.getColumnIndex("PERCENTAGE"));
				sectionWise_bean.Overallrank = results.getString(results
						.getColumnIndex("OVERALLRANK"));
				sectionWise_bean.CutOffStatus = results.getString(results
						.getColumnIndex("CUTTOFF"));
				sectionWise_bean.CorrectAns = results.getString(results
						.getColumnIndex("CORRECTANS"));
				sectionWise_bean.PartialCorrect = results.getString(results
						.getColumnIndex("PARTIALCORECTANS"));
				sectionWise_bean.InCorrect = results.getString(results
						.getColumnIndex("INCORRECTANS"));
				sectionWise_bean.weightedattempt = results.getString(results
						.getColumnIndex("WEIGHTEDATTEMPT"));
				sectionWise_bean.weightedunattempt = results.getString(results
						.getColumnIndex("WEIGHTEDUNATTEMPT"));
				sectionWise_bean.Percentile = results.getString(results
						.getColumnIndex("PERCENTILE"));
				sectionWise_bean.Attempted = results.getString(results
						.getColumnIndex("ATTEMPTED"));

			}
		}

		results.close();
		return sectionWise_bean;

	}

	public ArrayList<SectionWise_bean> getResultAnalysisListdata(String testid) {

		// Each analysis row for the test becomes one bean. The CORRECT and INCORRECT columns fill
		// the same bean fields, CorrectAns and InCorrect, that the summary reader uses.
		Cursor results = db.query(RESULT_ANALYSIS_TABLE, null, "TESTID" + " = ?",
				new String[] { testid }, null, null, null, null);
		Log.v("results length :", " " + results.getCount());
		ArrayList<SectionWise_bean> resultanalysislist = new ArrayList<SectionWise_bean>();

		if (results.getCount() > 0
				&& results.getCount() > 0) {
			while (results.moveToNext()) {
				SectionWise_bean sectionWise_bean = new SectionWise_bean();

				sectionWise_bean.testID = results.getString(results
						.getColumnIndex("TESTID"));
				sectionWise_bean.SectionId = results.getString(results
						.getColumnIndex("SECTIONID"));
				sectionWise_bean.Name = results.getString(results
						.getColumnIndex("NAME"));
				sectionWise_bean.CorrectAns = results.getString(results
						.getColumnIndex("CORRECT"));
				sectionWise_bean.InCorrect = results.getString(results
						.getColumnIndex("INCORRECT"));
				sectionWise_bean.PartialCorrect = results.getString(results
						.getColumnIndex("PARTIALCORRECT"));
				sectionWise_bean.Left = results.getString(results
						.getColumnIndex("LEFT"));
				sectionWise_bean.Total = results.getString(results
						.getColumnIndex("TOTAL"));
				sectionWise_bean.High = results.getString(results
						.getColumnIndex("HIGH"));
				sectionWise_bean.Average = results.getString(results
						.getColumnIndex("AVERAGE"));
				sectionWise_bean.Your = results.getString(results
						.getColumnIndex("YOUR"));
				sectionWise_bean.CutOffStatus = results.getString(results
						.getColumnIndex("CUTOFF"));
				sectionWise_bean.Rank = results.getString(results
						.getColumnIndex("RANK"));
				sectionWise_bean.Percentile = results.getString(results
						.getColumnIndex("PERCENTILE"));
				sectionWise_bean.Aptitude = results.getString(results
						.getColumnIndex("APTITUDE"));

				resultanalysislist.add(sectionWise_bean);
			}
		}

		results.close();
		return resultanalysislist;

	}

	/**
	 * get the question list data from database
	 */
	public ArrayList<QuestionList_db_bean> getQuestionListData(String tabid) {
		// Filters on tabid only, across all dates. Like the page reader, it adds at index 0, so
		// the list comes out in reverse cursor order.
		Cursor results = db.query(QUESTIONLIST_TABLE, null, "tabid" + " = ? ",
				new String[] { tabid }, null, null, null, null);
		Log.v("results record length :", " " + results.getCount());

		ArrayList<QuestionList_db_bean> questionlist = new ArrayList<QuestionList_db_bean>();

		if (results.getCount() > 0
				&& results.getCount() > 0) {
			while (results.moveToNext()) {
				QuestionList_db_bean profile_bd_bean = new QuestionList_db_bean();
				profile_bd_bean.setQuestionId(results.getString(results
						.getColumnIndex("QuestionId")));

				profile_bd_bean.setBodyText(results.getString(results
						.getColumnIndex("BodyText")));

				profile_bd_bean.setOption1(results.getString(results
						.getColumnIndex("option1")));

				profile_bd_bean.setOption2(results.getString(results
						.getColumnIndex("option2")));

				profile_bd_bean.setOption3(results.getString(results
						.getColumnIndex("option3")));

				profile_bd_bean.setOption4(results.getString(results
						.getColumnIndex("option4")));

				profile_bd_bean.setOptions(results.getString(results
						.getColumnIndex("option")));

				profile_bd_bean.setCorrectans(results.getString(results
						.getColumnIndex("correctans")));
				profile_bd_bean.setAnswerId(results.getString(results
						.getColumnIndex("AnswerId")));

				profile_bd_bean.setVedioUrl(results.getString(results
						.getColumnIndex("VedioUrl")));

				profile_bd_bean.setQUrl(results.getString(results
						.getColumnIndex("QUrl")));

				profile_bd_bean.setCurrenDate(results.getString(results
						.getColumnIndex("currentDate")));
				profile_bd_bean.setExplain(results.getString(results
						.getColumnIndex("explain")));

				profile_bd_bean.setAnsSelected(results.getString(results
						.getColumnIndex("selected_ans")));
				profile_bd_bean.grouptext = results.getString(results
						.getColumnIndex("grouptext"));
				profile_bd_bean.ismultichoice = results.getString(results
						.getColumnIndex("ismultichoice"));
				profile_bd_bean.questiontype = results.getString(results
						.getColumnIndex("questiontype"));
				profile_bd_bean.tabid = results.getString(results
						.getColumnIndex("tabid"));
				questionlist.add(0, profile_bd_bean);
			}
		}

		Log.i("data in database", "" + questionlist.size());

		// return question list
		results.close();
		return questionlist;
	}

	/**
	 * get all the question of specified tabid
	 *
	 * @param tabid
	 * @param date
	 * @return
	 */
	public ArrayList<QuestionList_db_bean> getQuestionDetailData(String tabid,
																 String date) {
		// Both tabid and currentDate must match exactly as text. Unlike
		// getQuestionListData(String), rows are appended, so the cursor order is kept.
		Cursor results = db.query(QUESTIONLIST_TABLE, null,
				"tabid" + " = ? AND " + "currentDate" + " = ?", new String[] {
						tabid, date }, null, null, null, null);
		Log.v("results record length :", " " + results.getCount());

		ArrayList<QuestionList_db_bean> questionlist1 = new ArrayList<QuestionList_db_bean>();

		if (results.getCount() > 0
				&& results.getCount() > 0) {
			while (results.moveToNext()) {
				QuestionList_db_bean profile_bd_bean = new QuestionList_db_bean();
				profile_bd_bean.setQuestionId(results.getString(results
						.getColumnIndex("QuestionId")));

				profile_bd_bean.setBodyText(results.getString(results
						.getColumnIndex("BodyText")));

				profile_bd_bean.setOption1(results.getString(results
						.getColumnIndex("option1")));

				profile_bd_bean.setOption2(results.getString(results
						.getColumnIndex("option2")));

				profile_bd_bean.setOption3(results.getString(results
						.getColumnIndex("option3")));

				profile_bd_bean.setOption4(results.getString(results
						.getColumnIndex("option4")));

				profile_bd_bean.setOptions(results.getString(results
						.getColumnIndex("option")));

				profile_bd_bean.setCorrectans(results.getString(results
						.getColumnIndex("correctans")));
				profile_bd_bean.setAnswerId(results.getString(results
						.getColumnIndex("AnswerId")));

				profile_bd_bean.setVedioUrl(results.getString(results
						.getColumnIndex("VedioUrl")));

				profile_bd_bean.setQUrl(results.getString(results
						.getColumnIndex("QUrl")));

				profile_bd_bean.setCurrenDate(results.getString(results
						.getColumnIndex("currentDate")));
				profile_bd_bean.setExplain(results.getString(results
						.getColumnIndex("explain")));

				profile_bd_bean.setAnsSelected(results.getString(results
						.getColumnIndex("selected_ans")));
				profile_bd_bean.grouptext = results.getString(results
						.getColumnIndex("grouptext"));
				profile_bd_bean.ismultichoice = results.getString(results
						.getColumnIndex("ismultichoice"));
				profile_bd_bean.questiontype = results.getString(results
						.getColumnIndex("questiontype"));
				profile_bd_bean.tabid = results.getString(results
						.getColumnIndex("tabid"));
				questionlist1.add(profile_bd_bean);

			}
		}
		Log.i("data in database", "" + questionlist1.size());

		results.close();
		return questionlist1;

	}

	/**
	 * to get question of specified date.
	 *
	 * @param date
	 * @return
	 */
	public ArrayList<QuestionList_db_bean> getQuestionDetailDataByDate(
			String date) {
		// Returns questions of every tab that carry this exact currentDate, in cursor order.
		Cursor results = db.query(QUESTIONLIST_TABLE, null, "currentDate"
				+ " = ?", new String[] { date }, null, null, null, null);
		Log.v("results record length :", " " + results.getCount());

		ArrayList<QuestionList_db_bean> questionlist1 = new ArrayList<QuestionList_db_bean>();

		if (results.getCount() > 0
				&& results.getCount() > 0) {
			while (results.moveToNext()) {
				QuestionList_db_bean profile_bd_bean = new QuestionList_db_bean();
				profile_bd_bean.setQuestionId(results.getString(results
						.getColumnIndex("QuestionId")));

				profile_bd_bean.setBodyText(results.getString(results
						.getColumnIndex("BodyText")));

				profile_bd_bean.setOption1(results.getString(results
						.getColumnIndex("option1")));

				profile_bd_bean.setOption2(results.getString(results
						.getColumnIndex("option2")));

				profile_bd_bean.setOption3(results.getString(results
						.getColumnIndex("option3")));

				profile_bd_bean.setOption4(results.getString(results
						.getColumnIndex("option4")));

				profile_bd_bean.setOptions(results.getString(results
						.getColumnIndex("option")));

				profile_bd_bean.setCorrectans(results.getString(results
						.getColumnIndex("correctans")));
				profile_bd_bean.setAnswerId(results.getString(results
						.getColumnIndex("AnswerId")));

				profile_bd_bean.setVedioUrl(results.getString(results
						.getColumnIndex("VedioUrl")));

				profile_bd_bean.setQUrl(results.getString(results
						.getColumnIndex("QUrl")));

				profile_bd_bean.setCurrenDate(results.getString(results
						.getColumnIndex("currentDate")));
				profile_bd_bean.setExplain(results.getString(results
						.getColumnIndex("explain")));

				profile_bd_bean.setAnsSelected(results.getString(results
						.getColumnIndex("selected_ans")));
				profile_bd_bean.grouptext = results.getString(results
						.getColumnIndex("grouptext"));
				profile_bd_bean.ismultichoice = results.getString(results
						.getColumnIndex("ismultichoice"));
				profile_bd_bean.questiontype = results.getString(results
						.getColumnIndex("questiontype"));
				profile_bd_bean.tabid = results.getString(results
						.getColumnIndex("tabid"));
				questionlist1.add(profile_bd_bean);

			}
		}
		Log.i("data in database", "" + questionlist1.size());

		results.close();
		return questionlist1;

	}

	/**
	 * get the bookmarked questions of the given test and section
	 */
	public ArrayList<QuestionAnswerBean> getBookmarkDetailData(String testId, String secId) {
		// Both the test and section id must match. Bookmarks of the same question under another
		// test or section are not included.
		Cursor results = db.query(BOOKMARKED_QUESTION_TABLE, null, "testid = ? AND sectionid = ?",
				new String[] {testId, secId}, null, null, null, null);
		Log.v("results length :", " " + results.getCount());

		ArrayList<QuestionAnswerBean> questionlist1 = new ArrayList<QuestionAnswerBean>();
		if (results.getCount() > 0) {
			while (results.moveToNext()) {
				QuestionAnswerBean profile_bd_bean = new QuestionAnswerBean();
				profile_bd_bean.setQuestionid(results.getString(results
						.getColumnIndex("questionid")));

				profile_bd_bean.testId = results.getString(results
						.getColumnIndex("testid"));

				profile_bd_bean.sectionId = results.getString(results
						.getColumnIndex("sectionid"));

				profile_bd_bean.bodytext = results.getString(results
						.getColumnIndex("bodytext"));

				profile_bd_bean.Hindibodytext = results.getString(results
						.getColumnIndex("Hindibodytext"));

				profile_bd_bean.HindiGrouptxt = results.getString(results
						.getColumnIndex("HindiGrouptxt"));

				profile_bd_bean.GroupText = results.getString(results
						.getColumnIndex("GroupText"));

				profile_bd_bean.IsMultiChoice = results.getString(results
						.getColumnIndex("IsMultiChoice"));

				profile_bd_bean.questiontypeid = results.getInt(results
						.getColumnIndex("questiontypeid"));
				profile_bd_bean.Options = results.getString(results
						.getColumnIndex("Options"));

				profile_bd_bean.status = results.getInt(results
						.getColumnIndex("status"));

				profile_bd_bean.question_stat = results.getInt(results
						.getColumnIndex("question_stat"));

				// The stored text is compared ignoring case, so "TRUE" and "true" both give true,
				// and anything else, such as "false" or "", gives false.
				if (results.getString(results.getColumnIndex("isMarked"))
						.equalsIgnoreCase("true")) {
					profile_bd_bean.isMarked = true;
				} else {
					profile_bd_bean.isMarked = false;
				}
				profile_bd_bean.selAnswers = results.getString(results
						.getColumnIndex("selAnswers"));

				profile_bd_bean.Anstext = results.getString(results
						.getColumnIndex("Anstext"));

				profile_bd_bean.explanation = results.getString(results
						.getColumnIndex("explanation"));

				profile_bd_bean.explain_hindi = results.getString(results
						.getColumnIndex("explain_hindi"));

				profile_bd_bean.questNumber = results.getInt(results
						.getColumnIndex("questNumber"));

				if (results
						.getString(results.getColumnIndex("isHindiSupported"))
						.equalsIgnoreCase("true")) {
					profile_bd_bean.isHindiSupported = true;
				} else {
					profile_bd_bean.isHindiSupported = false;
				}
				profile_bd_bean.sectionName = results.getString(results
						.getColumnIndex("sectionName"));

				profile_bd_bean.testName = results.getString(results
						.getColumnIndex("testName"));

				questionlist1.add(profile_bd_bean);

			}
		}

		Log.i("data in database", "" + questionlist1.size());

		results.close();
		return questionlist1;
	}

	/**
	 * get all the bookmarked data
	 *
	 * @return
	 */
	public ArrayList<QuestionAnswerBean> getBookmarkDetailData() {
		// Select All Query
		Cursor results = db.query(BOOKMARKED_QUESTION_TABLE, null, null,
				null, null, null, null, null);
		Log.v("results length :", " " + results.getCount());

		ArrayList<QuestionAnswerBean> questionlist1 = new ArrayList<QuestionAnswerBean>();
		if (results.getCount() > 0) {
			while (results.moveToNext()) {
				QuestionAnswerBean profile_bd_bean = new QuestionAnswerBean();
				profile_bd_bean.setQuestionid(results.getString(results
						.getColumnIndex("questionid")));

				profile_bd_bean.testId = results.getString(results
						.getColumnIndex("testid"));

				profile_bd_bean.sectionId = results.getString(results
						.getColumnIndex("sectionid"));

				profile_bd_bean.bodytext = results.getString(results
						.getColumnIndex("bodytext"));

				profile_bd_bean.Hindibodytext = results.getString(results
						.getColumnIndex("Hindibodytext"));

				profile_bd_bean.HindiGrouptxt = results.getString(results
						.getColumnIndex("HindiGrouptxt"));

				profile_bd_bean.GroupText = results.getString(results
						.getColumnIndex("GroupText"));

				profile_bd_bean.IsMultiChoice = results.getString(results
						.getColumnIndex("IsMultiChoice"));

				profile_bd_bean.questiontypeid = results.getInt(results
						.getColumnIndex("questiontypeid"));
				profile_bd_bean.Options = results.getString(results
						.getColumnIndex("Options"));

				profile_bd_bean.status = results.getInt(results
						.getColumnIndex("status"));

				profile_bd_bean.question_stat = results.getInt(results
						.getColumnIndex("question_stat"));

				// Same text-to-boolean rule as the filtered reader: only "true" in any case sets
				// the flag.
				if (results.getString(results.getColumnIndex("isMarked"))
						.equalsIgnoreCase("true")) {
					profile_bd_bean.isMarked = true;
				} else {
					profile_bd_bean.isMarked = false;
				}
				profile_bd_bean.selAnswers = results.getString(results
						.getColumnIndex("selAnswers"));

				profile_bd_bean.Anstext = results.getString(results
						.getColumnIndex("Anstext"));

				profile_bd_bean.explanation = results.getString(results
						.getColumnIndex("explanation"));

				profile_bd_bean.explain_hindi = results.getString(results
						.getColumnIndex("explain_hindi"));

				profile_bd_bean.questNumber = results.getInt(results
						.getColumnIndex("questNumber"));

				if (results
						.getString(results.getColumnIndex("isHindiSupported"))
						.equalsIgnoreCase("true")) {
					profile_bd_bean.isHindiSupported = true;
				} else {
					profile_bd_bean.isHindiSupported = false;
				}
				profile_bd_bean.sectionName = results.getString(results
						.getColumnIndex("sectionName"));

				profile_bd_bean.testName = results.getString(results
						.getColumnIndex("testName"));

				questionlist1.add(profile_bd_bean);

			}
		}

		Log.i("data in database", "" + questionlist1.size());

		results.close();
		return questionlist1;
	}

	/**
	 * Remove bookmarked data
	 *
	 * @param qid
	 * @param testId
	 * @param sid
	 */
	public void deleteBookmarkDataList(String qid, String testId, String sid) {
		// All three key parts must match, so a bookmark is removed only for the exact test and
		// section it was stored under. The deleted-row count is printed, with 0 for no match.
		String whereClause = "questionid" + " = ? AND "
				+ "testid" + " = ? AND "
				+ "sectionid" + " = ?";
		String[] whereArgument = { qid, testId, sid };
		int returnValue = 0;
		returnValue = db.delete(BOOKMARKED_QUESTION_TABLE, whereClause,
				whereArgument);
		System.out.println("1989Success fully deleted " + returnValue);
	}

	public void setQuestionAnswerSelected(String selectedId, String qid) {

		String whereClause = "QuestionId" + " = ?";
		String[] whereArgument = { qid };
		ContentValues updateValues = new ContentValues();
		// ContentValues accepts a null value, so a null selectedId writes SQL NULL, which
		// getQuestionAnswerSelected then returns as null.
		updateValues.put("selected_ans", selectedId);
		int returnValue = 0;
		returnValue = db.update(QUESTIONLIST_TABLE, updateValues, whereClause,
				whereArgument);

		Log.v("results length :", " " + returnValue);

	}

	public void updateChapterContentDesc(String processedString,
			String contentid, String chapterid) {
		// Only the content column of the one row keyed by contentid and chapterid changes. The ids
		// are passed as text and compared with the INTEGER columns through SQLite's type affinity.
		String whereClause = "contentid" + " = ? AND " + "chapterid" + " = ?";
		String[] whereArgument = { contentid, chapterid };
		ContentValues updateValues = new ContentValues();
		updateValues.put("content", processedString);
		int returnValue = 0;
		returnValue = db.update(BOOKLET_CHAPTERCONTENT_TABLE, updateValues,
				whereClause, whereArgument);

		Log.v("results length :", " " + returnValue);

	}

	/**
	 * get the stored content of the given chapter content
	 */
	public String getContentDataOfContent(String contentid, String chapterid) {
		Cursor results = db.query(BOOKLET_CHAPTERCONTENT_TABLE, null, "contentid"
				+ " = ? AND " + "chapterid" + " = ?", new String[] {
				contentid, chapterid }, null, null, null, null);

		// Stays "" when no row matches. A stored NULL content returns null instead.
		String content = "";

		if (results.getCount() > 0
				&& results.getCount() > 0) {
			while (results.moveToNext()) {

				content = results.getString(results
						.getColumnIndex("content"));

			}
		}

		results.close();
		return content;
	}

	/**
	 * get the user selected answer id
	 *
	 * @param tabid
	 * @param questionId
	 * @return
	 */
	public String getQuestionAnswerSelected(String tabid, String questionId) {
		// The lookup uses the QuestionId primary key, so at most one row is read.
		Cursor results = db.query(QUESTIONLIST_TABLE, null, "QuestionId" + " = ?",
				new String[] { questionId }, null, null, null, null);

		Log.v("Master length :", " " + results.getCount());

		// Returns null both when the question is not stored and when its selected_ans is NULL, so
		// callers cannot tell these two cases apart.
		String selectedAnswer = null;
		if (results.getCount() > 0
				&& results.getCount() > 0) {
			while (results.moveToNext()) {

				selectedAnswer = results.getString(results
						.getColumnIndex("selected_ans"));

			}
			results.close();
			return selectedAnswer;
		} else {
			results.close();
			return null;
		}

	}

	/**
	 * Database Open Helper The SQLiteOpenHelper class contains critical methods
	 * for managing database creation and version management.
	 */

	private static class OpenHelper extends SQLiteOpenHelper {

		OpenHelper(Context context) {
			// Passing a null CursorFactory makes SQLite use its default cursors. The name and
			// version constants decide which file is opened and whether onCreate or onUpgrade
			// runs.
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		/**
		 * Create the database tables
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			// Runs only when the database file does not yet exist, and creates all sixteen tables
			// in the current schema. A new table must be added here and, for existing installs, in
			// onUpgrade.
			db.execSQL(tourTbl);

			db.execSQL(EaxmTbl);
			db.execSQL(TestPackageTbl);

			db.execSQL(profileTbl);
			db.execSQL(resultTbl);
			db.execSQL(notificationTbl);
			db.execSQL(resultanalysisTbl);
			db.execSQL(resultsummaryTbl);
			db.execSQL(tabidtable);
			db.execSQL(questionlisttbl);
			db.execSQL(bookletcreatetable);
			db.execSQL(bookletchptrcrtetbl);
			db.execSQL(bookletchptrcontentcrtetbl);
			db.execSQL(bookmarkedquestiontbl);
			db.execSQL(schedulecreatetbl);
			db.execSQL(previous_questionlisttbl);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w("Example", "Upgrading database, this will drop tables and recreate.");
			System.out.println("1989On UpGrade table Called");
			// The version checks are cumulative. An upgrade from version 1 runs all three blocks,
			// while one from version 3 runs only the last. In this block, questionlist is dropped
			// and recreated, so its stored questions are lost.
			if (oldVersion < 2) {
				db.execSQL(tabidtable);
				db.execSQL("DROP TABLE IF EXISTS " +"questionlist" + ";");
				db.execSQL(questionlisttbl);
			}
			if (oldVersion < 3) {
				// Version 3 introduced previousquestionlist, so only installs older than that
				// create it here.
				db.execSQL(previous_questionlisttbl);
			}
			if (oldVersion < 4) {
				// Upgrading from any version below 4 drops the bookmark table with all saved
				// bookmarks and recreates it with the composite primary key.
				db.execSQL("DROP TABLE IF EXISTS "+"bookmarkquestiontable" + ";");
				db.execSQL(bookmarkedquestiontbl);
			}
		}

	}

}
