/*
 * Wraps a HospitalDetail payload in data, which is public and also reachable through the
 * accessors.
 */
package com.ixvoza.coala.network.response;

import com.ixvoza.library.network.response.BResponse;

public class HospitalDetailResponse extends BResponse
{
    public HospitalDetail data;

    public void setData(HospitalDetail data)
    {
        this.data = data;
    }

    public HospitalDetail getData()
    {
        return data;
    }
}
