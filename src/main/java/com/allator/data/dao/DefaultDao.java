/*
 * Subclass of BaseDao that declares no members and inherits all its behaviour unchanged.
 */
package com.allator.data.dao;

public class DefaultDao extends BaseDao {
}
