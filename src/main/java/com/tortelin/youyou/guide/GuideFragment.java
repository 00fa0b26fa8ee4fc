/*
 * newInstance returns a new Guide_Sy_List while CURRENT_PAGE equals ALL, which holds from the
 * start since nothing here changes it, and returns null otherwise.
 */
package com.tortelin.youyou.guide;

import android.support.v4.app.Fragment;

public class GuideFragment {
    public static final String ARG_PAGE = "ARG_PAGE";

    private int mPage;
    private static final  int ALL=0;
    private static  final int UNDERWAY=1;
    private static  final  int OVER=2;
    private  static  int CURRENT_PAGE=0;

    public static Fragment newInstance(int page) {
        Fragment fragment=null;
        if(CURRENT_PAGE==ALL){
            fragment=new Guide_Sy_List();
        }
        return fragment;
    }
}
