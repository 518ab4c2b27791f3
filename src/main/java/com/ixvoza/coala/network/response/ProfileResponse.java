/*
 * Response that carries a Profile payload in data, which is public and also has a getter and
 * setter.
 */
package com.ixvoza.coala.network.response;

import com.ixvoza.library.network.response.BResponse;

public class ProfileResponse extends BResponse {

    public Profile data;

    public Profile getData() {
        return data;
    }

    public void setData(Profile data) {
        this.data = data;
    }

}
