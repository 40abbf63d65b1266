/*
 * Gson target for one category. Field names match the reply's JSON keys.
 */
package com.privolio.pptz.model;

/**
 * One category of Article/getSubCatList. img is a URL, or a resource id kept as text.
 */
public class SubCatListbean {
    public String img;
    public String cat_name;
    public String cat_id;
}
