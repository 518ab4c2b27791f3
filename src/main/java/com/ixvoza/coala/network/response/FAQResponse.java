package com.ixvoza.coala.network.response;

import com.ixvoza.library.network.response.BResponse;

import java.util.List;

/**
 * One page of questions and answers, read from the "data" key of the response.
 */
public class FAQResponse extends BResponse {

    public List<FAQ> data;

    public List<FAQ> getData() {
        return data;
    }

    public static class FAQ {
        private String question;
        private String answer;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
