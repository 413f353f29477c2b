/*
 * Carries one missed question between screens as a Parcelable: writeToParcel sends the five
 * strings out, and the Parcel constructor, which CREATOR calls, reads them back in the same order.
 * Every field is a String, including the number and the answer position. Any of them may be null,
 * because writeString and readString carry null through.
 */
package com.application.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One wrongly answered question as the score screens page it: its number, id, title and the
 * correct answer (titles and positions, as QuizQuestion joins them). The quiz screens hand a list
 * of these to the score screens in the "quizInCorrect" extra.
 */
public class QuizScorePagerInfo implements Parcelable {
    private String mQuestionNo;
    private String mQuestionId;
    private String mQuestionTitle;
    private String mCorrectAnswer;
    private String mCorrectAnswerPosition;

    public QuizScorePagerInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: question number, id, title,
     * correct answer, answer position. A new field has to go in the same place in both methods, or
     * every later value lands in the wrong field.
     */
    protected QuizScorePagerInfo(Parcel in) {
        mQuestionNo = in.readString();
        mQuestionId = in.readString();
        mQuestionTitle = in.readString();
        mCorrectAnswer = in.readString();
        mCorrectAnswerPosition = in.readString();
    }

    /**
     * Lets the platform rebuild single instances and typed arrays when a list of these is
     * unparcelled from an intent extra.
     */
    public static final Creator<QuizScorePagerInfo> CREATOR = new Creator<QuizScorePagerInfo>() {
        @Override
        public QuizScorePagerInfo createFromParcel(Parcel in) {
            return new QuizScorePagerInfo(in);
        }

        @Override
        public QuizScorePagerInfo[] newArray(int size) {
            return new QuizScorePagerInfo[size];
        }
    };

    public String getmQuestionNo() {
        return mQuestionNo;
    }

    public void setmQuestionNo(String mQuestionNo) {
        this.mQuestionNo = mQuestionNo;
    }

    public void setmQuestionId(String mQuestionId) {
        this.mQuestionId = mQuestionId;
    }

    public String getmQuestionTitle() {
        return mQuestionTitle;
    }

    public void setmQuestionTitle(String mQuestionTitle) {
        this.mQuestionTitle = mQuestionTitle;
    }

    public String getmCorrectAnswer() {
        return mCorrectAnswer;
    }

    public void setmCorrectAnswer(String mCorrectAnswer) {
        this.mCorrectAnswer = mCorrectAnswer;
    }

    public String getmCorrectAnswerPosition() {
        return mCorrectAnswerPosition;
    }

    public void setmCorrectAnswerPosition(String mCorrectAnswerPosition) {
        this.mCorrectAnswerPosition = mCorrectAnswerPosition;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mQuestionNo);
        dest.writeString(mQuestionId);
        dest.writeString(mQuestionTitle);
        dest.writeString(mCorrectAnswer);
        dest.writeString(mCorrectAnswerPosition);
    }
}
