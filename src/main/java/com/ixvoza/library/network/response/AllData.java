package com.ixvoza.library.network.response;

/**
 * Description : 后台返回的data数据
 */

public class AllData {
}
