/*
 * Gson target for the list of banners in a reply's data.
 */
package com.privolio.pptz.model;

import java.util.List;

public class Bannerinfo {
    public List<Bannerbean> list;
}
