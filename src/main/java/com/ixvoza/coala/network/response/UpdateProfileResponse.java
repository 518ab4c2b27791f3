/*
 * Response to a profile update, holding the returned Profile in data, which is public and has
 * accessors.
 */
package com.ixvoza.coala.network.response;

import com.ixvoza.library.network.response.BResponse;

public class UpdateProfileResponse extends BResponse {

    public Profile data;

    public Profile getData() {
        return data;
    }

    public void setData(Profile data) {
        this.data = data;
    }

}
