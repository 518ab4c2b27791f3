/*
 * Walks the help hub through its three entries and back, each time reading what the screen shows
 * after the data from the test server has loaded. Lists are filled asynchronously, so each step
 * waits on the adapter or a text field before asserting. popFragment returns to the hub between
 * entries, and text is the small helper that reads a TextView's string under a row or window.
 */
package com.ixvoza.coala.feature.help;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvoza.coala.AppTestCase;
import com.ixvoza.coala.R;
import com.ixvoza.coala.network.response.Feedback;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Help: the hub leads to the FAQ list, the feedback list (answered and unanswered rows, a further
 * page at the end of the list) and About (this version and the latest release notes).
 */
public class HelpTest extends AppTestCase {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void hubLeadsToFaqFeedbackAndAbout() throws Exception {
        HelpAndFeedbackActivity help = start(HelpAndFeedbackActivity.class);
        // screenText joins the hub's labels line by line, so they must appear in this order.
        assertTrue(screenText(help).contains("帮助与反馈\n常见问题\n意见反馈\n关于\n"));

        click(help, R.id.help_faq);
        ListView faq = (ListView) help.findViewById(R.id.faq_list);
        // The FAQ adapter is only set once the list has arrived.
        waitFor(() -> faq.getAdapter() != null);
        assertEquals(7, faq.getAdapter().getCount());
        assertTrue(screenText(help).contains("如何注册账号？\n在登录页点击注册，输入手机号获取验证码，填写个人资料后完成注册。\n"));
        help.popFragment();

        click(help, R.id.help_feedback);
        ListView feedback = (ListView) help.findViewById(R.id.feedback_list);
        ListAdapter rows = feedback.getAdapter();
        // The first page holds at least five of the seven entries.
        waitFor(() -> rows.getCount() >= 5);
        View answered = rows.getView(0, null, feedback);
        // Joining the six fields with "|" lets one assertion check the question, the answer and
        // their dates and times together.
        assertEquals("希望增加体重记录功能。|2015-06-20|09:12:30|感谢建议，我们会在后续版本中考虑。|2015-06-21|10:00:00",
                text(answered, R.id.feedback_question_text) + "|" + text(answered, R.id.feedback_question_date) + "|"
                        + text(answered, R.id.feedback_question_time) + "|" + text(answered, R.id.feedback_answer_text) + "|"
                        + text(answered, R.id.feedback_answer_text_date) + "|" + text(answered, R.id.feedback_answer_text_time));
        assertEquals(View.VISIBLE, answered.findViewById(R.id.answerContent).getVisibility());
        assertEquals(View.GONE, answered.findViewById(R.id.untreated).getVisibility());
        // Passing the answered row as the view to reuse checks that the adapter resets both blocks
        // when a recycled row gets an unanswered entry.
        View open = rows.getView(2, answered, feedback);
        assertEquals("提醒能否提前一天？", text(open, R.id.feedback_question_text));
        assertEquals(View.GONE, open.findViewById(R.id.answerContent).getVisibility());
        assertEquals(View.VISIBLE, open.findViewById(R.id.untreated).getVisibility());
        // Reaching the end of the list asks for the next page, the last one (2 of 7).
        feedback.setSelection(rows.getCount() - 1);
        waitFor(() -> rows.getCount() == 7);
        // The seventh row holds an entry from the second page, so that page was appended to the
        // list rather than put in place of the first.
        assertEquals("预产期算得不对。", ((Feedback) rows.getItem(6)).getQuestion());
        help.popFragment();

        click(help, R.id.help_about);
        // About fetches the release notes, so the test waits for the latest version's name before
        // reading the whole window, action bar included.
        waitFor(() -> text(help.getWindow().getDecorView(), R.id.versionname).length() > 0);
        View about = help.getWindow().getDecorView();
        assertEquals("关于", text(about, R.id.action_bar_textview_title));
        assertEquals("1.0", text(about, R.id.current_version_name));
        assertEquals("1.0|2015-07-01 10:00:00|· 新增数据同步和自动同步\n· 新增帮助与反馈\n· 修复若干问题",
                text(about, R.id.versionname) + "|" + text(about, R.id.updatedate) + "|" + text(about, R.id.updatecontent));
        // The second set of fields holds the release before the latest one.
        assertEquals("0.9|2015-06-01 10:00:00|· 新增我的医院\n· 提醒支持提前通知\n· 优化日历显示",
                text(about, R.id.versionname1) + "|" + text(about, R.id.updatedate1) + "|" + text(about, R.id.updatecontent1));
        click(help, R.id.action_bar_button_back);
        // The action bar's back leaves About and shows the hub's entries again.
        assertTrue(help.findViewById(R.id.help_about).isShown());
    }
}
