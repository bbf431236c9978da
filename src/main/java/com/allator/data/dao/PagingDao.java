package com.allator.data.dao;

/**
 * 分页处理操作父类
 */
public class PagingDao extends TableDao {
}
