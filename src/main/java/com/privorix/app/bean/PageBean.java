/*
 * Gathers pages of parsed JSON items into list and takes totalNum from each response. Parsing with
 * currPage at 1 replaces list, and a higher currPage appends to it. Nothing here advances
 * currPage, so the caller must raise it before parsing each later page; resetData returns it to 1.
 */
package com.privorix.app.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.quanotix.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 用来做分页的数据封装类
 */

public class PageBean<T> {
	public int currPage = 1;
	public int pageSize;
	public int totalNum;
	public Class<T> cla;// 对象

	public List<T> list = new ArrayList<T>();

	public PageBean() {
	}

	public PageBean(Class<T> cla) {
		this.cla = cla;
	}


	public boolean hasNext() {
		// True while fewer items are loaded than totalNum, e.g. 20 of 45.
		return list != null && list.size() < totalNum;
	}
	
	public List<T> setPageAndList(JSONObject object,String listname){
		return setPageAndList(object, cla, listname);
	}
	
	@Deprecated
	@SuppressWarnings("unchecked")
	public List<T> setPageAndList(JSONObject object, Class<? extends Object> cla,
			String listname) {
		totalNum = object.optInt("totalNum");
		try {
			List<T> mList = (List<T>) AppUtils.parseJsonArray(
					object.getJSONArray(listname), (T) cla.newInstance());
			// A currPage of 0 or below leaves list untouched; parse errors are printed and the
			// current list is returned.
			if (currPage == 1) {
				list = mList;
			} else if (currPage > 1) {
				list.addAll(mList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 解析自定义javabean的List<T>和totalNum
	 * @param obj 从接口获取JSON对象
	 * @param cls 转换成List<E>中的E
	 * @param key 自定义JSONObject的key
	 * @throws JSONException
	 */
	public void setPageData(JSONObject obj, Class<T> cls, String key) throws JSONException {
		totalNum = obj.optInt("totalNum");
		// optJSONArray gives null for a missing key, so toString then throws NullPointerException.
		List<T> tempList = JSON.parseArray(obj.optJSONArray(key).toString(), cls);
		if(isCurrentFirstPage()){
			list = tempList;
		}else if (isCurrentMoreThanOnePage()) {
			list.addAll(tempList);
		}
	}

	private final boolean isCurrentFirstPage() {
		return currPage == 1;
	}

	private final boolean isCurrentMoreThanOnePage() {
		return currPage > 1;
	}
	
	public void resetData(){
		currPage=1;
		pageSize=0;
		totalNum=0;
		if(list!=null){
			list.clear();
		}
	}
	
	public boolean isEmpty(){
		// Judges emptiness by totalNum, not by list size.
		return totalNum<=0;
	}
}
