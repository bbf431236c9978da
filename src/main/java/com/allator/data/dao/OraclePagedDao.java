/*
 * Oracle variant of table selection: a non-negative page index with a positive page size selects
 * one page by row number, and otherwise the whole filtered, sorted table is returned.
 */
package com.allator.data.dao;

import com.allator.data.DataException;
import com.allator.data.DataSet;

import java.sql.Connection;
import java.sql.SQLException;

public class OraclePagedDao extends PagingDao {

    @Override
    public DataSet select(Connection connection,String fields,String criteria,String sort,long pageIndex,int recordsPerPage) throws SQLException, DataException {

        fields = fields.trim();
        criteria = escape(criteria.trim());
        sort = escape(sort.trim());

        if(pageIndex>=0 && recordsPerPage>0) return selectPage(connection,fields,criteria,sort,pageIndex,recordsPerPage);

        //不使用分页查询

        String sql="select "+(fields.isEmpty()?"*":fields)+" from "+BaseDao.escape(tableName)+(criteria.isEmpty()?"":" where "+criteria) +(sort.isEmpty()?"":" order by "+sort);

        return BaseDao.executeQuery(connection, sql);
    }

    private DataSet selectPage(Connection connection,String fields,String criteria,String sort,long pageIndex,int recordsPerPage) throws SQLException, DataException {
        criteria = escape(criteria.trim());
        sort = escape(sort.trim());


        // Page 0 is treated as page 1; page 3 of 10 gives start 20 and end 30, so rows 21 to 30
        // are kept.
        pageIndex = Math.max(pageIndex, 1);
        long startRecord=(pageIndex-1)*recordsPerPage;
        long endRecord=recordsPerPage*pageIndex;

        String sql=" select "+(fields.isEmpty()?"*":fields)+" from "+BaseDao.escape(tableName)+(criteria.isEmpty()?"":" where "+criteria) +(sort.isEmpty()?"":" order by "+sort);

        // rownum is numbered over the already sorted inner query and exposed as num, so the outer
        // query can filter a range on it.
        sql = "select tab.*,rownum as num from ("+sql+") tab ";
        sql = "select * from ("+sql+") where num > "+Long.toString(startRecord)+" and num <= " + Long.toString(endRecord);

        return BaseDao.executeQuery(connection, sql);
    }


}
