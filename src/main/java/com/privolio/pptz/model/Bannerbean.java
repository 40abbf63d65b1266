/*
 * Gson target for one banner entry: an image and a link.
 */
package com.privolio.pptz.model;

public class Bannerbean {
    public String img;
    public String href;
}
