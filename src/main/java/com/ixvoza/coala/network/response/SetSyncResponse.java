/*
 * Typed response for setting sync, with nothing beyond BResponse's own members.
 */
package com.ixvoza.coala.network.response;

import com.ixvoza.library.network.response.BResponse;

public class SetSyncResponse extends BResponse
{
}
