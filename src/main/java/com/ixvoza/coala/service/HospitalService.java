/*
 * Builds sorted, distinct pick lists for a province, city and hospital cascade from stored
 * Hospital rows. Each method loads rows, collects one column into a TreeSet to drop duplicates,
 * and returns an array. An empty or missing result gives an empty array, never null.
 */
package com.ixvoza.coala.service;

import com.ixvoza.coala.model.Hospital;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class HospitalService extends BaseService<Hospital>{
    public String[] getProvinces() {
        List<Hospital> list = all();
        if (list == null || list.isEmpty())
            return new String[0];

        // A TreeSet removes repeats and orders entries, so provinces B, A, B give the array A, B.
        Set<String> treeSet = new TreeSet<String>();

        for (Hospital hospital : list)
            treeSet.add(hospital.province);

        return toStringArray(treeSet);
    }

    public String[] getCitys(String province) {
        List<Hospital> list = findByProvince(province);
        if (list == null || list.isEmpty())
            return new String[0];

        Set<String> treeSet = new TreeSet<String>();

        for (Hospital hospital : list) {
            // Rows were already filtered by province; this check repeats the match in Java.
            if (hospital.province.equals(province))
                treeSet.add(hospital.city);
        }

        return toStringArray(treeSet);
    }
    public String[] getHospitals(String city) {
        List<Hospital> list = findByCity(city);
        if (list == null || list.isEmpty())
            return new String[0];

        Set<String> treeSet = new TreeSet<String>();

        for (Hospital hospital : list)
            treeSet.add(hospital.name);

        return toStringArray(treeSet);
    }
    private String[] toStringArray(Collection<String> sources) {
        // Sizing the array exactly lets toArray fill it in place rather than allocate another.
        String[] result = new String[sources.size()];
        result = sources.toArray(result);
        Arrays.sort(result);
        return result;
    }
}
