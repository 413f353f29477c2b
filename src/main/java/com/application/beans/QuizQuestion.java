/*
 * Holds one quiz or feedback question and moves it between three forms: a server JSON object read
 * by dataSetter, a database row written by insertIntoDatabase and read back by
 * retrieveFromDatabase, and a Parcel. Answers are kept as JSON text and parsed again on each call
 * to getAnswersList, which the getCorrect* methods use to build their separated strings. The
 * attached FileInfo list is built from the JSON "FileInfo" array, or rebuilt per row from
 * BaseBroadcast.attachFileInfo when loading from a Cursor. Two questions are equal when their
 * module, broadcast and question IDs match, and loaded lists are sorted by TagID and then Order.
 */
package com.application.beans;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.application.utils.ApplicationLoader;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import unnamed.AppUtils;
import unnamed.Logger;

/**
 * Fields are mostly Strings that start as "" (Answers starts as "[]"), so a new instance can be
 * written to a database or Parcel before any setter runs.
 */
public class QuizQuestion implements Parcelable {

	private static final String TAG = "QuizQuestion";
	private String ModuleID = "";
	public String getModuleID() {
		return ModuleID;
	}
	public void setModuleID(String moduleID) {
		ModuleID = moduleID;
	}

	private String BroadcastID = "";
	public String getBroadcastID() {
		return BroadcastID;
	}
	public void setBroadcastID(String broadcastID) {
		BroadcastID = broadcastID;
	}


	private String GroupID = "";
	public String getGroupID() {
		return GroupID;
	}
	public void setGroupID(String groupID) {
		GroupID = groupID;
	}

	private String TagID = "";
	public String getTagID() {
		return TagID;
	}
	public void setTagID(String tagID) {
		TagID = tagID;
	}


	private String TagName = "";
	public String getTagName() {
		return TagName;
	}
	public void setTagName(String tagName) {
		TagName = tagName;
	}


