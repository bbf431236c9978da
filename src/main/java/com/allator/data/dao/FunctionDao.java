/*
 * Calls a stored function that returns an integer through JDBC call syntax, collecting any result
 * sets into a DataSet and any output parameters into a list. The return value takes placeholder 1,
 * so caller parameters start at placeholder 2. Result sets are drained before output parameters
 * and the return value are read, and the statement is closed in every case.
 */
package com.allator.data.dao;

import com.allator.data.DataException;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FunctionDao extends BaseDao {
    /**
     * Logs under the ProcedureDao class name, so entries from here appear with that class's
     * logger.
     */
    private static Log log = LogFactory.getLog(ProcedureDao.class);

    /**
     * 执行返回值为整型的存储函数
     *
     * @param connection 数据库连接
     * @param functionName 存储函数名称
     * @param outDs 获取受影响的所有记录集,可为null,不为null时将记录集取出
     * @param outParams 获取输出参数,可为null,不为null时将输出参数取出(包括输出游标)
     * @param inParams 输入/输入输出参数
     * @return SQL语句执行的返回值
     */
    public static int callIntFunction(Connection connection,String functionName,com.allator.data.DataSet outDs,List<Object> outParams
            ,SqlParameter ... inParams) throws SQLException, DataException{
        // One placeholder is added per parameter, e.g. two parameters give { ? = call f(?, ?) }.
        String query="{ ? = call "+escape(functionName)+"(";

        for ( int i = 0; i < inParams.length; i++ )
        {
            query += (i>0)?", ?":"?";
        }
        query +=  ") }";

        if(com.allator.data.DatabaseConfig.debugEnabled) log.info("正在执行数据库命令： "+query+", 命令有 "+((inParams!=null)?inParams.length:0)+" 个参数。");

        CallableStatement statement=(CallableStatement)connection.prepareCall(query);
        try{
        bindParams(statement, new SqlParameter(Types.INTEGER,ParameterDirection.RETURN,null), inParams);
        statement.execute();

        // Each result set becomes one DataTable appended to outDs.tables; the loop ends when there
        // is no current set or getMoreResults reports none left.
        if(outDs!=null){
            while(true){
                ResultSet resultSet = statement.getResultSet();
                if(resultSet==null){
                    break;
                }else{
                    com.allator.data.DataTable table = new com.allator.data.DataTable();
                    table.load(resultSet);
                    outDs.tables.add(table);
                }

                if(!statement.getMoreResults()){
                    resultSet.close();
                    break;
                }
            }
        }
        //读出输出参数
        bindParams(statement, outParams, 2, inParams);

        //读出返回值
        int returnValue = statement.getInt(1);
        return returnValue;
        }finally{
            statement.close();
        }
    }
}
