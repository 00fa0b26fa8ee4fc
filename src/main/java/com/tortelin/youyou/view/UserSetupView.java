/*
 * Personal settings view that fills from a TouristDetail and has a separate refresh callback.
 */
package com.tortelin.youyou.view;

import com.tortelin.youyou.entity.TouristDetail;

/**
 * 个人设置
 */
public interface UserSetupView extends ActionView{
   void fillData(TouristDetail touristDetail);

    void refresh();
}
