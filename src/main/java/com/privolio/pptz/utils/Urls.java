/*
 * Mutable statics that start empty. The tests treat an empty fee as not yet received.
 */
package com.privolio.pptz.utils;

/**
 * Fees that Article/version sends, shared by the whole app.
 */
public class Urls {
    public static String fee_ppt = "";
    public static String fee_video = "";
    public static String fee_sucai = "";
}
