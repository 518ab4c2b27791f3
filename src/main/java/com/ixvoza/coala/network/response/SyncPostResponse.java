/*
 * Typed response for a sync post, adding no fields to BResponse.
 */
package com.ixvoza.coala.network.response;

import com.ixvoza.library.network.response.BResponse;

public class SyncPostResponse extends BResponse
{
}
