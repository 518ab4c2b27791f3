/*
 * Response carrying a Login payload in its public data field, without accessors.
 */
package com.ixvoza.coala.network.response;

import com.ixvoza.library.network.response.BResponse;

public class SetPasswordResponse extends BResponse
{
    public Login data;
}
