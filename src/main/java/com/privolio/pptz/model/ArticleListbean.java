/*
 * Gson target for one article of a list reply. Field names match the JSON keys.
 */
package com.privolio.pptz.model;

public class ArticleListbean {
    public String article_id;
    public String title;
    public String img;
    public String href;
}
