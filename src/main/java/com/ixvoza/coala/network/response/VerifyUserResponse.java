/*
 * Response to user verification, carrying a Register payload in data, the same payload type as
 * RegisterResponse.
 */
package com.ixvoza.coala.network.response;

import com.ixvoza.library.network.response.BResponse;

public class VerifyUserResponse extends BResponse {

    public Register data;

    public Register getData() {
        return data;
    }

    public void setData(Register data) {
        this.data = data;
    }
}
