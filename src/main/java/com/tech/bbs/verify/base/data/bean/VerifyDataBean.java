/*
 * Mutable holder for one question: two question indexes, a count of right answers, a styled text
 * and the answer list. A new instance has indexes and count at 0 and text and list null, while
 * clear() resets it to -1 indexes, count 0 and empty text for reuse.
 */
package com.tech.bbs.verify.base.data.bean;

import android.text.SpannableString;

import java.util.List;

public class VerifyDataBean {
    private int questionIndex1;
    private int questionIndex2;
    private int rightNumber;
    private SpannableString text;
    private List<Answer> answerList;

    public void setText(SpannableString text) {
        this.text = text;
    }

    /**
     * Keeps the caller's list reference itself, so changes made through either side, including
     * clear(), are seen by both.
     */
    public void setAnswerList(List<Answer> answerList) {
        this.answerList = answerList;
    }

    public void setQuestionIndex1(int questionIndex) {
        this.questionIndex1 = questionIndex;
    }

    public void setQuestionIndex2(int questionIndex) {
        this.questionIndex2 = questionIndex;
    }


    public void setRightNumber(int rightNumber) {
        this.rightNumber = rightNumber;
    }

    public int getRightNumber() {
        return rightNumber;
    }

    public int getQuestionIndex2() {
        return questionIndex2;
    }

    public SpannableString getText() {
        return text;
    }

    public List<Answer> getAnswerList() {
        return answerList;
    }

    public int getQuestionIndex1() {
        return questionIndex1;
    }

    /**
     * Indexes become -1 rather than 0, text becomes an empty SpannableString instead of null, and
     * a non-null list is emptied in place while a null list stays null.
     */
    public void clear() {
        questionIndex1 = -1;
        questionIndex2 = -1;
        rightNumber = 0;
        text = new SpannableString("");
        if(answerList != null) answerList.clear();
    }
}