	private String Title = "";
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}


	private String ElementName = "";
	public String getElementName() {
		return ElementName;
	}
	public void setElementName(String elementName) {
		ElementName = elementName;
	}


	private String Element = "";
	public String getElement() {
		return Element;
	}
	public void setElement(String element) {
		Element = element;
	}


	private String MinValue = "";
	public String getMinValue() {
		return MinValue;
	}
	public void setMinValue(String minValue) {
		MinValue = minValue;
	}


	private String MaxValue = "";
	public String getMaxValue() {
		return MaxValue;
	}
	public void setMaxValue(String maxValue) {
		MaxValue = maxValue;
	}

	private String Type = "";
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
	}

	private String AttemptCount = "";
	public String getAttemptCount() {
		return AttemptCount;
	}
	public void setAttemptCount(String attemptCount) {
		AttemptCount = attemptCount;
	}


	private String AttemptLimit = "";
	public String getAttemptLimit() {
		return AttemptLimit;
	}
	public void setAttemptLimit(String attemptLimit) {
		AttemptLimit = attemptLimit;
	}


	private String QuestionID = "";
	public String getQuestionID() {
		return QuestionID;
	}
	public void setQuestionID(String questionID) {
		QuestionID = questionID;
	}

	private String CourseID = "";
	public String getCourseID() {
		return CourseID;
	}
	public void setCourseID(String courseID) {
		CourseID = courseID;
	}

	private String QuestionType = "";
	public String getQuestionType() {
		return QuestionType;
	}
	public void setQuestionType(String questionType) {
		QuestionType = questionType;
	}


	/**
	 * Read through getIsOptional, which treats only "true" or "1" (any letter case) as optional;
	 * "", "0", "false" and any other text count as not optional.
	 */
	private String IsOptional = "";
	public boolean getIsOptional() {
		return IsOptional.equalsIgnoreCase("true") || IsOptional.equalsIgnoreCase("1");
	}
	public void setIsOptional(String isOptional) {
		IsOptional = isOptional;
	}


	/**
	 * getPoints writes "0" back into this field when it is empty or null, so a later Parcel or
	 * database write carries "0" rather than "".
	 */
	private String Points = "";
	public String getPoints() {
		if(TextUtils.isEmpty(Points)){
			Points = "0";
		}
		return Points;
	}
	public void setPoints(String points) {
		Points = points;
	}


	/**
	 * Kept as text but read as an int: empty or null becomes "0" and is stored back, and text that
	 * does not parse, such as "2a", is logged and yields 0 without changing the field.
	 */
	private String Order = "";
	public int getOrder() {

		if(TextUtils.isEmpty(Order)){
			Order = "0";
		}
		try {
			return Integer.parseInt(Order);
		} catch (Exception e) {
			int defaultOrder = 0;
			Logger.logMessage(TAG,"Invalid Order : "+defaultOrder);
			return defaultOrder;
		}

	}
	public void setOrder(String order) {
		Order = order;
	}

	private String UserAnswerId = "";
	public String getUserAnswerId() {
		return UserAnswerId;
	}
	public void setUserAnswerId(String userAnswerId) {
		UserAnswerId = userAnswerId;
	}			


	private String UserAnswerValue = "";
	public String getUserAnswerValue() {
		return UserAnswerValue;
	}
	public void setUserAnswerValue(String userAnswerValueID) {
		UserAnswerValue = userAnswerValueID;
	}


	/**
	 * Raw JSON array text of answer objects; it is parsed on each getAnswersList call rather than
	 * cached.
	 */
	private String Answers = "[]";
	public String getAnswers() {
		return Answers;
	}

	/**
	 * Builds a fresh list on each call. If parsing fails, or an element is not an object, the
	 * exception is logged and the entries added before that point are returned, so "[]" and
	 * malformed text both can give an empty list.
	 */
	public ArrayList<AnswersQuestion> getAnswersList(){
		ArrayList<AnswersQuestion> answersList = new ArrayList<AnswersQuestion>();

		try {
			JsonArray jsonArray = JsonParser.parseString(Answers).getAsJsonArray();
			for (int i = 0; i < jsonArray.size(); i++) {
				JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
				AnswersQuestion answersQuestion = new AnswersQuestion();
				answersQuestion.dataSetter(jsonObject);
				answersList.add(answersQuestion);
			}
		} catch (Exception e) {
			Logger.logException(TAG,e);
		}

		return answersList;
	}

	/**
	 * Joins the titles of correct answers with commas. Example: A (correct), B, C (correct) builds
	 * ",A,C", and dropping the first character gives "A,C". With no correct answer the result is a
	 * single ",", not an empty string.
	 */
	public String getCorrectAnswers(){
		String answers = "";
		ArrayList<AnswersQuestion> answersList = getAnswersList();

		for (int i = 0; i < answersList.size(); i++) {
			AnswersQuestion answersQuestion = answersList.get(i);
			if(answersQuestion.getIsCorrect()){
				answers = answers + "," +answersQuestion.getTitle();
			}
		}

		if(TextUtils.isEmpty(answers)){
			answers = ",";
		}else{
			answers = answers.substring(1);
		}
		return answers;

	}

	/**
	 * Same joining as getCorrectAnswers but with zero-based list positions: with the first and
	 * third answers correct the result is "0,2"; with none it is ",".
	 */
	public String getCorrectAnswerPosition(){
		String answers = "";
		ArrayList<AnswersQuestion> answersList = getAnswersList();

		for (int i = 0; i < answersList.size(); i++) {
			AnswersQuestion answersQuestion = answersList.get(i);
			if(answersQuestion.getIsCorrect()){
				answers = answers + "," +i;
			}
		}

		if(TextUtils.isEmpty(answers)){
			answers = ",";
		}else{
			answers = answers.substring(1);
		}
		return answers;

	}

	/**
	 * Joins the AnswerIDs of correct answers with '#': IDs 11 and 14 give "11#14", and no correct
	 * answer gives "#".
	 */
	public String getCorrectAnswerIds(){
		String answers = "";
		ArrayList<AnswersQuestion> answersList = getAnswersList();

		for (int i = 0; i < answersList.size(); i++) {
			AnswersQuestion answersQuestion = answersList.get(i);
			if(answersQuestion.getIsCorrect()){
				answers = answers + "#" +answersQuestion.getAnswerID();
			}
		}

		if(TextUtils.isEmpty(answers)){
			answers = "#";
		}else{
			answers = answers.substring(1);
		}
		return answers;

	}

	public void setAnswers(String answers) {
		Answers = answers;
	}

	public static String getTag() {
		return TAG;
	}

	/**
	 * Builds one FileInfo per JSON element and copies this question's module, broadcast, question,
	 * group and tag IDs into each, so those must be set before this runs. ModuleID goes through
	 * Integer.parseInt, so an empty or non-numeric value throws and ends the loop; the exception
	 * reaches dataSetter's catch, leaving only the files built so far.
	 */
	private void dataSetterForFileInfo(JsonArray dataJsonArray) {

		// Clearing first makes each call replace the list instead of appending to it.
		mArrayListFileInfo.clear();

		for (int i = 0; i < dataJsonArray.size() ; i++) {
			FileInfo fileInfoBeam = new FileInfo();
			fileInfoBeam.setModuleID(getModuleID());
			fileInfoBeam.setBroadcastID(getBroadcastID());
			fileInfoBeam.setQuestionID(getQuestionID());
			fileInfoBeam.setGroupID(getGroupID());
			fileInfoBeam.setTagID(getTagID());
			fileInfoBeam.setModuleName(AppUtils.getModuleName(Integer.parseInt(getModuleID())));

			JsonObject jsonObject = dataJsonArray.get(i).getAsJsonObject();
			fileInfoBeam.dataSetter(jsonObject);

			// A file with no priority from the server takes its index in the array, so the first
			// file gets "0", the second "1", and so on.
			if(TextUtils.isEmpty(fileInfoBeam.getPriority())){
				fileInfoBeam.setPriority(String.valueOf(i));
			}

			// The local download path for the main file is derived from the last segment of the
			// remote URL and a type code read from that same URL.
			String remoteFileName = AppUtils.getLastPathSegment(fileInfoBeam.getRemoteURL());
			int remoteFileTypeCode = AppUtils.getFileTypeCode(fileInfoBeam.getRemoteURL());
			String mediaURLPath = AppUtils.buildDownloadPath(remoteFileTypeCode,false,remoteFileName);
			fileInfoBeam.setRemoteURLPath(mediaURLPath);

			// The thumbnail path uses the content type id of the file's Type field, not the
			// URL-based code used for the main file.
			int typeId = AppUtils.getContentTypeId(fileInfoBeam.getType());
			String fileName = AppUtils.getLastPathSegment(fileInfoBeam.getThumbnailURL());
			String thumbnailPath = AppUtils.buildDownloadPath(typeId, true, fileName);
			// type 9 is a YouTube link: the thumbnail is stored under the video id
			if(typeId == 9 && fileInfoBeam.getRemoteURL().contains("youtube")){
				String videoId = AppUtils.extractVideoId(fileInfoBeam.getThumbnailURL());
				thumbnailPath = AppUtils.buildDownloadPath(typeId, true, videoId);
			}

			fileInfoBeam.setThumbnailURLPath(thumbnailPath);

			mArrayListFileInfo.add(fileInfoBeam);
		}
	}


	/**
	 * Copies known keys from a server object into this question. A key that is missing or JSON
	 * null leaves the current value in place. A value getAsString cannot read, such as a nested
	 * object, throws; the catch prints the trace and skips every later key, including Answers and
	 * FileInfo.
	 */
	public void dataSetter(JsonObject jsonObject) {

		try {

			// The nested Type object fills ElementName, Element, MinValue, MaxValue and TypeId; if
			// Type is missing or is a primitive, those keep their current values.
			if (jsonObject.has("Type") &&
					!jsonObject.get("Type").isJsonNull() &&
					jsonObject.get("Type").isJsonObject()) {

				JsonObject jsonType = jsonObject.get("Type").getAsJsonObject();

				Type beam = new Type();
				beam.dataSetter(jsonType);

				setElementName(beam.getName());
				setElement(beam.getElement());
				setMinValue(beam.getMinValue());
				setMaxValue(beam.getMaxValue());
				setTypeId(beam.getTypeID());
			}

			// FeedbackID is read only when the QuestionID key is absent; a QuestionID key with a
			// null value blocks the FeedbackID fallback and leaves QuestionID unchanged.
			if (jsonObject.has("QuestionID")) {
				if (!jsonObject.get("QuestionID").isJsonNull()) {
					setQuestionID(jsonObject.get("QuestionID").getAsString());
				}
			} else if (jsonObject.has("FeedbackID")) {
				if (!jsonObject.get("FeedbackID").isJsonNull()) {
					setQuestionID(jsonObject.get("FeedbackID").getAsString());
				}
			}

			if (jsonObject.has("AttemptCount")) {

				if (!jsonObject.get("AttemptCount").isJsonNull()) {
					setAttemptCount(jsonObject.get("AttemptCount").getAsString());
				}

			}

			if (jsonObject.has("AttemptLimit")) {

				if (!jsonObject.get("AttemptLimit").isJsonNull()) {
					setAttemptLimit(jsonObject.get("AttemptLimit").getAsString());
				}

			}

			if (jsonObject.has("TagName")) {

				if (!jsonObject.get("TagName").isJsonNull()) {
					setTagName(jsonObject.get("TagName").getAsString());
				}

			}

			if (jsonObject.has("CheckboxPoints")) {

				if (!jsonObject.get("CheckboxPoints").isJsonNull()) {
					setCheckboxPoints(jsonObject.get("CheckboxPoints").getAsString());
				}

			}

			if (jsonObject.has("TagID")) {

				if (!jsonObject.get("TagID").isJsonNull()) {
					setTagID(jsonObject.get("TagID").getAsString());
				}

			}

			if (jsonObject.has("Title")) {

				if (!jsonObject.get("Title").isJsonNull()) {
					setTitle(jsonObject.get("Title").getAsString());
				}

			}

			if (jsonObject.has("IsOptional")) {

				if (!jsonObject.get("IsOptional").isJsonNull()) {
					setIsOptional(jsonObject.get("IsOptional").getAsString());
				}

			}

			if (jsonObject.has("Points")) {

				if (!jsonObject.get("Points").isJsonNull()) {
					setPoints(jsonObject.get("Points").getAsString());
				}

			}

			if (jsonObject.has("Order")) {

				if (!jsonObject.get("Order").isJsonNull()) {
					setOrder(jsonObject.get("Order").getAsString());
				}

			}


			// The array is stored as its serialized JSON text, which getAnswersList parses later.
			if (jsonObject.has("Answers") &&
					!jsonObject.get("Answers").isJsonNull() &&
					jsonObject.get("Answers").isJsonArray()) {

				JsonArray jsonArray = jsonObject.get("Answers").getAsJsonArray();
				setAnswers(jsonArray.toString());
			}


			// Handled last, so QuestionID and TagID from this same object are already set when
			// they are copied into each FileInfo.
			if (jsonObject.has("FileInfo") &&
					!jsonObject.get("FileInfo").isJsonNull() &&
					jsonObject.get("FileInfo").isJsonArray()) {

				JsonArray jsonArray = jsonObject.get("FileInfo").getAsJsonArray();
				dataSetterForFileInfo(jsonArray);
			}

		} catch (Exception e) {
			// Only reached by a failure in a later step; values set before it stay set.
			e.printStackTrace();
		}
	}

	/**
	 * Only builds the row's values and writes nothing itself. Type, TypeId, the two ratings and
	 * the file list are not among these columns, so they are not restored by retrieveFromDatabase.
	 */
	public ContentValues insertIntoDatabase() {
		ContentValues contentValues = new ContentValues();

		try {

			contentValues.put("_moduleid", getModuleID());
			contentValues.put("_broadcastid", getBroadcastID());
			contentValues.put("_tagid", getTagID());
			contentValues.put("_tagname", getTagName());
			contentValues.put("_groupid", getGroupID());
			contentValues.put("_title", getTitle());
			contentValues.put("_elementname", getElementName());
			contentValues.put("_element", getElement());
			contentValues.put("_minvalue", getMinValue());
			contentValues.put("_maxvalue", getMaxValue());
			contentValues.put("_attemptcount", getAttemptCount());
			contentValues.put("_attemptlimit", getAttemptLimit());
			contentValues.put("_questionid", getQuestionID());
			contentValues.put("_courseid", getCourseID());
			contentValues.put("_questiontype", getQuestionType());
			// Put as a Boolean, which SQLite keeps as 1 or 0; reading it back as a string gives
			// "1" or "0", both of which getIsOptional handles.
			contentValues.put("_isoptional", getIsOptional());
			contentValues.put("_points", getPoints());
			contentValues.put("_checkbox_points", getCheckboxPoints());
			// Goes through getOrder, so the column receives the parsed int, or 0 for empty or
			// unparsable text.
			contentValues.put("_order", getOrder());
			contentValues.put("_useranswer", getUserAnswerValue());
			contentValues.put("_useranswerid", getUserAnswerId());
			contentValues.put("_answers", getAnswers());

		} catch (Exception e) {
			Logger.logException(TAG, e);
		}

		return contentValues;
	}

	/**
	 * Reads every row of the cursor into questions and closes the cursor before returning, so
	 * callers must not use it afterwards. For each row the file list comes from a separate
	 * BaseBroadcast.attachFileInfo lookup on its module, broadcast and question IDs. An empty
	 * cursor yields an empty list.
	 */
	public static ArrayList<QuizQuestion> retrieveFromDatabase(Cursor cursor) {

		ContentResolver resolver = ApplicationLoader.getAppContext().getContentResolver();

		// Column indexes are looked up once, before the loop, and reused for every row.
		int MODULE_ID = cursor.getColumnIndex("_moduleid");
		int BROADCAST_ID = cursor.getColumnIndex("_broadcastid");
		int TAG_ID = cursor.getColumnIndex("_tagid");
		int TAG_NAME = cursor.getColumnIndex("_tagname");
		int GROUP_ID = cursor.getColumnIndex("_groupid");
		int TITLE = cursor.getColumnIndex("_title");
		int ELEMENT_NAME = cursor.getColumnIndex("_elementname");
		int ELEMENT = cursor.getColumnIndex("_element");
		int MIN_VALUE = cursor.getColumnIndex("_minvalue");
		int MAX_VALUE = cursor.getColumnIndex("_maxvalue");
		int ATTEMPT_COUNT = cursor.getColumnIndex("_attemptcount");
		int ATTEMPT_LIMIT = cursor.getColumnIndex("_attemptlimit");
		int COURSE_ID = cursor.getColumnIndex("_courseid");
		int QUESTION_ID = cursor.getColumnIndex("_questionid");
		int QUESTION_TYPE = cursor.getColumnIndex("_questiontype");
		int IS_OPTIONAL = cursor.getColumnIndex("_isoptional");
		int POINTS = cursor.getColumnIndex("_points");
		int CHECKBOX_POINTS = cursor.getColumnIndex("_checkbox_points");
		int ORDER = cursor.getColumnIndex("_order");
		int USER_ANSWER = cursor.getColumnIndex("_useranswer");
		int USER_ANSWER_ID = cursor.getColumnIndex("_useranswerid");
		int ANSWERS = cursor.getColumnIndex("_answers");

		ArrayList<QuizQuestion> dataList = new ArrayList<QuizQuestion>();

		try {
		// moveToFirst returns false on an empty cursor, which skips the loop body entirely.
		if (cursor.moveToFirst()) do {
			QuizQuestion dataBean = new QuizQuestion();
			dataBean.setModuleID(cursor.getString(MODULE_ID));
			dataBean.setBroadcastID(cursor.getString(BROADCAST_ID));
			dataBean.setTagID(cursor.getString(TAG_ID));
			dataBean.setTagName(cursor.getString(TAG_NAME));
			dataBean.setGroupID(cursor.getString(GROUP_ID));
			dataBean.setTitle(cursor.getString(TITLE));
			dataBean.setElementName(cursor.getString(ELEMENT_NAME));
			dataBean.setElement(cursor.getString(ELEMENT));
			dataBean.setMinValue(cursor.getString(MIN_VALUE));
			dataBean.setMaxValue(cursor.getString(MAX_VALUE));
			dataBean.setAttemptCount(cursor.getString(ATTEMPT_COUNT));
			dataBean.setAttemptLimit(cursor.getString(ATTEMPT_LIMIT));
			dataBean.setQuestionID(cursor.getString(QUESTION_ID));
			dataBean.setCourseID(cursor.getString(COURSE_ID));
			dataBean.setQuestionType(cursor.getString(QUESTION_TYPE));
			dataBean.setIsOptional(cursor.getString(IS_OPTIONAL));
			dataBean.setPoints(cursor.getString(POINTS));
			dataBean.setCheckboxPoints(cursor.getString(CHECKBOX_POINTS));
			// Read as an int and turned back into text, so a NULL or non-numeric cell arrives as
			// "0" instead of empty text.
			dataBean.setOrder(String.valueOf(cursor.getInt(ORDER)));
			dataBean.setUserAnswerValue(cursor.getString(USER_ANSWER));
			dataBean.setUserAnswerId(cursor.getString(USER_ANSWER_ID));
			dataBean.setAnswers(cursor.getString(ANSWERS));

			dataBean.setmArrayListFileInfo(
					BaseBroadcast.attachFileInfo(
							resolver,
							dataBean.getModuleID(),
							dataBean.getBroadcastID(),
							dataBean.getQuestionID()));

			// Duplicates are found through equals on module, broadcast and question IDs; the first
			// row wins and later matches are dropped.
			if (!dataList.contains(dataBean))
				dataList.add(dataBean);
		} while (cursor.moveToNext());
		} finally {
		// Runs even when a row throws, so the cursor is closed on both success and failure.
		if (!cursor.isClosed())
			cursor.close();
		}

		// Sorting happens after de-duplication, so each kept question appears once in
		// tag-then-order sequence.
		Collections.sort(dataList, new QuizQuestionSort());
		return dataList;
	}

	/**
	 * for sorting
	 *
	 */
	public static class QuizQuestionSort implements Comparator<QuizQuestion> {

		/**
		 * TagIDs compare as text, so "10" sorts before "9"; equal tags fall back to the numeric
		 * Order, putting Order 2 before 10. Any exception, such as a null TagID, is logged and the
		 * pair counts as equal.
		 */
		@Override
		public int compare(QuizQuestion leftBeam, QuizQuestion rightBeam) {

			try {
				int status = leftBeam.getTagID().compareTo(rightBeam.getTagID());
				if (status == 0) {

					return Integer.compare(leftBeam.getOrder(), rightBeam.getOrder());

				} else return status;
			} catch (Exception e) {
				Logger.logException(getTag(),e);
			}
			return 0;
		}
	}


	/**
	 * Compares only the module, broadcast and question IDs, ignoring letter case; title, answers
	 * and the other fields play no part.
	 */
	@Override
	public boolean equals(Object object) {
		if (object instanceof QuizQuestion) {
			QuizQuestion other = (QuizQuestion) object;
			// Appending "" turns a null ID on the other object into the text "null" so
			// equalsIgnoreCase gets a String.
			String moduleID = other.getModuleID() + "";
			String broadcastID = other.getBroadcastID() + "";
			String questionID = other.getQuestionID() + "";

			if ((QuestionID.equalsIgnoreCase(questionID)) &&
					(BroadcastID.equalsIgnoreCase(broadcastID)) &&
					(ModuleID.equalsIgnoreCase(moduleID)))
				return true;
		}
		return false;
	}


	/**
	 * Held only in memory and in a Parcel; insertIntoDatabase does not write the ratings.
	 */
	private float SelectedXRating;

	public float getSelectedXRating() {
		return SelectedXRating;
	}

	public void setSelectedXRating(float selectedXRating) {
		SelectedXRating = selectedXRating;
	}

	private float SelectedYRating;

	public float getSelectedYRating() {
		return SelectedYRating;
	}

	public void setSelectedYRating(float selectedYRating) {
		SelectedYRating = selectedYRating;
	}


	/**
	 * Filled from the Type object's TypeID in dataSetter; it travels in a Parcel but not in the
	 * database.
	 */
	private String TypeId = "";

	public String getTypeId() {
		return TypeId;
	}

	public void setTypeId(String typeId) {
		TypeId = typeId;
	}

	private String CheckboxPoints = "";

	public String getCheckboxPoints() {
		return CheckboxPoints;
	}

	public void setCheckboxPoints(String checkboxPoints) {
		CheckboxPoints = checkboxPoints;
	}

	/**
	 * Replaced wholesale by setmArrayListFileInfo and refilled in place by dataSetterForFileInfo.
	 */
	private ArrayList<FileInfo> mArrayListFileInfo = new ArrayList<>();
	public ArrayList<FileInfo> getmArrayListFileInfo() {
		return mArrayListFileInfo;
	}

	/**
	 * Keeps the given list itself, so later changes the caller makes to it show up here.
	 */
	public void setmArrayListFileInfo(ArrayList<FileInfo> mArrayListFileInfo) {
		this.mArrayListFileInfo = mArrayListFileInfo;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order here must match the read order in the Parcel constructor exactly; a new
	 * field has to be written and read at the same position in both.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(ModuleID);
		dest.writeString(BroadcastID);
		dest.writeString(GroupID);
		dest.writeString(TagID);
		dest.writeString(TagName);
		dest.writeString(Title);
		dest.writeString(ElementName);
		dest.writeString(Element);
		dest.writeString(MinValue);
		dest.writeString(MaxValue);
		dest.writeString(Type);
		dest.writeString(AttemptCount);
		dest.writeString(AttemptLimit);
		dest.writeString(QuestionID);
		dest.writeString(CourseID);
		dest.writeString(QuestionType);
		dest.writeString(IsOptional);
		dest.writeString(Points);
		dest.writeString(Order);
		dest.writeString(UserAnswerId);
		dest.writeString(UserAnswerValue);
		dest.writeString(Answers);

		// Written as a typed list, so it must be read back with FileInfo.CREATOR.
		dest.writeTypedList(mArrayListFileInfo);

		dest.writeFloat(SelectedXRating);
		dest.writeFloat(SelectedYRating);

		dest.writeString(TypeId);
		dest.writeString(CheckboxPoints);

	}

    /**
     * Leaves every field at its declared default, ready for setters or dataSetter.
     */
    public QuizQuestion(){

    }

	/**
	 * Restores fields in the same sequence writeToParcel wrote them; any mismatch shifts every
	 * later value into the wrong field.
	 */
	public QuizQuestion(Parcel in) {
		ModuleID = in.readString();
		BroadcastID = in.readString();
		GroupID = in.readString();
		TagID = in.readString();
		TagName = in.readString();
		Title = in.readString();
		ElementName = in.readString();
		Element = in.readString();
		MinValue = in.readString();
		MaxValue = in.readString();
		Type = in.readString();
		AttemptCount = in.readString();
		AttemptLimit = in.readString();
		QuestionID = in.readString();
		CourseID = in.readString();
		QuestionType = in.readString();
		IsOptional = in.readString();
		Points = in.readString();
		Order = in.readString();
		UserAnswerId = in.readString();
		UserAnswerValue = in.readString();
		Answers = in.readString();

		// Creates a new list from the Parcel, so the restored question does not share the sender's
		// list object.
		mArrayListFileInfo = in.createTypedArrayList(FileInfo.CREATOR);

		SelectedXRating = in.readFloat();
		SelectedYRating = in.readFloat();

		TypeId = in.readString();
		CheckboxPoints = in.readString();

	}

	/**
	 * Android uses this to rebuild questions and arrays of questions from a Parcel through the
	 * Parcel constructor.
	 */
	public static final Parcelable.Creator<QuizQuestion> CREATOR = new Parcelable.Creator<QuizQuestion>() {
		@Override
		public QuizQuestion createFromParcel(Parcel in) {
			return new QuizQuestion(in);
		}

		@Override
		public QuizQuestion[] newArray(int size) {
			return new QuizQuestion[size];
		}
	};

}
