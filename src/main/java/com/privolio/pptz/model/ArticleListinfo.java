/*
 * Gson target for the data of an article list reply, as read by showlist.
 */
package com.privolio.pptz.model;

import java.util.List;

public class ArticleListinfo {
    public List<ArticleListbean> list;
}
