package com.zhidian.common.basic_mvp;

/** 页面的 Presenter **/
public interface BasePresenter {
}
