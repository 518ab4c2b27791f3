/*
 * Response to a register call, holding a Register payload in data that is public and has
 * accessors.
 */
package com.ixvoza.coala.network.response;

import com.ixvoza.library.network.response.BResponse;

public class RegisterResponse extends BResponse {

    public Register data;

    public Register getData() {
        return data;
    }

    public void setData(Register data) {
        this.data = data;
    }
}
