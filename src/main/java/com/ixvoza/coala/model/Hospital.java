/*
 * ActiveAndroid row for a hospital, located by province, city and county and keyed by a unique
 * uuid; asMap exports its attributes.
 */
package com.ixvoza.coala.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@Table(name = "hospitals")
public class Hospital extends Model {
    @Column(name = "uuid", unique = true)
    public String uuid;

    @Column(name = "province")
    public String province;//省份
    @Column(name = "city")
    public String city;

    @Column(name = "county")
    public String county;// 县
    @Column(name = "name")
    public String name;
    @Column(name = "description")
    public String description;


    @Column(name = "created_at")
    public Date createdAt;

    @Column(name = "updated_at")
    public Date updatedAt;

    /**
     * Each attribute is added only when non-null, under the same name as its column. createdAt and
     * updatedAt are never exported, so an empty Hospital yields an empty map.
     */
    public Map asMap(){
        Map attrs = new HashMap();
        if (uuid != null) {
            attrs.put("uuid", uuid);
        }
        if (province != null) {
            attrs.put("province", province);
        }
        if (city != null) {
            attrs.put("city", city);
        }

        if (county != null) {
            attrs.put("county", county);
        }
        if (name != null) {
            attrs.put("name", name);
        }

        if (description != null) {
            attrs.put("description", description);
        }
        return attrs;
    }
}
