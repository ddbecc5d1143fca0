package com.vallalin.saas.beans.house.view;

/**
 * 图片更新
 */
public class PictureUpdateView {
}
