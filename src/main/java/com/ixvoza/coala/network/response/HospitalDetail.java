/*
 * Holds one hospital's details behind a getter and setter per field. Unlike Hospital, the id is an
 * int, and there are no uuid, status or timestamp fields. Callers fill it through the setters and
 * read it back through the getters.
 */
package com.ixvoza.coala.network.response;

import java.util.List;

public class HospitalDetail
{
    /**
     * An int here, so a missing value reads as 0, not null.
     */
    private int id;
    private String desc;
    private String county;
    private String address;
    private String name;
    private String province;
    private String telephone;
    /**
     * Stored as given, with no copy.
     */
    private List<String> rooms;
    private String city;

    public void setId(int id)
    {
        this.id = id;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }

    public void setCounty(String county)
    {
        this.county = county;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setProvince(String province)
    {
        this.province = province;
    }

    public void setTelephone(String telephone)
    {
        this.telephone = telephone;
    }

    public void setRooms(List<String> rooms)
    {
        this.rooms = rooms;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public int getId()
    {
        return id;
    }

    public String getDesc()
    {
        return desc;
    }

    public String getCounty()
    {
        return county;
    }

    public String getAddress()
    {
        return address;
    }

    public String getName()
    {
        return name;
    }

    public String getProvince()
    {
        return province;
    }

    public String getTelephone()
    {
        return telephone;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this object.
     */
    public List<String> getRooms()
    {
        return rooms;
    }

    public String getCity()
    {
        return city;
    }
}
