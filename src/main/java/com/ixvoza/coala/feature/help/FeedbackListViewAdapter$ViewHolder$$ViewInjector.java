/*
 * Binds the eight views of one feedback list row to a FeedbackListViewAdapter.ViewHolder, looking
 * up each id in source, casting it to the field's type and storing it. Every lookup is required,
 * so a row layout that lacks any of these ids fails inside inject. reset nulls the same eight
 * fields.
 */
package com.ixvoza.coala.feature.help;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvoza.coala.R;

public class FeedbackListViewAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FeedbackListViewAdapter.ViewHolder target, Object source) {
    View view;
    // These ids must match the ones declared on the ViewHolder fields and exist in the row layout
    // the adapter inflates.
    view = finder.findRequiredView(source, R.id.feedback_question_text, "field 'questionText'");
    target.questionText = (TextView) view;
    view = finder.findRequiredView(source, R.id.feedback_question_date, "field 'questionDate'");
    target.questionDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.feedback_question_time, "field 'questionTime'");
    target.questionTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.feedback_answer_text, "field 'answerText'");
    target.answerText = (TextView) view;
    view = finder.findRequiredView(source, R.id.feedback_answer_text_date, "field 'answerDate'");
    target.answerDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.feedback_answer_text_time, "field 'answerTime'");
    target.answerTime = (TextView) view;
    // untreated and answerContent are the two views the adapter shows or hides depending on the
    // answer status.
    view = finder.findRequiredView(source, R.id.untreated, "field 'untreated'");
    target.untreated = (TextView) view;
    view = finder.findRequiredView(source, R.id.answerContent, "field 'answerContent'");
    target.answerContent = (RelativeLayout) view;
  }

  public static void reset(FeedbackListViewAdapter.ViewHolder target) {
    target.questionText = null;
    target.questionDate = null;
    target.questionTime = null;
    target.answerText = null;
    target.answerDate = null;
    target.answerTime = null;
    target.untreated = null;
    target.answerContent = null;
  }
}
