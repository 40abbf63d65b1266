/*
 * Gson target for two arrays read by key. usermsg declares no fields, so its entries parse to
 * empty objects.
 */
package com.privolio.pptz.model;

import java.util.List;

/**
 * data of User/getUserMsg.
 */
public class Usermsgbean {
    public List<usermsg> user_msg;
    public List<userdetail> user_detail;

    public static class usermsg {
    }

    public static class userdetail {
        public String nickname;
        public String avatar;
    }
}
