/*
 * Gson target for data that holds the categories under the key sublist.
 */
package com.privolio.pptz.model;

import java.util.List;

public class SubCatListinfo {
    public List<SubCatListbean> sublist;
}
