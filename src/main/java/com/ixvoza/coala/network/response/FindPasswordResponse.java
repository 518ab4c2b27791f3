/*
 * Typed response for the find-password call, with no payload beyond what BResponse declares.
 */
package com.ixvoza.coala.network.response;

import com.ixvoza.library.network.response.BResponse;

public class FindPasswordResponse extends BResponse {
}
