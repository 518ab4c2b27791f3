/*
 * Response to a login call whose payload is a Login held in data, readable directly or through the
 * accessors.
 */
package com.ixvoza.coala.network.response;

import com.ixvoza.library.network.response.BResponse;

public class LoginResponse extends BResponse {

    public Login data;

    public Login getData() {
        return data;
    }

    public void setData(Login data) {
        this.data = data;
    }
}
