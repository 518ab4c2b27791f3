package com.ixvoza.coala.network.response;

/**
 * A feedback entry with its answer; field names mirror the JSON keys. answer_status "2" means not
 * answered yet.
 */
public class Feedback {

    private String question;
    private String question_date;
    private String question_time;
    private String answer;
    private String answer_date;
    private String answer_time;
    public String answer_status;

    public String getQuestion() {
        return question;
    }

    public String getQuestion_date() {
        return question_date;
    }

    public String getQuestion_time() {
        return question_time;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAnswer_date() {
        return answer_date;
    }

    public String getAnswer_time() {
        return answer_time;
    }
}
