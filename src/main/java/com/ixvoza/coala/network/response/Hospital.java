/*
 * Plain holder for one hospital record in public fields. Id, timestamps and status are kept as
 * strings, and rooms is a list of strings.
 */
package com.ixvoza.coala.network.response;

import java.util.List;

public class Hospital
{
    public String province;
    public String name;
    public String description;
    public String uuid;
    public String created_at;
    public String status;
    public String city;
    public String address;
    public String id;
    public List<String> rooms;
    public String telephone;
    public String county;
    public String desc;
    public String updated_at;
}
