package com.ixvoza.coala.network.response;

import java.util.List;

/**
 * Release notes of one version; field names mirror the JSON keys.
 */
public class About {

    private String version_name;
    private String update_time;
    private List<String> update_content;

    public String getVersion_name() {
        return version_name;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public List<String> getUpdate_content() {
        return update_content;
    }
}
